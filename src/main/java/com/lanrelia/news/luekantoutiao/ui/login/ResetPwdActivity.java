/*
 * Plugs the reset, registration and login endpoints into the shared registration base screen and
 * routes each outcome. A successful reset opens the completion screen, a login just closes this
 * screen, and a registration success does nothing here.
 */
package com.lanrelia.news.luekantoutiao.ui.login;

import android.content.Intent;

import cn.lorvitro.library.comm.login.RegisterBaseActivity;
import cn.lorvitro.library.entitys.LoginUserReturn;

import com.lanrelia.news.luekantoutiao.app.Api;

/**
 * 找回密码第二步：设置新密码（type=1，重置模式）；注册由RegisterActivity完成
 */
public class ResetPwdActivity extends RegisterBaseActivity {

    @Override
    public void initListener() {
    }

    @Override
    protected String getResetpwdApiUrl() {
        return Api.Login.findPassword;
    }

    @Override
    protected void resetpwdSuccess() {
        startActivity(new Intent(this, ResetPwdDoneActivity.class));
        // Finishing drops this screen from the back stack, so leaving the completion screen does
        // not land back on the new-password form.
        finish();
    }

    @Override
    protected String getRegisterApiUrl() {
        return Api.Login.reg;
    }

    @Override
    public String getLoginApiUrl() {
        return Api.Login.login;
    }

    @Override
    protected void registerSuccess() {
    }

    @Override
    public void loginSuccess(LoginUserReturn.BaseLoginUser data) {
        finish();
    }
}
