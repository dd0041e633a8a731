/*
 * Runs a login screen with two modes, password and SMS code, and leaves endpoints, navigation and
 * third-party login to subclasses through abstract hooks. initView binds the shared layout, sets
 * up the title bar and hints, attaches one TextWatcher to all four inputs, then calls
 * initListener. The login button validates the fields for the current loginType, posts them with
 * NetCenter, stores the returned user through BaseApplication.setLoginInfo and passes it to
 * loginSuccess. The send-code button starts a one-second countdown on a Handler, which onDestroy
 * cancels.
 */
package cn.lorvitro.library.comm.login;

import android.content.res.Configuration;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorvitro.library.BaseApplication;
import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.entitys.MobVerifyReturn;
import cn.lorvitro.library.entitys.NewLoginUserReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.ClearEditText;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply the three request URLs and react to login success, registration, password
 * reset, third-party login, mode switches and the protocol link; the view fields are protected so
 * they can restyle them.
 */
public abstract class LoginBaseActivity extends BaseObserverActivity {
    protected ClearEditText mobileEditText;
    protected ClearEditText passwordEditText;
    protected ClearEditText mobileText;
    protected ClearEditText codeText;
    protected TextView send;
    protected Button loginButton;
    protected TextView tvNormal;
    protected TextView tvQuick;
    protected TextView tvNormalColor;
    protected TextView tvQuickColor;
    protected LinearLayout mobileLayoutInput; //帐号
    protected LinearLayout pwdLayoutInput; //密码
    protected RelativeLayout thirdPartyLanding; // 第三方登录layout
    protected LinearLayout llMobile;
    /**
     * Selected mode, starting at password login; the tvNormal and tvQuick clicks change it, and
     * the login click and the TextWatcher branch on it.
     */
    private int loginType = LOGIN_PASSWORD;
    protected LinearLayout llAgree;
    protected TextView tvProtocolLink;
    protected RelativeLayout llCode;
    protected TextView resetPwd;
    protected TextView tvQQ;
    protected TextView tvWb;
    protected TextView tvWx;
    protected LinearLayout llLogin;
    /**
     * Holds the last SMS-login response; it is written in sendNewLoginRequest's success callback.
     */
    private NewLoginUserReturn newLoginUserReturn;
    /**
     * Created while the activity is constructed, so it posts to the main thread and the countdown
     * can touch views directly.
     */
    private Handler handler = new Handler();
    public int i;
    public String mobile;//登录手机号
    public String code;//登录验证码
    /**
     * Filled by checkPasswordLogin and then read by sendLoginRequest, so the check must run first.
     */
    public String loginMobile;//登录手机号
    public String loginPwd;//登录密码
    /** The User. */
    private LoginUserReturn.BaseLoginUser user;
    /** 密码登陆*/
    public static final int LOGIN_PASSWORD = 1;
    /** 验证码登陆*/
    public static final int LOGIN_CODE = 2;
    private TitleBar mTitleBar;

    /* 获取短信验证码接口*/
    public abstract String getCode();

    /* 密码登陆接口*/
    public abstract String getLoginApiUrl();

    /* 验证码登陆接口*/
    public abstract String getNewLoginUrl();

    /**
     * 登陆成功回调用方法
     * @param baseLoginUser 登陆成功保存用户信息
     * */
    public abstract void loginSuccess(LoginUserReturn.BaseLoginUser baseLoginUser);

    /**
     * Called from the title bar's right-hand (register) button.
     */
    public abstract void setRegisterClick();

    public abstract void setResetPwdClick();

    /**
     * Receives 1 from tvQQ, 2 from tvWx and 3 from tvWb; these numbers are separate from
     * LOGIN_PASSWORD and LOGIN_CODE.
     */
    public abstract void setLogin(int loginType);

    /**
     * Called after loginType has already been updated, so a subclass that shows or hides the input
     * groups here sees the new mode.
     */
    public abstract void setClick(int loginType);

    /**
     * Called when the protocol link is tapped.
     */
    public abstract void intent();

