/*
 * Robolectric tests of LoginActivity's two ways to log in, by password and by SMS code. They also
 * cover field checks, password reset, third-party sign-in and the agreement page. Before each test
 * a new LoginActivity is set up without extras. type, click, waitForToast and showsTheAgreement
 * are package-visible so that RegisterActivityTest reuses them. loginAndOpenMain clicks login,
 * waits for the activity to finish, builds MainActivity from the started intent and returns that
 * activity's token.
 */
package com.lanrelia.news.luekantoutiao.ui.login;

import static com.lanrelia.news.luekantoutiao.ServerSteps.newMobile;
import static com.lanrelia.news.luekantoutiao.ServerSteps.post;
import static com.lanrelia.news.luekantoutiao.ServerSteps.registeredMobile;
import static com.lanrelia.news.luekantoutiao.ServerSteps.smsCode;
import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.app.Api;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;
import com.lanrelia.news.luekantoutiao.ui.RulesWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ActivityController<LoginActivity> controller;
    private LoginActivity login;

    @Before
    public void openLogin() {
        // 设置页退出登录后这样打开登录页：不带附加数据
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        login = controller.get();
    }

    /**
     * setText calls any TextWatcher at once, so the button-state test reads the background right
     * after typing without idling.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs work the click posted to the main looper, such as a toast or a countdown
        // tick, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForToast(String text) throws Exception {
        // Only the latest toast is compared, so a matching toast left over from an earlier step
        // satisfies the wait at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String loginAndOpenMain() throws Exception {
        click(login, R.id.btn_login);
        // Login must finish this activity; the started intent is read only after that.
        waitFor(() -> login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // getUserToken gives the token MainActivity holds after being built from the login intent.
        return main.getUserToken();
    }

    @Test
    public void passwordLoginKeepsTheTokenThatMainSendsToTheServer() throws Exception {
        type(login, R.id.cet_login_mobile, registeredMobile("abc123"));
        type(login, R.id.cet_login_pwd, "abc123");
        String token = loginAndOpenMain();
        assertFalse(token.isEmpty());
        // 主界面带着令牌领了每日登录奖励
        waitFor(() -> "10".equals(post(Api.Yaoqing.getMyjinbi, "token", token).get("jinbi").getAsString()));
    }

    @Test
    public void smsCodeLoginCountsDownAndOpensMain() throws Exception {
        String mobile = newMobile();
        click(login, R.id.quick_land);
        type(login, R.id.mobile_land, mobile);
        TextView send = login.findViewById(R.id.send);
        click(login, R.id.send);
        // The send button turns disabled, and its text then ends with the seconds-before-resend
        // suffix.
        waitFor(() -> !send.isEnabled());
        assertTrue(send.getText().toString().endsWith("s 后重发"));
        // smsCode supplies the code for this mobile under the fastLogin type.
        type(login, R.id.verification_code, smsCode(mobile, "fastLogin"));
        assertFalse(loginAndOpenMain().isEmpty());
    }

    @Test
    public void theCodeComesOnlyBySmsNotInTheServersAnswer() throws Exception {
        String mobile = newMobile();
        JsonObject answer = post(Api.Login.getCode, "mobile", mobile, "type", "fastLogin");
        assertEquals("验证码已发送", answer.get("ret").getAsString());
        // The code must not appear anywhere in the answer's JSON text, not just under one key.
        assertFalse(answer.toString().contains(smsCode(mobile, "fastLogin")));
    }

    @Test
    public void theLoginButtonLightsUpWhileBothFieldsOfTheChosenWayHoldText() {
        type(login, R.id.cet_login_mobile, "13800000001");
        type(login, R.id.cet_login_pwd, "123456");
        // getCreatedFromResId names the drawable resource the background came from: focus while
        // both fields hold text, normal once either one is empty.
        assertEquals(R.drawable.comm_button_shape_focus, loginButtonBackground());
        type(login, R.id.cet_login_pwd, "");
        assertEquals(R.drawable.comm_button_shape_normal, loginButtonBackground());

        // Quick login switches the pair that counts to mobile_land and verification_code instead
        // of the password fields.
        click(login, R.id.quick_land);
        type(login, R.id.mobile_land, "13800000001");
        type(login, R.id.verification_code, "1234");
        assertEquals(R.drawable.comm_button_shape_focus, loginButtonBackground());
        type(login, R.id.mobile_land, "");
        assertEquals(R.drawable.comm_button_shape_normal, loginButtonBackground());
    }

    private int loginButtonBackground() {
        return shadowOf(login.findViewById(R.id.btn_login).getBackground()).getCreatedFromResId();
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        click(login, R.id.btn_login);
        // These toasts appear synchronously after click, one per missing field, in the order
        // mobile and then password.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        String mobile = registeredMobile("abc123");
        type(login, R.id.cet_login_mobile, mobile);
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.cet_login_pwd, "abc124");
        click(login, R.id.btn_login);
        // A wrong password is refused only after the server answers, so this check uses
        // waitForToast instead of reading the toast directly.
        waitForToast("密码错误");
        assertFalse(login.isFinishing());

        click(login, R.id.quick_land);
        click(login, R.id.send);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // A seven-digit number is refused by the send button's format check.
        type(login, R.id.mobile_land, "1380000");
        click(login, R.id.send);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // With the short mobile still typed, the login button's refusal is about the missing code.
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        String mobile = registeredMobile("abc123");
        click(login, R.id.tv_reset_pwd);
        // Each screen of the reset flow is built by hand from the intent the previous screen
        // started.
        Activity verify = Robolectric.buildActivity(ResetPwdVerifyActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(verify, R.id.cet_register_mobile, mobile);
        click(verify, R.id.tv_get_code);
        waitFor(() -> !verify.findViewById(R.id.tv_get_code).isEnabled());
        // The reset code is requested under its own type, reset, separate from fastLogin.
        type(verify, R.id.cet_register_code, smsCode(mobile, "reset"));
        click(verify, R.id.btn_register_next);

        Activity reset = Robolectric.buildActivity(ResetPwdActivity.class, shadowOf(verify).getNextStartedActivity()).setup().get();
        type(reset, R.id.cet_register_pwd, "xyz789");
        type(reset, R.id.cet_register_pwd_confirm, "xyz789");
        click(reset, R.id.btn_register);
        // The reset screen must finish after the new password is submitted; the done page is built
        // only after that.
        waitFor(() -> reset.isFinishing());
        Activity done = Robolectric.buildActivity(ResetPwdDoneActivity.class, shadowOf(reset).getNextStartedActivity()).setup().get();
        click(done, R.id.btn_login);
        // The done page's login button finishes that page. The test then logs in on the login
        // activity kept from openLogin.
        assertTrue(done.isFinishing());

        type(login, R.id.cet_login_mobile, mobile);
        type(login, R.id.cet_login_pwd, "xyz789");
        assertFalse(loginAndOpenMain().isEmpty());
    }

    @Test
    public void thirdPartySignInTellsThatNoClientIsInstalled() throws Exception {
        // buttons and names are parallel arrays. Each expected toast includes the platform name as
        // the share library reports it.
        int[] buttons = {R.id.tv_qq, R.id.tv_wx, R.id.tv_wb};
        String[] names = {"QQ", "Wechat", "SinaWeibo"};
        for (int i = 0; i < buttons.length; i++) {
            click(login, buttons[i]);
            waitForToast("授权失败：" + names[i] + ": client is not installed");
        }
        // None of the failed authorisations closes the login screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void agreementPageShowsTheServersTitleAndBody() throws Exception {
        click(login, R.id.tv_protocol_link);
        showsTheAgreement(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Builds RulesWebViewActivity from the given intent and waits for the agreement title. It then
     * checks that the web view's body was loaded with loadDataWithBaseURL, not loadUrl, and
     * contains the agreement heading.
     */
    static void showsTheAgreement(Intent intent) throws Exception {
        RulesWebViewActivity rules = Robolectric.buildActivity(RulesWebViewActivity.class, intent).setup().get();
        TextView title = rules.findViewById(R.id.tv_title);
        waitFor(() -> "用户协议".equals(title.getText().toString()));
        assertTrue(shadowOf(rules.<WebView>findViewById(R.id.wv_theme)).getLastLoadDataWithBaseURL().data.contains("略看头条用户协议"));
    }
}
