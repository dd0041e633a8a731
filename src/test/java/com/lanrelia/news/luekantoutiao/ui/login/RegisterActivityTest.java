/*
 * Robolectric tests of RegisterActivity, opened the way the login screen opens it. Setup finds the
 * register text in the title bar and clicks its parent, pauses and stops the login controller, and
 * builds RegisterActivity from the started intent. The tests cover a full registration with
 * countdown and invite code, followed by a login restart that must show the new mobile and
 * password. They also cover the refusal toasts and the agreement link. type, click, waitForToast
 * and showsTheAgreement come from LoginActivityTest.
 */
package com.lanrelia.news.luekantoutiao.ui.login;

import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.newMobile;
import static com.lanrelia.news.luekantoutiao.ServerSteps.post;
import static com.lanrelia.news.luekantoutiao.ServerSteps.registeredMobile;
import static com.lanrelia.news.luekantoutiao.ServerSteps.smsCode;
import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static com.lanrelia.news.luekantoutiao.ui.login.LoginActivityTest.click;
import static com.lanrelia.news.luekantoutiao.ui.login.LoginActivityTest.showsTheAgreement;
import static com.lanrelia.news.luekantoutiao.ui.login.LoginActivityTest.type;
import static com.lanrelia.news.luekantoutiao.ui.login.LoginActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.app.Api;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import cn.lorvitro.library.entitys.LoginUserReturn;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private ActivityController<LoginActivity> login;
    private RegisterActivity register;

    @Before
    public void openFromTheLoginScreen() {
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        // findViewsWithText finds the register entry by its text, not its id, and the parent of
        // the first match is the view that gets clicked.
        ArrayList<View> found = new ArrayList<>();
        login.get().findViewById(R.id.title_bar).findViewsWithText(found, "注册", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        Intent intent = shadowOf(login.get()).getNextStartedActivity();
        // Pausing and stopping login here lets the later restart, start and resume run the login
        // screen's return from registration.
        login.pause().stop();
        register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    @Test
    public void registerWithTheSmsCodeThenTheLoginScreenHasTheAccount() throws Exception {
        String mobile = newMobile();
        type(register, R.id.edit_register_phone, mobile);
        TextView getCode = register.findViewById(R.id.tv_get_code);
        click(register, R.id.tv_get_code);
        waitFor(() -> !getCode.isEnabled());
        // The countdown starts at 60 seconds. Idling the main looper for one second advances it by
        // exactly one tick, from 60s to 59s.
        assertEquals("重新获取(60s)", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新获取(59s)", getCode.getText().toString());
        type(register, R.id.edit_register_password, "abc123");
        // Registration codes use their own type string, distinct from fastLogin and reset.
        type(register, R.id.edit_register_phone_sms_code, smsCode(mobile, "注册"));
        LoginUserReturn.BaseLoginUser master = loggedInUser();
        type(register, R.id.edit_register_invite_code, master.getUser_id());
        click(register, R.id.tv_to_submit_register);
        waitFor(() -> register.isFinishing());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // 邀请码是师傅的用户号，师傅得 300 金币
        assertEquals("300", post(Api.Yaoqing.getMyjinbi, "token", master.getPrivate_code()).get("jinbi").getAsString());

        // When the stopped login screen resumes, it must show the mobile and password just
        // registered.
        login.restart().start().resume();
        assertEquals(mobile, ((TextView) login.get().findViewById(R.id.cet_login_mobile)).getText().toString());
        assertEquals("abc123", ((TextView) login.get().findViewById(R.id.cet_login_pwd)).getText().toString());
        // The password field is filled, yet the person SharedPreferences hold no password key, so
        // the refill does not come from that key.
        assertFalse(register.getSharedPreferences("person", 0).contains("password"));
    }

    @Test
    public void emptyFieldsWrongCodeAndTakenMobileAreRefused() throws Exception {
        click(register, R.id.tv_get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        String mobile = newMobile();
        type(register, R.id.edit_register_phone, mobile);
        click(register, R.id.tv_to_submit_register);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edit_register_password, "abc123");
        click(register, R.id.tv_to_submit_register);
        assertEquals("请输入手机验证码", ShadowToast.getTextOfLatestToast());

        String code = smsCode(mobile, "注册");
        // Whichever of two six-digit strings differs from the real code is typed, so the code is
        // wrong whatever value the server sent.
        type(register, R.id.edit_register_phone_sms_code, code.equals("123456") ? "654321" : "123456");
        click(register, R.id.tv_to_submit_register);
        waitForToast("验证码错误");

        type(register, R.id.edit_register_phone, registeredMobile("abc123"));
        click(register, R.id.tv_get_code);
        // A taken mobile is refused at the code request, and the get-code button stays enabled
        // after that refusal.
        waitForToast("该手机号已注册");
        assertTrue(register.findViewById(R.id.tv_get_code).isEnabled());
        assertFalse(register.isFinishing());
    }

    @Test
    public void agreementLinkShowsTheServersPage() throws Exception {
        click(register, R.id.tv_register_agree_url);
        showsTheAgreement(shadowOf(register).getNextStartedActivity());
    }
}
