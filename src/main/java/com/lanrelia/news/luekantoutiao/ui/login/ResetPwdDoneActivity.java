/*
 * Last screen of password recovery: its button only finishes the activity, which returns to
 * whatever screen lies beneath it.
 */
package com.lanrelia.news.luekantoutiao.ui.login;

import cn.lorvitro.library.comm.login.ResetpwDoneBaseActivity;

/**
 * 找回密码完成，点击按钮回到登录页
 */
public class ResetPwdDoneActivity extends ResetpwDoneBaseActivity {

    @Override
    public void initListener() {
    }

    @Override
    protected void buttonClick() {
        finish();
    }
}
