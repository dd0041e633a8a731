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
import com.lanrelia.news.luekantoutiao.adapter.yaoqing.GetRulesReturn;
import com.lanrelia.news.luekantoutiao.app.Api;
import com.lanrelia.news.luekantoutiao.ui.questionnaire.QuestionnaireSurveyActivity;
import com.lanrelia.news.luekantoutiao.utils.AndroidUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RulesWebViewActivity extends BaseActivity {
    public static final String WEBVIEW_API_URL = "WEB_VIEW_URL";
    public static final String WEBVIEW_TITLE = "WEB_VIEW_TITLE";
    private String apiUrl;
    @BindView(R.id.activity_theme) LinearLayout root;
    @BindView(R.id.ib_back) ImageButton ibback;
    @BindView(R.id.ib_close) ImageButton ibClose;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ib_close_right) TextView ibCloseRight;
    @BindView(R.id.wv_theme) WebView mWebView;
    @BindView(R.id.progress) ProgressBar mProgressBar;
    @BindView(R.id.rl_404) RelativeLayout mRl404;
    @BindView(R.id.btn_refresh) Button mBtnRefresh;
    @BindView(R.id.img_normal_top_share_icon) ImageView imgNormalTopShareIcon;
    /**
     * Last HTML body returned by LoadRules, empty until a response arrives; the refresh button
     * reloads it when urlLoading is empty.
     */
    private String htmlData = "";
    private String titler;
    private String urlLoading;
    private String shopId;
    /**
     * When true, back (button or key) always finishes the activity instead of stepping back
     * through WebView history.
     */
    private boolean isAbout;
    /**
     * The no-argument Handler attaches to the looper of the thread that builds the activity.
     * WebView callbacks can post here to toggle the views. Message 404 shows the error panel and
     * hides the WebView; any other code, such as the 0 sent by refresh, does the reverse.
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
    public void initContentView() {
        setContentView(R.layout.activity_webview_theme);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Either extra may be null. The title shown here is replaced by the server's title when
        // LoadRules succeeds.
        apiUrl = intent.getStringExtra(WEBVIEW_API_URL);
        titler = intent.getStringExtra(WEBVIEW_TITLE);

        setStatusBarColor(this, getResources().getColor(R.color.white));
        imgNormalTopShareIcon.setVisibility(View.GONE);
        tvTitle.setText(titler);
        ibCloseRight.setVisibility(View.GONE);
        initWebView();
        LoadRules(apiUrl);
    }

    @Override
    public void initListener() {
        ibCloseRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ibback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes when there is no page to return to or isAbout is set; otherwise it pops
                // one WebView history entry. onKeyDown applies the same rule.
                if (!mWebView.canGoBack() || isAbout) {
                    finish();
                } else {
                    mWebView.goBack();
                }
            }
        });
        mBtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the error panel before reloading. If the reload fails again,
                // onReceivedError sends 404 and the panel comes back.
                handler.sendEmptyMessage(0);
                // TextUtils.isEmpty treats null as empty, so a null urlLoading reloads the stored
                // HTML.
                if (TextUtils.isEmpty(urlLoading)) {
                    // Uses the same base URL and encoding as LoadRules, so relative links in the
                    // page resolve the same way on refresh.
                    mWebView.loadDataWithBaseURL("x-data://base", htmlData, "text/html", "UTF-8", null);
                } else {
                    mWebView.loadUrl(urlLoading);
                }
            }
        });
        imgNormalTopShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDefaultTextEncodingName("UTF-8");

        //加载缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    uri.getScheme();
                }
                // Cookies are synced only for hosts listed in Api.HOSTS, using the stored user
                // private code. Other hosts load without them.
                SharedPreferencePersonUtil sp = new SharedPreferencePersonUtil(context);
                if (Api.HOSTS.contains(uri.getHost())) {
                    synCookies(context, url, sp.getPersonUserPrivateCode());
                }
                // Loads the URL itself and returns true, so the WebView does not also run its
                // default navigation for the same click.
                webView.loadUrl(url);
                return true;
            }

            /**
             * 处理404的情况
             * @param webView
             * @param errorCode
             * @param description
             * @param failingUrl
             */
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Any error reported through this callback shows the error panel, not only HTTP
                // 404; 404 here is just the handler's message code.
                handler.sendEmptyMessage(404);
            }

            /**
             * 处理https
             * @param webView
             * @param sslErrorHandler
             * @param sslError
             */
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling aborts the load on every certificate error rather than continuing
                // past it.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides and a pending redirect_url is loaded, then cleared so it
                // runs once. Example: a child returns code 200 with a redirect; goBack starts a
                // page load, and when that load reports 100 the redirect loads with synced
                // cookies.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(redirect_url)) {
                        SharedPreferencePersonUtil sp = new SharedPreferencePersonUtil(context);
                        if (Api.HOSTS.contains(Uri.parse(redirect_url).getHost())) {
                            synCookies(context, redirect_url, sp.getPersonUserPrivateCode());
                        }
                        mWebView.loadUrl(redirect_url);
                        redirect_url = "";
                    }
                } else {
                    // A new load after a finished one starts below 100, so the hidden bar is shown
                    // again before its progress is set.
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean back = false;
        // Only the first press event is handled, so a held key does not pop several history
        // entries; repeats and other keys go to super. Returning true consumes the press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (!mWebView.canGoBack() || isAbout) {
                finish();
            } else {
                mWebView.goBack();
            }
            back = true;
        } else {
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void showUpdateDialog(String downloadUrl, String message) {
    }

    /**
     * Written by onActivityResult and read and cleared by onProgressChanged; an empty string means
     * no redirect is pending.
     */
    String redirect_url = "";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 and 200 are app-level codes; 200 is not Activity.RESULT_OK, which is -1. The
        // WebView goes back first, and the stored redirect then loads when that navigation
        // finishes.
        switch (requestCode) {
            case 1000:
                if (resultCode == 200) {
                    mWebView.goBack();
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        redirect_url = extras.getString("redirect_url");
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    ///<editor-fold desc="function define">
    private void LoadRules(String _apiUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        // Both callbacks call hideProgress, so the indicator clears whether the request succeeds
        // or fails.
        showProgress("");
        NetCenter.sendRequest(_apiUrl, new VolleyListener(GetRulesReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                GetRulesReturn data = (GetRulesReturn) object;
                // The response replaces both the cached HTML used by refresh and the toolbar
                // title.
                htmlData = data.getBody();
                titler = data.getTitle();
                tvTitle.setText(titler);
                mWebView.loadDataWithBaseURL("x-data://base", htmlData, "text/html", "UTF-8", null);
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
            }
        }));
    }

    /**
     * Sends the token and award type through the encoded request. Only error_code 0 posts
     * EventRefreshRwdt with isRefresh set on the default EventBus; other codes and errors just
     * hide progress.
     */
    private void LoadAward(String type) {
        String url = "https://news.app.example/index.php/api/yaoqing/award/";
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("type", type);
        NetCenter.sendRequestWithEncode(url, params, new VolleyListener(AwardReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                AwardReturn data = (AwardReturn) object;
                if (data.getError_code() == 0) {
                    QuestionnaireSurveyActivity.EventRefreshRwdt event = new QuestionnaireSurveyActivity.EventRefreshRwdt();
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


    ///</editor-fold>

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the content view after super.onCreate returns.
        ButterKnife.bind(this);
    }
}
