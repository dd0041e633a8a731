/*
 * Gives the shared verification base screen its SMS-code endpoint. Once the base class reports the
 * phone number and code as verified, this screen passes them on to the new-password screen.
 */
package com.lanrelia.news.luekantoutiao.ui.login;

import android.content.Intent;

import cn.lorvitro.library.comm.login.RegisterVerifyBaseActivity;

import com.lanrelia.news.luekantoutiao.app.Api;

/**
 * 找回密码第一步：手机号和短信验证码（由登录页以type=TYPE_RESET_PWD打开）
 */
public class ResetPwdVerifyActivity extends RegisterVerifyBaseActivity {

    @Override
    public void initListener() {
    }

    @Override
    protected String getMsgApiUrl() {
        return Api.Login.getCode;
    }

    @Override
    protected void verifySuccess(String registerMobile, int verifyCode, int type) {
        Intent intent = new Intent(this, ResetPwdActivity.class);
        // Extras are named mobilenum, code and type. The code is put as an int, so the receiver
        // has to read it with getIntExtra.
        intent.putExtra("mobilenum", registerMobile);
        intent.putExtra("code", verifyCode);
        intent.putExtra("type", type);
        startActivity(intent);
        // Removes the verification step from the back stack, so going back from the reset screen
        // skips it.
        finish();
    }

    /**
     * 本应用不在这里修改手机号
     */
    @Override
    protected String getSetMobileApi() {
        return null;
    }

    @Override
    protected void setMobileSuccess() {
    }
}
