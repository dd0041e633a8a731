/*
 * Second step of registration or password reset. It reads the phone number, SMS code and mode from
 * the launching intent, collects a password twice and checks it locally. In registration mode it
 * posts a register request, saves a local user record, then logs in automatically with the same
 * password. In reset mode it posts a reset request. Subclasses supply the endpoint URLs and the
 * follow-up actions. initView must run before any request, since phoneNum, verifyCode and type are
 * only filled there and every request reads them.
 */
package cn.lorvitro.library.comm.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorvitro.base_demo.bean.User;
import cn.lorvitro.library.BaseApplication;
import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.dao.CustomUserDao;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.entitys.LoginUserReturn.BaseLoginUser;
import cn.lorvitro.library.entitys.RegisterReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.http.listener.VolleyListener.VolleyJsonCallBack;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.utils.Logger;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.ClearEditText;
import cn.lorvitro.library.widget.ResetpwdProcessView;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 注册base
 */
public abstract class RegisterBaseActivity extends BaseObserverActivity
{
    protected ClearEditText pwdEditText;

    protected ClearEditText pwdConfirmEditText;

    private TextView protocolLink;

    private ImageView agreementBox;

    private Button registerButton;

    private LinearLayout llAgree;

    /**
     * Whether the service agreement is accepted. It starts true, so registration is allowed until
     * the user taps the box to clear it. It is only consulted in registration mode.
     */
    private boolean checked = true;

    private TitleBar mTitleBar;
    
    private ResetpwdProcessView processLayout;

    /**
     * 注册时的手机号
     */
    private String phoneNum;

    /**
     * 填写的验证码，交给服务器核对
     */
    private int verifyCode;

    /**
     * 0:注册 1:重置密码
     */
    private int type;

    @Override
    public void initContentView()
    {
        setContentView(R.layout.act_comm_register);
    };

    @Override
    public void initView()
    {
        // Without extras, the screen keeps going on defaults: phoneNum null, verifyCode 0 and type
        // 0. Type 0 falls through to registration mode below.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            phoneNum = extras.getString("mobilenum");
            // getInt yields 0 when the key is absent, so a missing code or type reads as 0 rather
            // than failing.
            verifyCode = extras.getInt("code");
            type = extras.getInt("type");
            Logger.v("code=" + verifyCode);
        } else
        {
            showToast("手机号无效");
        }
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        processLayout = (ResetpwdProcessView) findViewById(R.id.reset_process_layout);

        pwdEditText = (ClearEditText) findViewById(R.id.cet_register_pwd);
        pwdConfirmEditText = (ClearEditText) findViewById(R.id.cet_register_pwd_confirm);
        protocolLink = (TextView) findViewById(R.id.tv_protocol_link);
        agreementBox = (ImageView) findViewById(R.id.check_protocol);
        registerButton = (Button) findViewById(R.id.btn_register);
        llAgree = (LinearLayout) findViewById(R.id.ll_agree);

