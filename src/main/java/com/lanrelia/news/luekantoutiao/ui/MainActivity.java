/*
 * Hosts the four bottom-tab screens and runs the startup network requests once a user token
 * exists. initView sends the user to the login screen when no token is stored. Otherwise it
 * registers the four fragments under string keys, shows the home tab, and fires a version check, a
 * daily-login award claim and a request for the tab banner ad. switchUI, called by the four tab
 * buttons, shows a fragment by key and marks the button at the matching buttonList index, so key
 * order and button order must stay aligned. An EventLogout with isLogout set closes the screen,
 * and two back presses within two seconds end the process.
 */
package com.lanrelia.news.luekantoutiao.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.utils.RadioViewGroup;
import cn.lorvitro.library.utils.SharedPreferenceSetting;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.utils.UIFragmentManager;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.adapter.yaoqing.AwardReturn;
import com.lanrelia.news.luekantoutiao.entity.AdBean;
import com.lanrelia.news.luekantoutiao.entity.CheckUpdateReturn;
import com.lanrelia.news.luekantoutiao.entity.IndexAdReturn;
import com.lanrelia.news.luekantoutiao.event.EventLogout;
import com.lanrelia.news.luekantoutiao.ui.fragment.HomeFragment;
import com.lanrelia.news.luekantoutiao.ui.fragment.MainRwdtFragment;
import com.lanrelia.news.luekantoutiao.ui.fragment.MainTabPersonFragment;
import com.lanrelia.news.luekantoutiao.ui.fragment.MainTabVideoFragment;
import com.lanrelia.news.luekantoutiao.ui.login.LoginActivity;
import com.lanrelia.news.luekantoutiao.ui.questionnaire.QuestionnaireSurveyActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 底部的四个Fragment的入口
 */
public class MainActivity extends BaseActivity {

    /**
     * Tab ids for switchUI; each maps to a fragment key and a buttonList index: 1 to 0, 2 to 1, 3
     * to 2, 4 to 3.
     */
    public static final int FRAGMENT_HOME = 1;

    public static final int FRAGMENT_VIDEO = 2;

    public static final int FRAGMENT_MY = 3;

