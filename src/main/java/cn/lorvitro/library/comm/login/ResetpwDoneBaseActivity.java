/*
 * Final screen of the password-reset flow. It marks the progress view as done, closes itself from
 * the back arrow, and passes the single button's click to the subclass through buttonClick.
 */
package cn.lorvitro.library.comm.login;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.widget.ResetpwdProcessView;
import cn.lorvitro.library.widget.TitleBar;

/**
 * 重置密码完成界面基类
 */
public abstract class ResetpwDoneBaseActivity extends BaseObserverActivity
{
    private Button loginButton;

    private TitleBar mTitleBar;

    private ResetpwdProcessView processLayout;

    @Override
    public void initContentView()
    {
        setContentView(R.layout.act_comm_resetpwd_done);
    };

    @Override
    public void initView()
    {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        processLayout = (ResetpwdProcessView) findViewById(R.id.reset_process_layout);

        loginButton = (Button) findViewById(R.id.btn_login);

        mTitleBar.setTitle(getString(R.string.comm_resetpwd_forget));
        mTitleBar.setLeftImageView(R.drawable.arrow_title_left);
        mTitleBar.setLeftClick(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // Sets the step indicator to its completed state. Unlike the earlier screens, it makes no
        // visibility call on the progress view here.
        processLayout.setProcessDone();

        loginButton.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // What the button does, for example opening a login screen, is left entirely to
                // the subclass.
                buttonClick();
            }
        });
    }

    /**
     * 按钮点击后操作
     */
    protected abstract void buttonClick();

}
