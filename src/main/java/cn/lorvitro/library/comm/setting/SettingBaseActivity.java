/*
 * Provides a base settings screen: a title bar with a back arrow, a table of four fixed rows
 * (password, mobile, cache, and a message row added with extra flags), and a logout button. Row
 * clicks, row toggles and logout are forwarded to abstract methods that a subclass implements.
 */
package cn.lorvitro.library.comm.setting;

import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.widget.MyTableView;
import cn.lorvitro.library.widget.TitleBar;
import cn.lorvitro.library.widget.model.BasicItem;

public abstract class SettingBaseActivity extends BaseObserverActivity {
    private TitleBar mTitleBar;
    private MyTableView mtvSettingTable;
    private Button logoutButton;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_comm_person_setting);
    }

    @Override
    public void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mtvSettingTable = (MyTableView) findViewById(R.id.mtv_system_setting);
        logoutButton = (Button) findViewById(R.id.btn_logout);

        mTitleBar.setTitle(getString(R.string.comm_person_system_setting));
        mTitleBar.setLeftImageView(R.drawable.arrow_title_left);
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Rows are added first and commit() is called once they are all in place; addItem below
        // appends and commits again.
        mtvSettingTable.addBasicItem(getString(R.string.comm_person_modify_pwd));
        mtvSettingTable.addBasicItem(getString(R.string.comm_person_modify_mobile));
        mtvSettingTable.addBasicItem(getString(R.string.comm_person_cache));
        mtvSettingTable.addBasicItem(getString(R.string.comm_person_setting_msg), true, false);
        mtvSettingTable.commit();

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // exist() is the subclass's logout action; this class itself only forwards the
                // click.
                exist();
            }
        });

        mtvSettingTable.setClickListener(new MyTableView.ClickListener() {
            @Override
            public void onClick(int position) {
                // Positions come from MyTableView unchanged, so subclass handlers must match them
                // to the rows added above.
                onItemClick(position);
            }
        });

        mtvSettingTable.setCheckListener(new MyTableView.CheckListener() {
            @Override
            public void onCheck(int position, final boolean isCheck) {
                onItemCheck(position, isCheck);
            }
        });

    }

    protected abstract void onItemClick(int position);
    protected abstract void onItemCheck(int position, boolean isCheck);
    protected abstract void exist();

    /**
     * Each call appends one row after the fixed ones and commits immediately. It must run after
     * initView, because mtvSettingTable is assigned there.
     */
    protected void addItem(BasicItem item){
        mtvSettingTable.addBasicItem(item);
        mtvSettingTable.commit();
    }
    /**
     * Creates the sync manager before the cookie manager is used, then removes every cookie in the
     * WebView cookie store; it is static, so it can be called without this screen.
     */
    public static void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }
}