        // The mode constant is shared with the verify screen, which passes type on. Reset mode
        // hides the agreement row, so the checked flag cannot be changed there, and it shows the
        // progress bar at step two.
        if (type == RegisterVerifyBaseActivity.TYPE_RESET_PWD)
        {
            mTitleBar.setTitle("重置密码");
            registerButton.setText(getString(R.string.comm_button_next));
            llAgree.setVisibility(View.GONE);
            processLayout.setVisibility(View.VISIBLE);
            processLayout.setProcessTwo();
        } else
        {
            mTitleBar.setTitle(getString(R.string.comm_register));
        }
        mTitleBar.setLeftImageView(R.drawable.arrow_title_left);
        mTitleBar.setLeftClick(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // One watcher serves both fields, so an edit in either one re-evaluates the button state
        // from both values.
        pwdEditText.addTextChangedListener(textWatcher);
        pwdConfirmEditText.addTextChangedListener(textWatcher);

        setLinkRule(protocolLink);
        registerButton.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                CommonUtils.hideKeyBoard(RegisterBaseActivity.this);
                final String password = pwdEditText.getText().toString();
                final String passwordAgain = pwdConfirmEditText.getText().toString();

                // Rejects any password containing <, >, a full-width semicolon, curly single
                // quotes or a space. This runs before the empty checks, but an empty string never
                // matches, so empty input still reaches the empty-field toasts.
                Pattern pattern = Pattern.compile("[<>；‘’\\ ]");
                if (pattern.matcher(password).find())
                {
                    showToast("密码不能包含空格和<>；‘’");
                } else
                {
                    if (StringUtils.isNullOrEmpty(password))
                    {
                        showToast("请输入密码");
                    } else if (StringUtils.isNullOrEmpty(passwordAgain))
                    {
                        showToast("请输入验证密码");
                    } else if (password.length() >= 6 && password.length() <= 16)
                    {
                        if (!passwordAgain.equals(password))
                        {
                            showToast("您输入的两次密码不一致");
                        } else
                        {
                            // Reset mode submits without looking at the agreement flag; only
                            // registration requires checked to be true.
                            if (type == RegisterVerifyBaseActivity.TYPE_RESET_PWD)
                            {
                                sendResetpwdRequest(password);
                            } else if (checked)
                            {
                                sendRegisterRequest(password);
                            } else
                            {
                                showToast("请同意服务协议");
                            }
                        }
                    } else
                    {
                        showToast("密码长度6~16位，请重新设定");
                    }
                }
            }
        });

        agreementBox.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                // Flips the flag and swaps the icon together, so the image always reflects the
                // value the register button will see.
                if (checked)
                {
                    checked = false;
                    agreementBox.setImageResource(R.drawable.ic_no_check);
                } else
                {
                    checked = true;
                    agreementBox.setImageResource(R.drawable.ic_check);
                }
            }
        });
    }

    /**
     * Supplies the text shown before the protocol link; by default it is the application's name,
     * and subclasses may override it.
     */
    protected String getAppProtocolName()
    {
        return CommonUtils.getAppName(context);
    }

    /**
     * Builds the text "<app name>《服务协议》", where only the four characters inside the brackets carry
     * the clickable span. The movement method is what routes taps on the TextView to that span.
     */
    private void setLinkRule(TextView mProtocol)
    {
        String mServiceProtocol = "服务协议";
        SpannableString sProtocol = new SpannableString(mServiceProtocol);
        ClickableSpan clickProtocol = new MyClickableSpan(mServiceProtocol);
        sProtocol.setSpan(clickProtocol, 0, mServiceProtocol.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mProtocol.setText(getAppProtocolName());
        mProtocol.append("《");
        mProtocol.append(sProtocol);
        mProtocol.append("》");
        mProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Renders the protocol words cyan with no underline. Its onClick body is empty, so a tap
     * changes nothing.
     */
    private class MyClickableSpan extends ClickableSpan
    {
        String text;

        public MyClickableSpan(String text)
        {
            this.text = text;
        }

        @Override
        public void updateDrawState(TextPaint ds)
        {
            ds.setColor(Color.CYAN);
            ds.setUnderlineText(false);
        };

        @Override
        public void onClick(View widget)
        {
        }
    };

    TextWatcher textWatcher = new TextWatcher()
    {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        // Switches the register button to the focused background once both fields have text. No
        // branch restores the old background, so clearing a field later leaves the focused look in
        // place.
        @Override
        public void afterTextChanged(Editable s)
        {
            String password = pwdEditText.getText().toString();
            String passwordAgain = pwdConfirmEditText.getText().toString();

            if (!StringUtils.isNullOrEmpty(password) && !StringUtils.isNullOrEmpty(passwordAgain))
            {
                registerButton.setBackgroundResource(R.drawable.comm_button_shape_focus);
            }

        }
    };

    /**
     * 注册请求
     */
    private void sendRegisterRequest(final String pwd)
    {
        // The code goes out as the decimal text of the int parsed on the previous screen.
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phoneNum);
        params.put("password", pwd);
        params.put("code", verifyCode + "");

        // The progress indicator is hidden in both callbacks, so each outcome clears it.
        showProgress("");
        NetCenter.sendRequest(getRegisterApiUrl(), params, new VolleyListener(RegisterReturn.class, new VolleyJsonCallBack()
        {

            @Override
            public void onResponse(Object object)
            {
                hideProgress();
                // Stores a local user built from the typed mobile, the id parsed with
                // StringUtils.toLong, and the huanxin_password value from the response, not the
                // typed password. The typed password is then used for the automatic login.
                User user = new User();
                RegisterReturn mRegisterReturn = (RegisterReturn) object;
                user.setMobile(phoneNum);
                user.setUser_id(StringUtils.toLong(mRegisterReturn.getData().getId()));
                user.setPassword(mRegisterReturn.getData().getHuanxin_password());
                CustomUserDao.getInstance().addData(user);

                registerSuccessAndLogin(pwd);
            }

            @Override
            public void onError(int errorCode, String errorMsg)
            {
                hideProgress();
                showToast(errorMsg);
            }
        }));

    }

    protected abstract void registerSuccess();

    /**
     * 获取注册接口的访问地址
     */
    protected abstract String getRegisterApiUrl();

    /**
     * 获取登录接口的访问地址
     */
    public abstract String getLoginApiUrl();

    /**
     * Logs in with the freshly registered mobile and password. On success, the returned user gets
     * this screen's phoneNum set on it before it becomes the application's login info, and the
     * same object is passed to loginSuccess.
     */
    private void registerSuccessAndLogin(final String passwd)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phoneNum);
        params.put("password", passwd);

        showProgress("");
        NetCenter.sendVolleyRequest(getLoginApiUrl(), params, new VolleyListener(LoginUserReturn.class, new VolleyJsonCallBack()
        {

            @Override
            public void onResponse(Object object)
            {
                hideProgress();
                LoginUserReturn mLoginUserReturn = (LoginUserReturn) object;
                BaseLoginUser baseLoginUser = mLoginUserReturn.getData();

                baseLoginUser.setMobile(phoneNum);
                BaseApplication.getInstance().setLoginInfo(baseLoginUser);

                loginSuccess(mLoginUserReturn.getData());
            }

            @Override
            public void onError(int errorCode, String errorMsg)
            {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    /**
     * 登录成功后操作
     */
    public abstract void loginSuccess(BaseLoginUser data);

    /**
     * 重置密码
     */
    public void sendResetpwdRequest(final String pwd)
    {
        // The password is sent as both password and repassword, since the click handler has
        // already confirmed the two fields match.
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phoneNum);
        params.put("password", pwd);
        params.put("repassword", pwd);
        params.put("code", verifyCode + "");

        showProgress("");
        // The response is parsed as ActionReturn but not read. Reaching onResponse alone triggers
        // resetpwdSuccess.
        NetCenter.sendRequest(getResetpwdApiUrl(), params, new VolleyListener(ActionReturn.class, new VolleyJsonCallBack()
        {

            @Override
            public void onResponse(Object object)
            {
                hideProgress();
                resetpwdSuccess();
            }
            
            
            @Override
            public void onError(int errorCode, String errorMsg)
            {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    /**
     * 获取重置密码的接口访问路径
     */
    protected abstract String getResetpwdApiUrl();

    protected abstract void resetpwdSuccess();
}
