/*
 * Fills in the hooks of LoginBaseActivity for this app: endpoint URLs, screen switching between
 * password and SMS code modes, navigation to register, reset and policy screens, and what to do
 * after login. Third-party login goes through ShareSDK. setLogin starts authorization, the
 * listener posts each outcome to the main thread, and LoadThirdOauth turns the returned user info
 * into string parameters and sends them to the third-party login endpoint. Both login paths end in
 * loginSuccess, which saves the token, opens MainActivity and closes this screen.
 */
package com.lanrelia.news.luekantoutiao.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.lorvitro.library.BaseApplication;
import cn.lorvitro.library.comm.login.LoginBaseActivity;
import cn.lorvitro.library.comm.login.RegisterVerifyBaseActivity;
import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.lorvitro.library.utils.StringUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.lanrelia.news.luekantoutiao.app.Api;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;
import com.lanrelia.news.luekantoutiao.ui.RulesWebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：手机号+密码或手机号+短信验证码，也可用QQ、微信、微博授权登录；登录成功后进入主界面
 */
public class LoginActivity extends LoginBaseActivity {

    /**
     * Bound to the main looper so ShareSDK callbacks, which may arrive on another thread, touch
     * views and show toasts only on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void initView() {
        super.initView();
        // Runs after the base setup, so the screen opens in password mode.
        setClick(LOGIN_PASSWORD);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 注册成功后带入刚注册的帐号和密码
        SharedPreferencePersonUtil personUtil = new SharedPreferencePersonUtil(this);
        // Checked on every resume, so returning from registration refills the fields. With a saved
        // username both fields are overwritten; with an empty one, whatever was typed stays.
        if (!StringUtils.isNullOrEmpty(personUtil.getPersonUsername())) {
            mobileEditText.setText(personUtil.getPersonUsername());
            passwordEditText.setText(personUtil.getPersonPassword());
        }
    }

    @Override
    public String getCode() {
        return Api.Login.getCode;
    }

    @Override
    public String getLoginApiUrl() {
        return Api.Login.login;
    }

    /**
     * 验证码登录与密码登录是同一个接口（mobile加code或password）
     */
    @Override
    public String getNewLoginUrl() {
        return Api.Login.login;
    }

    @Override
    public void loginSuccess(LoginUserReturn.BaseLoginUser baseLoginUser) {
        // The token is stored before MainActivity starts. finish() then takes the login screen off
        // the back stack, so Back from the main screen does not return here.
        new SharedPreferencePersonUtil(this).setUserToken(baseLoginUser.getPrivate_code());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void setRegisterClick() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    public void setResetPwdClick() {
        Intent intent = new Intent(this, ResetPwdVerifyActivity.class);
        // The type extra tells the shared verification screen to run the password reset flow.
        intent.putExtra("type", RegisterVerifyBaseActivity.TYPE_RESET_PWD);
        startActivity(intent);
    }

    /**
     * 第三方登录：1 QQ，2 微信，3 微博
     */
    @Override
    public void setLogin(int loginType) {
        // 1 picks QQ and 2 picks WeChat. Any other value, 3 or otherwise, falls through to Weibo,
        // so loginType 5 also opens Weibo.
        final String name = loginType == 1 ? QQ.NAME : loginType == 2 ? Wechat.NAME : SinaWeibo.NAME;
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, final HashMap<String, Object> res) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // name is captured and later sent as the "type" parameter, so the server
                        // sees the platform's ShareSDK name.
                        LoadThirdOauth(name, res);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, final Throwable throwable) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // String concatenation shows the text "null" when the throwable carries no
                        // message.
                        showToast("授权失败：" + throwable.getMessage());
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast("授权取消");
                    }
                });
            }
        });
        // The listener has to be set before this call. showUser(null) starts authorization and
        // requests the user's own profile, and the outcome arrives through the callbacks above.
        platform.showUser(null);
    }

    /**
     * 1 密码登录，2 验证码登录
     */
    @Override
    public void setClick(int loginType) {
        // Any value other than LOGIN_PASSWORD selects code mode. The two indicator texts switch to
        // INVISIBLE rather than GONE, so they keep their space in the layout.
        boolean isPassword = loginType == LOGIN_PASSWORD;
        mobileLayoutInput.setVisibility(isPassword ? View.VISIBLE : View.GONE);
        pwdLayoutInput.setVisibility(isPassword ? View.VISIBLE : View.GONE);
        resetPwd.setVisibility(isPassword ? View.VISIBLE : View.GONE);
        tvNormalColor.setVisibility(isPassword ? View.VISIBLE : View.INVISIBLE);
        llMobile.setVisibility(isPassword ? View.GONE : View.VISIBLE);
        llCode.setVisibility(isPassword ? View.GONE : View.VISIBLE);
        tvQuickColor.setVisibility(isPassword ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 用户协议和隐私条款
     */
    @Override
    public void intent() {
        Intent intent = new Intent(this, RulesWebViewActivity.class);
        // The URL and title go under the keys WEB_VIEW_URL and WEB_VIEW_TITLE.
        intent.putExtra("WEB_VIEW_URL", Api.Yaoqing.getUrlPrivacy);
        intent.putExtra("WEB_VIEW_TITLE", "用户协议和隐私条款");
        startActivity(intent);
    }

    /**
     * 用第三方平台授权后得到的用户信息（openid、昵称、头像）登录
     */
    private void LoadThirdOauth(String type, HashMap<String, Object> userInfo) {
        Map<String, String> params = new HashMap<>();
        // Every value is turned into text with String.valueOf: an Integer 1 becomes "1", a null
        // becomes "null", and a nested map becomes its toString() form.
        for (Map.Entry<String, Object> entry : userInfo.entrySet()) {
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // Put after the copy, so it replaces any "type" key the platform returned.
        params.put("type", type);
        // The progress indicator is hidden in both callbacks below, on success and on error.
        showProgress("");
        NetCenter.sendVolleyRequest(Api.Login.setThirdOauth, params, new VolleyListener(LoginUserReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                LoginUserReturn.BaseLoginUser baseLoginUser = ((LoginUserReturn) object).getData();
                // The user is stored application-wide before loginSuccess saves the token and
                // leaves the screen.
                BaseApplication.getInstance().setLoginInfo(baseLoginUser);
                loginSuccess(baseLoginUser);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }
}
