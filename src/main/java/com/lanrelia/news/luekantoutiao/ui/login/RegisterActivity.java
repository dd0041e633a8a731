/*
 * Drives phone-number registration: the user enters a phone number, password, SMS code and an
 * optional invite code, and can request an SMS code or open the terms page. Requesting a code
 * calls LoadGetCode, and a successful reply starts a one-second countdown through handler and
 * runnable that keeps tvGetCode disabled until num reaches zero. Submitting copies the invite code
 * into yaoqingma and then calls LoadReg, which reads that field. A successful registration saves
 * the phone and password through SharedPreferencePersonUtil and closes the screen.
 */
package com.lanrelia.news.luekantoutiao.ui.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.entity.login.GetPhoneCodeReturn;
import com.lanrelia.news.luekantoutiao.ui.RulesWebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.edit_register_phone)
    EditText editRegisterPhone;
    @BindView(R.id.edit_register_password)
    EditText editRegisterPassword;
    @BindView(R.id.edit_register_phone_sms_code)
    EditText editRegisterPhoneSmsCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edit_register_invite_code)
    EditText editRegisterInviteCode;
    @BindView(R.id.tv_register_agree)
    TextView tvRegisterAgree;
    @BindView(R.id.tv_register_agree_url)
    TextView tvRegisterAgreeUrl;
    @BindView(R.id.tv_to_submit_register)
    TextView tvToSubmitRegister;

    /**
     * Invite code sent as the "yaoqingma" parameter; the submit listener fills it just before
     * LoadReg reads it, so an empty invite field is sent as an empty string.
     */
    String yaoqingma = "";

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void initView() {
        titleBar.setLeftImageView(R.mipmap.back_black_icon);
        titleBar.setTitle("手机注册");

        editRegisterPassword.setTypeface(Typeface.DEFAULT);
        editRegisterPassword.setTransformationMethod(new PasswordTransformationMethod());
        editRegisterPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

    @Override
    public void initListener() {
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone field is required to request a code; the password and code fields
                // are not checked here.
                String _phone = editRegisterPhone.getText().toString();
                if (TextUtils.isEmpty(_phone)) {
                    showToast("请输入手机号");
                } else
                    LoadGetCode(_phone);
            }
        });
        tvToSubmitRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _phone = editRegisterPhone.getText().toString();
                String _password = editRegisterPassword.getText().toString();
                String _codeStr = editRegisterPhoneSmsCode.getText().toString();
                yaoqingma = editRegisterInviteCode.getText().toString();
                // Checks run in order phone, password, SMS code, and only the first empty one is
                // reported; the invite code is never required.
                if (TextUtils.isEmpty(_phone)) {
                    showToast("请输入手机号");
                } else if (TextUtils.isEmpty(_password)) {
                    showToast("请输入密码");
                } else if (TextUtils.isEmpty(_codeStr)) {
                    showToast("请输入手机验证码");
                } else {
                    LoadReg(_phone, _password, _codeStr);
                }
            }
        });

        tvRegisterAgreeUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, RulesWebViewActivity.class);
                intent.putExtra("WEB_VIEW_URL", "http://news.example/index.php/api/page/view/id/2");
                intent.putExtra("WEB_VIEW_TITLE", "用户协议和隐私条款");
                startActivity(intent);
            }
        });

    }

    /**
     * Seconds left in the SMS-code countdown; runnable counts it down to zero and LoadGetCode
     * resets it to 59 when it is already zero.
     */
    private int num = 60;
    /**
     * Handler created on the activity's thread, so the posted runnable updates tvGetCode on that
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Each tick shows the current num and then decrements it: starting at 60 it shows 60, 59 … 1 a
     * second apart, and on the tick where num is 0 it re-enables the button with a red background
     * instead of posting again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (num != 0) {
                tvGetCode.setText("重新获取(" + (num--) + "s)");
                handler.postDelayed(runnable, 1000);
            } else {
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(0xffffffff);
                tvGetCode.setBackgroundResource(R.drawable.shape_semi_round_red);
                tvGetCode.setText("重新获取");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // 离开界面时停止倒计时
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }


    // 获取验证码
    private void LoadGetCode(String phone) {
        // The request sends the phone as "username" plus a fixed purpose text for registration.
        String text = "注册";
        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("text", text);
        showProgress("");
        NetCenter.sendRequestWithEncode("https://news.example/index.php/api/index/code/", params, new VolleyListener(GetPhoneCodeReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                GetPhoneCodeReturn data = (GetPhoneCodeReturn) object;
                // A non-empty err marks failure; the message is shown and no countdown starts.
                if (!TextUtils.isEmpty(data.getErr())) {
                    showToast(data.getErr());
                } else {
                    // After a finished countdown num is 0, so it is set back to 59 before
                    // restarting.
                    if (num == 0) {
                        num = 59;
                    }
                    tvGetCode.setText("重新获取(" + num + "s)");
                    // The button is disabled and greyed so no second request can be sent while the
                    // countdown runs.
                    tvGetCode.setEnabled(false);
                    tvGetCode.setTextColor(0xffbbbbbb);
                    tvGetCode.setBackgroundResource(R.drawable.shape_semi_round_white_stroke_cd);
                    // The first tick runs at once rather than after a delay; it re-posts itself
                    // every second from then on.
                    runnable.run();
                }
            }

            // A network failure only hides the progress indicator and shows no message.
            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
            }
        }));
    }


    /**
     * Registers with the phone, password, SMS code and the yaoqingma field, which the submit
     * listener must set first.
     */
    private void LoadReg(final String phone, final String password, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("password", password);
        params.put("code", code);
        params.put("yaoqingma", yaoqingma);
        showProgress("");
        NetCenter.sendVolleyRequest("https://news.example/index.php/api/user/reg/", params, new VolleyListener(GetPhoneCodeReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                GetPhoneCodeReturn data = (GetPhoneCodeReturn) object;
                // An err message takes priority; success needs an empty err and a non-empty ret,
                // and if both are empty the screen stays open with no message.
                if (!TextUtils.isEmpty(data.getErr())) {
                    showToast(data.getErr());
                } else if (!TextUtils.isEmpty(data.getRet())) {
                    showToast(data.getRet());
                    // Phone and password are saved only on success and before finish().
                    SharedPreferencePersonUtil sharedPreferencePersonUtil = new SharedPreferencePersonUtil(RegisterActivity.this);
                    sharedPreferencePersonUtil.setPersonPassword(password);
                    sharedPreferencePersonUtil.setPersonUsername(phone);
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
            }
        }));
    }


}
