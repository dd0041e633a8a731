/*
 * Hosts a web page inside the app: initView reads the address and title from the launching Intent,
 * picks the header text and, for articles, shows the share icon and requests the reading reward,
 * then initWebView configures the WebView and starts the first load. Before any load whose host is
 * in Api.HOSTS, synCookies is given the user's private code, so pages on those hosts get the login
 * cookie. The WebView callbacks and the refresh button switch between the page and the error
 * layout by posting to handler, and onActivityResult queues redirect_url, which the chrome client
 * loads once the current page finishes.
 */
package com.lanrelia.news.luekantoutiao.ui;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.adapter.yaoqing.AwardReturn;
import com.lanrelia.news.luekantoutiao.app.Api;
import com.lanrelia.news.luekantoutiao.ui.questionnaire.QuestionnaireSurveyActivity;
import com.lanrelia.news.luekantoutiao.utils.AndroidUtils;
import com.lanrelia.news.luekantoutiao.utils.ShareManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 主题文章的网页界面
 */

public class ThemeWebViewActivity extends BaseActivity{

    /**
     * Intent extra keys under which callers pass the page address and the header title.
     */
    public static final String WEBVIEW_URL = "WEB_VIEW_URL";
    public static final String WEBVIEW_TITLE = "WEB_VIEW_TITLE";

    @BindView(R.id.activity_theme)
    LinearLayout root;
    @BindView(R.id.ib_back)
    ImageButton ibback;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;//文章标题
    @BindView(R.id.ib_close_right)
    TextView ibCloseRight;
    @BindView(R.id.img_normal_top_share_icon)
    ImageView imgNormalTopShareIcon;

    @BindView(R.id.wv_theme) WebView mWebView;
    @BindView(R.id.progress) ProgressBar mProgressBar;
    @BindView(R.id.rl_404) RelativeLayout mRl404;
    @BindView(R.id.btn_refresh) Button mBtnRefresh;
    private String url;//地址
    private String titler;
    private boolean isAbout;//是否是关于等静态界面


    @Override
    public void initContentView() {
        setContentView(R.layout.activity_webview_theme);
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra(WEBVIEW_URL);
        titler = getIntent().getStringExtra(WEBVIEW_TITLE);

        setStatusBarColor(this, getResources().getColor(R.color.white));
        imgNormalTopShareIcon.setVisibility(View.GONE);
        //阅读领金币还是原来的标题
        if (getIntent().getBooleanExtra("article",false)){
            imgNormalTopShareIcon.setVisibility(View.VISIBLE);
            tvTitle.setText(titler);
            LoadAward("read_article");
        }else if (getIntent().getBooleanExtra("shop",false)){
            tvTitle.setText("我是商户");
        }else if (getIntent().getBooleanExtra("instructions",false)){
            tvTitle.setText("使用说明");
        }else {
            tvTitle.setText(titler);
        }

        ibCloseRight.setVisibility(View.GONE);

        initWebView();
    }