    public static final int FRAGMENT_RWDT = 4;

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.bottom_bar)
    LinearLayout bottomBar;
    /**
     * Filled in the order home, video, person, rwdt; initView and switchUI select buttons by these
     * indexes.
     */
    @BindViews({R.id.btn_tab_home, R.id.btn_tab_video, R.id.btn_tab_person, R.id.btn_tab_rwdt})
    List<Button> buttonList;
    @BindView(R.id.tv_main_ad_placeholder)
    TextView tvMainAdPlaceholder;
    @BindView(R.id.img_main_ad)
    ImageView imgMainAd;


    /**
     * Created once in initView and held by fragmentManager under fixed string keys.
     */
    private HomeFragment homeFragment;
    private MainTabVideoFragment videoFragment;
    private MainTabPersonFragment personFragment;
    private MainRwdtFragment rwdtFragment;

    private UIFragmentManager fragmentManager;
    /**
     * Marks which tab button is selected through selected(...); created in initView.
     */
    private RadioViewGroup rvg;
    /**
     * Last version-check response, read again when the user taps the update button.
     */
    CheckUpdateReturn checkUpdateReturn;
    /**
     * Server version code from the last check, or 0 when the server sends none; compared with the
     * installed version and with the dismissed version.
     */
    private int code;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initView() {
        // 未登录先去登录界面
        if (StringUtils.isNullOrEmpty(getUserToken())) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
            return;
        }
        // Fragments are swapped inside the fl_content container.
        fragmentManager = new UIFragmentManager(this, R.id.fl_content, getSupportFragmentManager());

        homeFragment = new HomeFragment();
        videoFragment = new MainTabVideoFragment();
        personFragment = new MainTabPersonFragment();
        rwdtFragment = new MainRwdtFragment();

        // These keys must match the ones switchUI passes to show.
        fragmentManager.put("main_tab_home", homeFragment);
        fragmentManager.put("main_tab_video", videoFragment);
        fragmentManager.put("main_tab_person", personFragment);
        fragmentManager.put("main_tab_rwdt", rwdtFragment);

        rvg = new RadioViewGroup(this, false);

        // Shows home directly rather than through switchUI, so the daily-login award request below
        // is sent only once at startup.
        fragmentManager.show("main_tab_home");
        rvg.selected(buttonList.get(0));

        // These three requests answer asynchronously. Each of their callbacks calls hideProgress,
        // so the spinner shown by sendUpdateRequest can be hidden by whichever response arrives
        // first.
        sendUpdateRequest();
        //每日登录领奖
        LoadAward("daily_login");
        //获取广告列表
        getAdIndex();

        //注册EventBus刷新
        registerEvent();

    }

    @Override
    public void initListener() {
        //点击主Tab上面的广告进入活动页
        imgMainAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imgMainAd.getTag() != null) {
                    uMengIdEvent("TABAd");
                    AdBean.DataBean bean = (AdBean.DataBean) imgMainAd.getTag();
                    // Opens the ad's url in the in-app web view with an empty title.
                    Intent activityIntent = new Intent(MainActivity.this, ThemeWebViewActivity.class);
                    activityIntent.putExtra("WEB_VIEW_URL", bean.getUrl());
                    activityIntent.putExtra("WEB_VIEW_TITLE", "");
                    startActivity(activityIntent);
                }
            }
        });
    }

    /**
     * 切换到对应的界面
     *
     * @param idx 参考上面的常量值
     */
    public void switchUI(int idx) {

        // Example: switchUI(FRAGMENT_MY), which is 3, shows main_tab_person and selects
        // buttonList.get(2). Unknown ids fall to default and leave the current tab unchanged.
        switch (idx) {
            // Each return to the home tab requests the daily-login award again; a successful claim
            // posts a refresh event.
            case FRAGMENT_HOME:
                fragmentManager.show("main_tab_home");
                rvg.selected(buttonList.get(0));
                //加载打卡领奖
                LoadAward("daily_login");
                break;
            case FRAGMENT_VIDEO:
                fragmentManager.show("main_tab_video");
                rvg.selected(buttonList.get(1));
                break;
            case FRAGMENT_MY:
                fragmentManager.show("main_tab_person");
                rvg.selected(buttonList.get(2));
                break;
            case FRAGMENT_RWDT:
                fragmentManager.show("main_tab_rwdt");
                rvg.selected(buttonList.get(3));
                break;
            default:
                break;
        }
    }


    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // A second back press within 2000 ms of the hint finishes the activity and ends the
        // process; a later press shows the hint again and resets the time. Example: presses at
        // 10000 and 11500 differ by 1500, so the second exits; presses at 10000 and 12500 differ
        // by 2500, so the second only shows the hint. Returning true consumes the key, so the
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
                result = true;
            } else {
                finish();
                System.exit(0);
                result = true;
            }
        } else {
            // All other keys keep the default handling.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Each tab button routes through switchUI with its own constant.
     */
    @OnClick(R.id.btn_tab_home)
    public void onBtnTabHomeClicked() {
        switchUI(FRAGMENT_HOME);
    }

    @OnClick(R.id.btn_tab_video)
    public void onBtnTabVideoClicked() {
        switchUI(FRAGMENT_VIDEO);
    }

    @OnClick(R.id.btn_tab_person)
    public void onBtnTabPersonClicked() {
        switchUI(FRAGMENT_MY);
    }

    @OnClick(R.id.btn_tab_rwdt)
    public void onBtnTabRwdtClicked() {
        switchUI(FRAGMENT_RWDT);
    }


    /**
     * 请求更新数据
     */
    public void sendUpdateRequest() {
        // The version check is sent as form parameters along with the token.
        Map<String, String> map = new HashMap<>();
        map.put("clientType", "merchant");
        map.put("token", getUserToken());
        map.put("platform", "Android");

        // realTime is epoch milliseconds and timestamp is the same instant in whole seconds, e.g.
        // 1700000000123 gives 1700000000.
        Long realTime = System.currentTimeMillis();
        String timestamp = String.valueOf(realTime / 1000);
        map.put("realTime", realTime + "");
        map.put("timestamp", timestamp);


        // The spinner stays until the version check responds or fails, unless another startup
        // callback hides it first.
        showProgress("");
        String url = "https://app-server.example/index.php/api/index/getVersion/?token=" + getUserToken();
        NetCenter.sendRequest(url, map, new VolleyListener(CheckUpdateReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                checkUpdateReturn = (CheckUpdateReturn) object;
                // An empty code is treated as 0.
                if (StringUtils.isNullOrEmpty(checkUpdateReturn.getData().getCode())) {
                    code = 0;
                } else {
                    code = Integer.valueOf(checkUpdateReturn.getData().getCode());
                }

                // The dialog appears only when the server code is newer than the installed version
                // and differs from the version the user dismissed. Example: installed 5, server 7,
                // stored 0 shows it; after Cancel stores 7 it stays hidden until the server
                // reports 8.
                if (new SharedPreferenceSetting(context).getIntSetting("cancel_update_ver", 0) != code
                        && CommonUtils.getAppVersionCode(context) < code) {
                    // The server marks line breaks in the info text as ".(ret)", and they are
                    // turned into newlines.
                    new AlertDialog.Builder(context)
                            .setTitle("新版本更新提示")
                            .setMessage(
                                    checkUpdateReturn.getData()
                                            .getInfo()
                                            .replace(".(ret)",
                                                    "\n"))
                            .setPositiveButton("立即更新",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface arg0,
                                                int arg1) {
                                            // Reads the download url from the saved response when
                                            // the button is tapped.
                                            startDownloadActivity(checkUpdateReturn
                                                    .getData()
                                                    .getUrl());
                                        }
                                    })
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        // Stores the dismissed code in preferences so the same
                                        // version is not offered again on later launches.
                                        public void onClick(
                                                DialogInterface dialog,
                                                int id) {
                                            // User cancelled the dialog
                                            new SharedPreferenceSetting(context).setIntSetting("cancel_update_ver", code);
                                        }
                                    }).show();
                } else {

                    if (!StringUtils.isNullOrEmpty(checkUpdateReturn.getData().getInfo())) {

                    }

                }


            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure only the spinner is removed; no dialog appears and code keeps its
                // previous value.
                hideProgress();
            }
        }));
    }

    /**
     * 通过Intent指定apkPathUrl链接地址，在系统浏览器中下载
     *
     * @param apkPathUrl
     */
    public void startDownloadActivity(String apkPathUrl) {
        // ACTION_VIEW on the url hands the download to whichever app handles the link, such as a
        // browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkPathUrl));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        /**
         * 类型不对 No Activity found to handle Intent {
         * act=android.intent.action.VIEW dat=http: }
         */
        boolean isIntentSafe = resolveInfoList.size() > 0;
        // The activity starts only when some activity can handle the intent, because startActivity
        // with no match throws ActivityNotFoundException.
        if (isIntentSafe) {
            startActivity(intent);
        }
    }


    /**
     * 退出登录时关闭主界面
     *
     * @param event
     */

    @Subscribe
    public void onEvent(EventLogout event) {
        // Null events and events with isLogout false are ignored.
        if (event != null) {
            if (event.isLogout) {
                finish();
            }
        }

    }

    /**
     * 领取对应类型的奖励，如 type="daily_login"
     *
     * @param type
     */
    private void LoadAward(String type) {

        // The token and award type are sent as form parameters.
        Map<String, String> map = new HashMap<>();
        map.put("token", getUserToken());
        map.put("type", type);

        NetCenter.sendRequestWithEncode("https://app-server.example/index.php/api/yaoqing/award/", map,
                new VolleyListener(AwardReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        hideProgress();
                        AwardReturn awardReturn = (AwardReturn) object;
                        // A claim with error_code 0 posts an EventRefreshRwdt with isRefresh true
                        // so EventBus subscribers reload. Other codes and failures only hide the
                        // spinner.
                        if (awardReturn.getError_code() == 0) {
                            QuestionnaireSurveyActivity.EventRefreshRwdt eventRefreshRwdt = new QuestionnaireSurveyActivity.EventRefreshRwdt();
                            eventRefreshRwdt.isRefresh = true;
                            EventBus.getDefault().post(eventRefreshRwdt);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideProgress();
                    }
                }));
    }

    /**
     * 获取首页tab广告位
     */
    private void getAdIndex() {

        // Only the token is sent; the response carries every ad slot.
        Map<String, String> map = new HashMap<>();
        map.put("token", getUserToken());

        NetCenter.sendRequestWithEncode("https://app-server.example/index.php/api/article/ad_index/", map,
                new VolleyListener(IndexAdReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        hideProgress();
                        IndexAdReturn indexAdReturn = (IndexAdReturn) object;
                        // Only error_code 0 binds an ad; otherwise the image keeps its layout
                        // content and no tag.
                        if (indexAdReturn.getError_code() == 0) {
                            AdBean adBean = indexAdReturn.getAd();

                            // Every ad is scanned. If several have position index_bottom, the last
                            // one wins for both the image and the tag.
                            for (int i = 0; i < adBean.getData().size(); i++) {
                                if (adBean.getData().get(i).getPosition().equals("index_bottom")) {
                                    RequestManager.getInstance().display(adBean.getData().get(i).getImage(), imgMainAd, R.mipmap.main_tab_ad_icon);
                                    // The click listener in initListener reads this tag to open
                                    // the ad.
                                    imgMainAd.setTag(adBean.getData().get(i));
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // On failure the ad view is left unbound.
                        hideProgress();
                    }
                }));
    }

}
