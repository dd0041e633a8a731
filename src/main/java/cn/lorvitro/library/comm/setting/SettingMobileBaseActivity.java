/*
 * Handles the first step of changing the bound mobile number. It shows a masked form of the number
 * from getMobile() and, when the button is pressed, asks the server at getCodeApiUrl() to send a
 * "resetMobile" code. On success it passes the number and the verifyCode field to getCodeSuccess.
 * registerMobile is read first in initView, because both the hint and the request depend on it.
 */
package cn.lorvitro.library.comm.setting;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.entitys.MobVerifyReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public abstract class SettingMobileBaseActivity extends BaseObserverActivity {
    private TitleBar mTitleBar;
    private TextView registerMobileHint;      //向注册手机发送验证码提示
    private Button getCodeButton;             //获取验证码
    protected int verifyCode;                             //验证码(只发到注册手机,服务器不返回,此处为0;由验证页填写)
    private String registerMobile;                       //注册手机

    @Override
    public void initContentView() {
        setContentView(R.layout.act_comm_person_setting_mobile);
    }

    @Override
    public void initView() {
        // Read before setMobileHighLight below, which masks this value or disables the button when
        // it is empty.
        registerMobile = getMobile();

        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        registerMobileHint = (TextView) findViewById(R.id.tv_register_mobile);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);

        setMobileHighLight(registerMobileHint);

        mTitleBar.setTitle(getString(R.string.comm_person_modify_mobile));
        mTitleBar.setLeftImageView(R.drawable.arrow_title_left);
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The soft input mode is switched to hidden only when no explicit state is set,
                // before the screen closes.
                int mode = getWindow().getAttributes().softInputMode;
                if (mode == LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                    getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
                finish();
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGetCodeRequest();
            }
        });
    }

    public void setMobileHighLight(TextView registerMobileHint) {
        String numberhint = "我们将向您的注册手机 ";
        if (!StringUtils.isNullOrEmpty(registerMobile)) {
            // Keeps the first three characters and everything from index 7 on, replacing indices 3
            // to 6 with four asterisks, so "12345678901" becomes "123****8901". A value shorter
            // than 7 characters makes substring throw.
            String maskNumber = registerMobile.substring(0, 3) + "****"
                    + registerMobile.substring(7, registerMobile.length());
            SpannableString sRegisterNum = new SpannableString(maskNumber);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.comm_title_right_color));
            // The color span covers the whole masked number. Appending the SpannableString keeps
            // that color between the plain prefix and suffix.
            sRegisterNum.setSpan(colorSpan, 0, maskNumber.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            registerMobileHint.setText(numberhint);
            registerMobileHint.append(sRegisterNum);
            registerMobileHint.append(" 发送验证码");
        } else {
            // Disabling the button here means no code request can be sent with an empty mobile.
            registerMobileHint.setText("您是第三方登录，暂无注册手机号");
            getCodeButton.setEnabled(false);
        }

    }

    protected abstract void getCodeSuccess(String registerMobile, int verifyCode);
    protected abstract String getCodeApiUrl();
    protected abstract String getMobile();

    private void sendGetCodeRequest() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", registerMobile);
        map.put("type", "resetMobile");

        showProgress("");
        // The response is parsed as MobVerifyReturn, but its content is not read here. Success
        // only hides the progress and calls getCodeSuccess.
        NetCenter.sendVolleyRequest(getCodeApiUrl(), map, new VolleyListener(MobVerifyReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                // Both callbacks hide the progress shown just above, so the dialog closes on
                // success and on error.
                hideProgress();
                getCodeSuccess(registerMobile, verifyCode);
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                hideProgress();
                showToast(strMsg);
            }
        }));
    }
}
