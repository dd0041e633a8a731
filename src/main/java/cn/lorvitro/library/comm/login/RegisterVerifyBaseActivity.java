/*
 * First step of the register, reset-password and change-mobile flows. The user enters a mobile
 * number, requests an SMS code and types the code. The get-code link checks the number, requests a
 * code and starts a countdown: a Handler re-posts one Runnable every second while num counts down.
 * In change-mobile mode the title bar's right button checks the code and posts a change-mobile
 * request. In the other modes the next button checks the code and hands the mobile, code and mode
 * to verifySuccess. Both send registerMobile, which is captured only when a code is requested.
 */
package cn.lorvitro.library.comm.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.entitys.MobVerifyReturn;
import cn.lorvitro.library.entitys.ModifyMobileReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.http.listener.VolleyListener.VolleyJsonCallBack;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.ClearEditText;
import cn.lorvitro.library.widget.ResetpwdProcessView;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册输入手机号码界面基类
 */
public abstract class RegisterVerifyBaseActivity extends BaseObserverActivity
{

    protected ClearEditText mobileEditText;

    protected ClearEditText msgCodeEditText;

    protected Button nextButton;

    private TextView getCodeView;

    private TitleBar mTitleBar;
    
    private ResetpwdProcessView processLayout;

    private String registerMobile;

    /**
     * 填写的验证码，交给服务器核对
     */
    private int verifyCode;

    /**
     * 0:注册 1:重置密码 2:修改手机号
     */
    private int type;

    /**
     * These mode values come from the "type" extra and are also compared by RegisterBaseActivity.
     */
    public static final int TYPE_REGISTER = 0;
    public static final int TYPE_RESET_PWD = 1;
    public static final int TYPE_RESET_MOBILE = 2;

    /**
     * Seconds left in the resend countdown. Zero means no countdown is in progress, and the text
     * watcher below writes zero to stop one early.
     */
    private int num = 60;
    private Handler handler = new Handler();
    /**
     * Each tick shows the current num, then decrements it and re-posts itself after 1000 ms. When
     * num reaches 0, the link is re-enabled instead. Example: starting at 59, the ticks show 59,
     * 58 … 1, and the tick after "1s" finds 0. The final label is "重新发送" if the mobile field has
     * text, otherwise the default get-code text.
     */
    Runnable runnable = new Runnable()
    {

        @Override
        public void run()
        {
            if (num != 0)
            {
                // 倒计时
                getCodeView.setText(num-- + "s 后重发");
                handler.postDelayed(runnable, 1000);
            } else
            {
                getCodeView.setEnabled(true);
                if (mobileEditText.getText().toString().length() > 0)
                {
                    getCodeView.setText("重新发送");
                } else
                {
                    getCodeView.setText(getString(R.string.comm_register_get_msgcode));
                }
            }
        }
    };

