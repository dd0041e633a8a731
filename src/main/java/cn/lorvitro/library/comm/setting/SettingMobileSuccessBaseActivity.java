/*
 * Shows a confirmation screen after the mobile number has been changed; the title's right-hand
 * login action is delegated to setTitleRightClick, and subclasses choose the picture through
 * setMobileImage.
 */
package cn.lorvitro.library.comm.setting;

import android.view.View;
import android.widget.ImageView;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.widget.TitleBar;

/**
 * 修改手机成功提示界面
 */
public abstract class SettingMobileSuccessBaseActivity extends BaseObserverActivity {
    private TitleBar mTitleBar;
    private ImageView imgMobile;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_comm_setting_mobile_success);
    }

    @Override
    public void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        imgMobile = (ImageView) findViewById(R.id.img_mobile);

        mTitleBar.setTitle(getString(R.string.comm_setting_success));
        mTitleBar.setRightTitle(getString(R.string.comm_login));
        mTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitleRightClick();
            }
        });
    }
    protected abstract void setTitleRightClick();

    /**
     * Valid only after initView, because imgMobile is assigned there.
     */
    protected void setMobileImage(int res){
        imgMobile.setImageResource(res);
    }
}