    @Override
    public void initContentView() {
        setContentView(R.layout.act_comm_login);
    }

    @Override
    public void initView() {
        mTitleBar = findViewById(R.id.title_bar);
        mobileEditText = findViewById(R.id.cet_login_mobile);
        passwordEditText = findViewById(R.id.cet_login_pwd);
        mobileText = findViewById(R.id.mobile_land);
        codeText = findViewById(R.id.verification_code);
        send = findViewById(R.id.send);
        loginButton = findViewById(R.id.btn_login);
        tvNormal = findViewById(R.id.normal_land);
        tvQuick = findViewById(R.id.quick_land);
        tvNormalColor = findViewById(R.id.tv_normal_land);
        tvQuickColor = findViewById(R.id.tv_quick_land);
        mobileLayoutInput = findViewById(R.id.mobile_layout_input);
        pwdLayoutInput = findViewById(R.id.pwd_layout_input);
        thirdPartyLanding = findViewById(R.id.third_party_landing);
        llMobile = findViewById(R.id.ll_mobile);
        llAgree = findViewById(R.id.ll_agree);
        tvProtocolLink = findViewById(R.id.tv_protocol_link);
        llCode = findViewById(R.id.ll_code);
        resetPwd = findViewById(R.id.tv_reset_pwd);
        tvQQ = findViewById(R.id.tv_qq);
        tvWb = findViewById(R.id.tv_wb);
        tvWx = findViewById(R.id.tv_wx);
        llLogin = findViewById(R.id.ll_login);

        mTitleBar.setLeftImageView(R.drawable.arrow_title_left);
        mTitleBar.setTitle(getString(R.string.comm_login));
        mTitleBar.setRightTitle(R.string.comm_register);

        // The account hint is a fixed literal here; subclasses can replace it later through
        // setLoginTextHint.
        mobileEditText.setHint("用户名/手机号");
        passwordEditText.setHint(getString(R.string.comm_login_pwd_input_hint));
        // One watcher serves both modes, so typing in any field recomputes the button style for
        // whichever mode is current.
        mobileEditText.addTextChangedListener(textWatcher);
        passwordEditText.addTextChangedListener(textWatcher);
        mobileText.addTextChangedListener(textWatcher);
        codeText.addTextChangedListener(textWatcher);
        // initListener runs only after every view lookup, because each listener it sets
        // dereferences those fields.
        initListener();
    }