    @Override
    protected void onDestroy()
    {
        // Drops any pending tick so the countdown does not touch views after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void initContentView()
    {
        setContentView(R.layout.act_comm_register_verify);
    };

    @Override
    public void initView()
    {
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // With no extras, type stays 0 and the screen runs in registration mode.
            type = extras.getInt("type");
        }

        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        processLayout = (ResetpwdProcessView) findViewById(R.id.reset_process_layout);
        mobileEditText = (ClearEditText) findViewById(R.id.cet_register_mobile);
        msgCodeEditText = (ClearEditText) findViewById(R.id.cet_register_code);
        nextButton = (Button) findViewById(R.id.btn_register_next);
        getCodeView = (TextView) findViewById(R.id.tv_get_code);

        if (type == TYPE_RESET_PWD)
        {
            mTitleBar.setTitle(getString(R.string.comm_resetpwd));
            processLayout.setVisibility(View.VISIBLE);
            processLayout.setProcessFirst();
        } else if (type == TYPE_RESET_MOBILE)
        {
            mTitleBar.setTitle(getString(R.string.comm_person_setting_mobile));
            mTitleBar.setRightTitle(getString(R.string.comm_done));
            // Change-mobile mode hides the next button; the title bar's right button, wired below,
            // submits instead.
            nextButton.setVisibility(View.GONE);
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
                CommonUtils.hideKeyBoard(RegisterVerifyBaseActivity.this);
                finish();

            }
        });

        mTitleBar.setRightClick(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (inputCheck())
                {
                    sendSetMobileRequest();
                }
            }
        });

        getCodeView.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                CommonUtils.closeKeybord(mobileEditText, context);

                // The number is captured here, at request time. Later edits to the field are not
                // seen by verifySuccess or sendSetMobileRequest unless the code is requested
                // again.
                registerMobile = mobileEditText.getText().toString();
                if (StringUtils.isNullOrEmpty(registerMobile))
                {
                    showToast(R.string.comm_login_mobile_input_hint);
                } else if (!StringUtils.isPhone(registerMobile))
                {
                    showToast(R.string.comm_login_error_mobile);
                } else
                {
                    sendGetMsgRequest();
                }
            }
        });

        nextButton.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (inputCheck())
                {
                    verifySuccess(registerMobile, verifyCode, type);
                }
            }
        });

        mobileEditText.addTextChangedListener(textWatcher);
        msgCodeEditText.addTextChangedListener(textWatcher);
    }

    /**
     * 提交验证信息后操作
     */
    protected abstract void verifySuccess(String registerMobile, int verifyCode, int type);

    /**
     * Checks only the code field and, as a side effect, stores the parsed value in verifyCode. At
     * most 9 digits are accepted, so parseInt cannot overflow an int: 999999999 is below
     * Integer.MAX_VALUE. Leading zeros are dropped, so "0042" becomes 42.
     */
    private boolean inputCheck()
    {
        String msgCode = msgCodeEditText.getText().toString();
        boolean canInput = false;

        if (StringUtils.isNullOrEmpty(msgCode))
        {
            showToast(R.string.comm_register_empty_msgcode);
        } else if (!msgCode.matches("\\d{1,9}"))
        {
            showToast(R.string.comm_register_error_msgcode);
        } else
        {
            verifyCode = Integer.parseInt(msgCode);
            canInput = true;
        }
        return canInput;
    }

    private void sendGetMsgRequest()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", registerMobile);
        // The type parameter is the fixed text "reset" in every screen mode.
        params.put("type", "reset");

        showProgress("");
        NetCenter.sendVolleyRequest(getMsgApiUrl(), params, new VolleyListener(MobVerifyReturn.class, new VolleyJsonCallBack()
        {

            @Override
            public void onResponse(Object object)
            {
                hideProgress();
                // A fresh countdown starts from 59. If num is still above zero, the count
                // continues from its current value.
                if (num == 0)
                {
                    num = 60 - 1;
                }
                getCodeView.setText(num + "s 后重新发送");
                getCodeView.setEnabled(false);
                // Called directly, so the first tick runs at once and replaces the label set just
                // above with the "s 后重发" form before num is decremented.
                runnable.run();

            }

            @Override
            public void onError(int errorCode, String errorMsg)
            {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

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

        @Override
        public void afterTextChanged(Editable s)
        {
            String mobileNumber = mobileEditText.getText().toString();
            String msgCode = msgCodeEditText.getText().toString();

            // Clearing the mobile field while the link is disabled sets num to 0. The next pending
            // tick then ends the countdown and re-enables the link.
            if (StringUtils.isNullOrEmpty(mobileNumber))
            {
                if (!getCodeView.isEnabled())
                {
                    num = 0;
                }
            } else
            {
                // The next button only ever switches to the focused background here; emptying a
                // field later does not switch it back.
                if (!StringUtils.isNullOrEmpty(msgCode))
                {
                    nextButton.setBackgroundResource(R.drawable.comm_button_shape_focus);
                }
            }

        }
    };

    protected abstract String getMsgApiUrl();

    /**
     * type 为TYPE_RESET_MOBILE修改手机号接口
     */
    protected abstract String getSetMobileApi();

    /**
     * Holds the parsed change-mobile response, set just before setMobileSuccess is called.
     */
    private ModifyMobileReturn modifyMobileReturn;

    /**
     * 修改手机号请求
     */
    private void sendSetMobileRequest()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", getPersonUserId());
        params.put("mobile", registerMobile);
        // verifyCode holds the value stored by the inputCheck call that runs just before this
        // request.
        params.put("code", verifyCode + "");

        showProgress("");
        NetCenter.sendVolleyRequest(getSetMobileApi(), params, new VolleyListener(ModifyMobileReturn.class, new VolleyJsonCallBack()
        {

            @Override
            public void onResponse(Object object)
            {
                hideProgress();
                modifyMobileReturn = (ModifyMobileReturn) object;
                setMobileSuccess();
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
     * 修改手机号成功后操作
     */
    protected abstract void setMobileSuccess();

}
