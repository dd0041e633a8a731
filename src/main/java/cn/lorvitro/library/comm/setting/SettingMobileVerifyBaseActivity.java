/*
 * Handles the second step of changing the mobile number. It receives registerMobile and verifyCode
 * as extras and lets the user type the received code. When "next" is tapped, inputCheck validates
 * the input and stores it in verifyCode before verifySuccess is called. A 60-second resend
 * countdown, driven by a Handler runnable, starts on open and restarts after each successful
 * resend request to getMsgApiUrl(). onDestroy removes pending ticks so that none run after the
 * screen is gone.
 */
package cn.lorvitro.library.comm.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.entitys.MobVerifyReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.ClearEditText;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public abstract class SettingMobileVerifyBaseActivity extends BaseObserverActivity {
    private TitleBar mTitleBar;
    private ClearEditText verifyCodeCet;          //填写验证码
    private TextView getCodeView;         //重新获取验证码

    protected int verifyCode;             //填写的验证码(verifySuccess 时交给服务器核对)
    private String registerMobile;          //注册手机号

    /**
     * Shared by the runnable and the resend callback, which resets it to 60.
     */
    private int num = 60;                 //重新发送计时
    private Handler handler = new Handler();
    /**
     * Each tick shows the current value, then decrements it and schedules itself again after 1000
     * ms. Starting from 60, the text runs 60s down to 1s, and one second after that num is 0, so
     * the view is re-enabled roughly 60 seconds after the start.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            if (num != 0) {
                getCodeView.setText((num--) + "s 后重发");
                handler.postDelayed(runnable, 1000);
            } else {
                getCodeView.setEnabled(true);
                getCodeView.setText("重新发送");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removing the pending tick stops the countdown from touching views after the screen is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.act_comm_setting_mobile_verify);
    }

    @Override
    public void initView() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            registerMobile = b.getString("registerMobile");
            // getInt gives 0 when the key is absent; inputCheck later overwrites this with the
            // typed code.
            verifyCode = b.getInt("verifyCode");
        }

        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        verifyCodeCet = (ClearEditText) findViewById(R.id.cet_verify_code);
        getCodeView = (TextView) findViewById(R.id.tv_get_code);

        mTitleBar.setTitle(getString(R.string.comm_setting_verify_mobile));
        mTitleBar.setLeftImageView(R.drawable.arrow_title_left);
        mTitleBar.setRightTitle(getString(R.string.comm_button_next));
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // verifySuccess runs only after inputCheck has stored a valid code in verifyCode.
                if (inputCheck()){
                    verifySuccess();
                }
            }
        });
        getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGetCodeRequest();
            }
        });

        // run() is called synchronously right after this, so this text is replaced at once and the
        // first delayed tick is scheduled.
        getCodeView.setText((num) + "s 后重新发送");
        getCodeView.setEnabled(false);
        runnable.run();
    }
    protected abstract void verifySuccess();

    protected abstract String getMsgApiUrl();

    private void sendGetCodeRequest() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", registerMobile);
        map.put("type", "resetMobile");

        showProgress("");
        NetCenter.sendVolleyRequest(getMsgApiUrl(), map, new VolleyListener(MobVerifyReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                // 重新开始倒计时
                num = 60;
                getCodeView.setText((num) + "s 后重新发送");
                getCodeView.setEnabled(false);
                runnable.run();
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                hideProgress();
                showToast(strMsg);
            }
        }));
    }

    /**
     * 输入合法性校验
     * @return true or false
     */
    private boolean inputCheck() {
        boolean check = false;
        // This local shadows the field, so the parsed value is stored through this.verifyCode
        // below.
        String verifyCode = verifyCodeCet.getText().toString();

        if (StringUtils.isNullOrEmpty(verifyCode)) {  //验证码
            showToast(R.string.comm_register_empty_msgcode);
        } else if (!verifyCode.matches("\\d{1,9}")) {
            showToast(R.string.comm_register_error_msgcode);
        } else {
            this.verifyCode = Integer.parseInt(verifyCode);
            check = true;
        }
        return check;
    }
}