    @Override
    public void initListener() {
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRegisterClick();
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the fields again on click, because the TextWatcher only restyles the
                // button and does not stop clicks. The keyboard is hidden only on the password
                // path.
                if (loginType == LOGIN_PASSWORD) { //密码登陆
                    if (checkPasswordLogin()) {
                        CommonUtils.hideKeyBoard(LoginBaseActivity.this);
                        sendLoginRequest();
                    }
                } else if (loginType == LOGIN_CODE) { //验证码登陆
                    if (checkCodeLogin()) {
                        sendNewLoginRequest();
                    }
                }
            }
        });

        resetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResetPwdClick();
            }
        });

        tvQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Numbers 1, 2 and 3 tell the subclass which third-party button was tapped.
                setLogin(1);
            }
        });

        tvWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLogin(2);
            }
        });

        tvWb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLogin(3);
            }
        });
        tvNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is set before setClick so the subclass and the next login click agree.
                // The button style is not recalculated until the next text change.
                loginType = LOGIN_PASSWORD;
                setClick(LOGIN_PASSWORD);
            }
        });
        tvQuick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginType = LOGIN_CODE;
                setClick(LOGIN_CODE);
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.closeKeybord(mobileText, context);
                String mobilePhone = mobileText.getText().toString();
                // An empty number gets its own message before the phone-format check. The request
                // is sent only if StringUtils.isPhone accepts the number.
                if (StringUtils.isNullOrEmpty(mobilePhone)) {
                    showToast("请输入手机号码");
                } else if (!StringUtils.isPhone(mobilePhone)) {
                    showToast(R.string.comm_login_error_mobile);
                } else {
                    sendGetMsgRequest();
                }
            }
        });

        tvProtocolLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // The superclass already handles back; finish is then called again.
        super.onBackPressed();
        finish();
    }
    /**
     * 发送获取验证码
     */
    private void sendGetMsgRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobileText.getText().toString());
        map.put("type", "fastLogin");
        // Sends the number with the fixed type "fastLogin" and a device identifier from
        // CommonUtils.getPhoneIMEI.
        map.put("udid", CommonUtils.getPhoneIMEI(context));
        showProgress("");
        NetCenter.sendVolleyRequest(getCode(), map, new VolleyListener(MobVerifyReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                // num is 0 only after a countdown has ended, so a resend restarts from 59. The
                // first send keeps the initial 60.
                if (num == 0) {
                    num = 59;
                }
                // This label is replaced at once by runnable.run, which sets its own text on the
                // first tick.
                String string = num + "s 后重新发送";
                send.setText(string);
                // Disabling the button stops a second countdown from starting while one is posted.
                send.setEnabled(false);
                runnable.run();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    /**
     * Seconds left on the send-code countdown. It starts at 60 and is reused between sends rather
     * than reset to 60.
     */
    public int num = 60;
    /**
     * Each run shows num and then decrements it. Starting from 60 it shows 60, 59, …, 1 about a
     * second apart; the next run finds 0 and re-enables the button, roughly 60 seconds after the
     * send.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (num != 0) {
                send.setText(num-- + "s 后重发");
                //再次调用,每秒刷新一次
                handler.postDelayed(runnable, 1000);
            } else {
                send.setEnabled(true);
                // Once some code has been typed, the label becomes "重新发送"; otherwise it returns to
                // the get-code string resource.
                if (codeText.getText().toString().length() > 0) {
                    String s = "重新发送";
                    send.setText(s);
                } else {
                    send.setText(getString(R.string.comm_register_get_msgcode));
                }

            }
        }

    };

    @Override
    protected void onDestroy() {
        // Removing pending callbacks stops the countdown from touching views after the activity is
        // gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * 检查登陆参数
     *
     * @return the boolean
     */
    private boolean checkPasswordLogin() {
        // Saves the trimmed-free raw text into fields that sendLoginRequest sends. Only emptiness
        // is checked, with no phone-format check, since the hint allows a username.
        loginMobile = mobileEditText.getText().toString();
        loginPwd = passwordEditText.getText().toString();
        boolean result = false;
        // The mobile check comes first, so with both fields empty only the mobile message is
        // shown.
        if (StringUtils.isNullOrEmpty(loginMobile)) {
            showToast(R.string.comm_login_empty_mobile);
        } else if (StringUtils.isNullOrEmpty(loginPwd)) {
            showToast(R.string.comm_login_empty_password);
        } else {
            result = true;
        }
        return result;
    }

    /* 验证码登陆验证*/
    private boolean checkCodeLogin() {
        boolean result = false;
        // Stores mobile and code, but sendNewLoginRequest reads the views again instead of these
        // fields.
        mobile = mobileText.getText().toString();
        code = codeText.getText().toString();
        // Checks only that the fields are not empty; the phone format was checked on the send-code
        // click, not here.
        if (StringUtils.isNullOrEmpty(mobile)) {
            showToast(R.string.comm_login_empty_mobile);
        } else if (StringUtils.isNullOrEmpty(code)) {
            showToast("请输入验证码");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 验证码登陆
     */
    private void sendNewLoginRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobileText.getText().toString());
        map.put("code", codeText.getText().toString());
        showProgress("");
        // On success the SMS response is mapped into a BaseLoginUser so both modes hand the same
        // type to setLoginInfo and loginSuccess.
        NetCenter.sendVolleyRequest(getNewLoginUrl(), map, new VolleyListener(NewLoginUserReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                newLoginUserReturn = (NewLoginUserReturn) object;
                LoginUserReturn.BaseLoginUser baseLoginUser = new LoginUserReturn.BaseLoginUser();
                baseLoginUser.setUser_id(newLoginUserReturn.getData().getUser_id());
                baseLoginUser.setAvatar(newLoginUserReturn.getData().getAvatar());
                // The one username value fills name, username and user_name.
                baseLoginUser.setName(newLoginUserReturn.getData().getUsername());
                baseLoginUser.setUsername(newLoginUserReturn.getData().getUsername());
                baseLoginUser.setUser_name(newLoginUserReturn.getData().getUsername());
                baseLoginUser.setPassword(newLoginUserReturn.getData().getPwd());
                baseLoginUser.setUser_type(newLoginUserReturn.getData().getUser_type());
                // Appending "" turns private_code and role into strings whatever their type in the
                // response.
                baseLoginUser.setPrivate_code(newLoginUserReturn.getData().getPrivate_code() + "");
                baseLoginUser.setRole(newLoginUserReturn.getData().getRole() + "");
                // Uses the mobile as typed, not a value from the response.
                baseLoginUser.setMobile(mobileText.getText().toString());
                BaseApplication.getInstance().setLoginInfo(baseLoginUser);
                // This path requests finish itself before calling loginSuccess. The password path
                // leaves closing the screen to the subclass.
                finish();
                loginSuccess(baseLoginUser);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));

    }

    /**
     * Send network request.
     */
    private void sendLoginRequest() {
        Map<String, String> map = new HashMap<>();
        // Uses the values captured by checkPasswordLogin just before this call, not a fresh read
        // of the views.
        map.put("mobile", loginMobile);
        map.put("password", loginPwd);
        showProgress("");
        NetCenter.sendVolleyRequest(getLoginApiUrl(), map, new VolleyListener(LoginUserReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                final LoginUserReturn loginUserReturn = (LoginUserReturn) object;
                // The returned data object is changed in place. It gets the typed mobile before
                // being saved and is the same instance passed to loginSuccess.
                LoginUserReturn.BaseLoginUser baseLoginUser = loginUserReturn.getData();
                baseLoginUser.setMobile(loginMobile);
                BaseApplication.getInstance().setLoginInfo(baseLoginUser);
                loginSuccess(loginUserReturn.getData());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Both request paths hide the progress dialog and show the server message on
                // error, leaving the inputs as they are.
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    /**
     * 设置帐号输入框提示文字
     *
     * @param hint the hint text
     */
    protected void setLoginTextHint(String hint) {
        // A null or empty hint is ignored, so the default "用户名/手机号" stays.
        if (!StringUtils.isNullOrEmpty(hint)) {
            mobileEditText.setHint(hint);
        }
    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Uses the focused drawable only when both fields of the current mode are non-empty. With
        // any other loginType value nothing changes.
        @Override
        public void afterTextChanged(Editable s) {
            if (loginType == LOGIN_PASSWORD) {
                String mobile = mobileEditText.getText().toString();
                String pwd = passwordEditText.getText().toString();
                if (StringUtils.isNullOrEmpty(mobile) || StringUtils.isNullOrEmpty(pwd)) {
                    // Setting focusable to false does not make the button unclickable; the click
                    // handler's own checks still block incomplete input.
                    loginButton.setFocusable(false);
                    loginButton.setBackgroundResource(R.drawable.comm_button_shape_normal);
                } else {
                    loginButton.setFocusable(true);
                    loginButton.setBackgroundResource(R.drawable.comm_button_shape_focus);
                }
            } else if (loginType == LOGIN_CODE) {
                String quickMobile = mobileText.getText().toString();
                String quickCode = codeText.getText().toString();
                if (StringUtils.isNullOrEmpty(quickMobile) || StringUtils.isNullOrEmpty(quickCode)) {
                    loginButton.setFocusable(false);
                    loginButton.setBackgroundResource(R.drawable.comm_button_shape_normal);
                } else {
                    loginButton.setFocusable(true);
                    loginButton.setBackgroundResource(R.drawable.comm_button_shape_focus);
                }
            }
        }
    };
    /**
     * Declared but not read or written anywhere in this class.
     */
    private Configuration newConfig;
}
