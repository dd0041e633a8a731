/*
 * Logs in, opens Settings from the person tab of a newly built main screen, and taps logout. The
 * test checks that the token and the stored login are cleared and that both the main and settings
 * screens finish. It also checks that the login screen is started and can be built.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;
import com.lanrelia.news.luekantoutiao.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lorvitro.library.BaseApplication;

/** 退出登录：我的 → 设置 → 退出登录 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityLogoutTest {

    @Test
    public void logoutClearsTheLoginClosesMainAndShowsTheLoginScreen() throws Exception {
        loggedInUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_tab_person).performClick();
        // 设置在个人信息到了之后才能打开
        waitFor(() -> {
            main.findViewById(R.id.rl_setting).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        setting.findViewById(R.id.tv_logout).performClick();
        // Idling the main looper runs any work the logout posted before the cleared state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", setting.getUserToken());
        assertNull(BaseApplication.getInstance().getLoginInfo());
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Building the login screen from the started intent checks that it comes up without error
        // after logout.
        Robolectric.buildActivity(LoginActivity.class, next).setup();
    }
}
