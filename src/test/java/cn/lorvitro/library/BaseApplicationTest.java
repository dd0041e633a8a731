/*
 * Robolectric test of the application's login state against the person preferences. It starts with
 * no login, checks that setLoginInfo writes the id, private code and user name into preferences,
 * and checks that clearUserInfo on the preferences also clears the application's login info.
 */
package cn.lorvitro.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseApplicationTest {

    @Test
    public void loginInfoIsKeptUntilTheUserInfoIsCleared() {
        BaseApplication app = BaseApplication.getInstance();
        // Runs on a fresh application, so no user is stored yet.
        assertNull(app.getLoginInfo());

        LoginUserReturn.BaseLoginUser user = new LoginUserReturn.BaseLoginUser();
        user.setUser_id("7");
        user.setAvatar("http://img.example/a.png");
        user.setUser_name("小明");
        user.setPrivate_code("pc-7");
        app.setLoginInfo(user);

        // A separate preferences helper reads the values back, which shows setLoginInfo persists
        // them and does not only hold them in memory.
        SharedPreferencePersonUtil sp = new SharedPreferencePersonUtil(app);
        assertEquals("7", sp.getPersonUserId());
        assertEquals("pc-7", sp.getPersonUserPrivateCode());
        assertEquals("小明", sp.getLoginUser().getUser_name());
        assertEquals("http://img.example/a.png", app.getLoginInfo().getAvatar());

        sp.clearUserInfo();
        // Clearing through the preferences helper is enough for the application to report no
        // login.
        assertNull(app.getLoginInfo());
        // A cleared avatar reads back as an empty string, not null.
        assertEquals("", sp.getPersonUserAvatar());
    }
}
