/*
 * Shows an "about us" screen with a back button, a text block and a version-check button. initView
 * looks up the views, makes the title bar's left image call finish(), and sends the button's
 * clicks to the subclass's update(). It then requests the about text from the URL the subclass
 * gives in getAboutusApiUrl(). When the reply arrives, the text and the button label are filled
 * in; on error a toast shows the message. The button is set to GONE right after the request is
 * sent, and the response handler changes its label but not its visibility.
 */
package cn.lorvitro.library.comm.person;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.entitys.AboutusReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.SystemTool;
import cn.lorvitro.library.widget.TitleBar;

/**
 * 关于我们
 */
public abstract class PersonAboutusBaseActivity extends BaseActivity {

    private TitleBar mTitleBar;
    private TextView aboutusTextView;
    private Button checkVersionButton;

    @Override
    public void initContentView() {
        // initView looks up title_bar, aboutus_htext and btn_version_check in this layout, so the
        // layout must contain all three ids.
        this.setContentView(R.layout.act_comm_person_aboutus);
    }

    @Override
    public void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        aboutusTextView = (TextView) findViewById(R.id.aboutus_htext);
        checkVersionButton = (Button) findViewById(R.id.btn_version_check);
        mTitleBar.setTitle(getString(R.string.comm_person_aboutus));
        mTitleBar.setLeftImageView(R.drawable.arrow_title_left);
        mTitleBar.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PersonAboutusBaseActivity.this.finish();
            }
        });
        checkVersionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });
        // The request is asynchronous, so the next line runs first and the button is already GONE
        // when the response relabels it.
        sendAboutusTextRequest();
        checkVersionButton.setVisibility(View.GONE);
    }

    private void sendAboutusTextRequest() {
        NetCenter.sendRequest(getAboutusApiUrl(), new VolleyListener(AboutusReturn.class,
                new VolleyListener.VolleyJsonCallBack() {

                    @Override
                    public void onResponse(Object object) {
                        // The listener was built with AboutusReturn.class, so the callback object
                        // is cast to that type.
                        AboutusReturn aboutusReturn = (AboutusReturn) object;
                        aboutusTextView.setText(aboutusReturn.getData().getAbout());
                        // The label is built from the installed version name; for example, version
                        // name 1.2 gives "当前版本号 V1.2 检查新版本".
                        checkVersionButton.setText("当前版本号 V" + SystemTool.getVersionName(context) + " 检查新版本");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // On failure the about text keeps whatever the layout holds, and only the
                        // server or network message is shown.
                        showToast(errorMsg);
                    }
                })
        );
    }

    /**
     * 获取关于我们的API
     *
     * @return
     */
    protected abstract String getAboutusApiUrl();

    /**
     * 检查新版本按钮的点击
     */
    protected abstract void update();

    /**
     * 获取检测更新API
     *
     * @return
     */
    protected abstract String getCheckVersionApi();

}