    @Override
    public void initListener() {

        ibCloseRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ibback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button pops WebView history first and closes the screen only when there
                // is no history, or when isAbout is set.
                if (mWebView.canGoBack() && !isAbout) {
                    mWebView.goBack(); //返回上个页面
                } else {
                    finish(); //关闭页面
                }
            }
        });
        mBtnRefresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Message 0 hides the error layout and shows the WebView again before the reload
                // starts; an error during the reload posts 404 and hides it again.
                handler.sendEmptyMessage(0);
                if (TextUtils.isEmpty(urlLoading)) {
                    mWebView.loadUrl(url);
                }else {
                    mWebView.loadUrl(urlLoading);
                }

            }
        });

        //分享传递文章的url过去
        imgNormalTopShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShareArticle();
            }
        });

    }

    /**
     * Shares the header title and the original address, not the current page, with no image,
     * anchored on the root layout.
     */
    private void toShareArticle() {
        String text = titler;
        String imageUrl = "";
        String shareUrl = url;

        ShareManager shareManager = ShareManager.getInstance(this);
        shareManager.showSharePopwin(text,imageUrl, shareUrl,root,"share_article");

    }

    private String shopId;

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript and DOM storage are on and no cache is used, so every load goes to the
        // network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDefaultTextEncodingName("UTF-8");

        //缓存模式如下：
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, HTTP resources are never loaded into an HTTPS page.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // 设置支持DomStorage API
        webSettings.setDomStorageEnabled(true);

        // 不设置WebViewClient，点击链接会调用系统的浏览器打开网页
        mWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Uri uri = Uri.parse(url);

                if (uri!=null){
                    uri.getScheme();
                }
                SharedPreferencePersonUtil sp = new SharedPreferencePersonUtil(context);
                if (Api.HOSTS.contains(uri.getHost())) {
                    synCookies(context, url, sp.getPersonUserPrivateCode());
                }
                view.loadUrl(url);// 让内核加载新地址
                return true;
                // 返回true，代表事件已处理，事件流在此终止。
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error swaps the page for the error layout; the refresh button is the
                // way back.
                handler.sendEmptyMessage(404);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Certificate errors always cancel the load rather than proceed.
                handler.cancel();// 证书无效时不加载
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                //添加判空
                if ("二维码".equals(titler)){
                    tvTitle.setText(titler);
                }else {
                    String title=view.getTitle();
                    tvTitle.setText(title);
                }

            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the bar is shown and advanced; at 100 it is hidden. Any pending
                // redirect_url is loaded then, and cleared so it loads only once.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(redirect_url)) {
                        SharedPreferencePersonUtil sp = new SharedPreferencePersonUtil(context);
                        if (Api.HOSTS.contains(Uri.parse(redirect_url).getHost())) {
                            synCookies(context, redirect_url, sp.getPersonUserPrivateCode());
                        }
                        mWebView.loadUrl(redirect_url);// 让内核加载新地址
                        redirect_url = "";
                    }
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                //添加判空
                if (title.contains("http://home.example")||title.contains("https://home.example")){
                    //如果时首页的临时地址，则不显示
                    tvTitle.setText("");
                }else {
                    if ("二维码".equals(titler)){
                        tvTitle.setText(titler);
                    }else {
                        tvTitle.setText(title);

                    }
                }

                super.onReceivedTitle(view, title);
            }
        });

        /**加載页面*/
        if(!TextUtils.isEmpty(url)){
            SharedPreferencePersonUtil sp = new SharedPreferencePersonUtil(context);
            if (Api.HOSTS.contains(Uri.parse(url).getHost())) {
                synCookies(context, url, sp.getPersonUserPrivateCode());
            }
            mWebView.loadUrl(url);// 让内核加载新地址
        }
    }

    //返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first KEYCODE_BACK event is handled, so holding the key does not skip several
        // pages; other keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (mWebView.canGoBack() && !isAbout) {
                mWebView.goBack(); //返回上个页面
            } else {
                finish(); //关闭页面
            }
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When isAbout is set, the address is reloaded on every resume so the static page is shown
        // fresh.
        if (!TextUtils.isEmpty(url) && isAbout){
            mWebView.setVisibility(View.VISIBLE);
            mWebView.loadUrl(url);// 让内核加载新地址
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void showUpdateDialog(String downloadUrl, String message) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request 1000 and code 200 steps back one page and stores the returned
        // redirect_url, which onProgressChanged loads when that page reaches 100%.
        if(requestCode == 1000 && resultCode == 200){
            mWebView.goBack();
            if (data != null) {
                redirect_url =  data.getExtras().getString("redirect_url");
            }
        }
    }

    String redirect_url = "";
    private int i = -1;
    private String urlLoading;

    /**
     * Acts as a two-state switch: what 404 shows the error layout and hides the WebView, and any
     * other value does the reverse.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 404) {
                AndroidUtils.setVisibility(mRl404, true);
                AndroidUtils.setVisibility(mWebView, false);

            } else {
                AndroidUtils.setVisibility(mRl404, false);
                AndroidUtils.setVisibility(mWebView, true);
            }
        }
    };
    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    //阅读文章领取金币接口
    private void LoadAward(String type){
        // Posts the user token and the reward type; a response with error_code 0 sends
        // EventRefreshRwdt with isRefresh true through EventBus so that subscribers reload. The
        // progress indicator is hidden on success and on error alike.
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("type", type);
        NetCenter.sendRequestWithEncode("https://api.example/index.php/api/yaoqing/award/", params, new VolleyListener(AwardReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                AwardReturn returnData=(AwardReturn)object;
                if (returnData.getError_code() == 0) {
                    QuestionnaireSurveyActivity.EventRefreshRwdt event=new QuestionnaireSurveyActivity.EventRefreshRwdt();
                    event.isRefresh = true;

                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through ThemeWebViewActivity_ViewBinding from the activity's
        // window, so the content view must already be set.
        ButterKnife.bind(this);
    }

}
