/*
 * Base for the app's activities. onCreate registers the activity with AppManager, then calls the
 * subclass hooks in a fixed order. onDestroy undoes this: it closes the progress dialog,
 * unregisters from EventBus and leaves the stack. It also offers helpers for toasts, a single
 * shared progress dialog, user data read from SharedPreferences, EventBus registration, click
 * analytics, the status bar color and a WebView cookie.
 */
package cn.lorvitro.library.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.lorvitro.library.app.AppManager;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类：入栈、设置布局、绑定控件，再初始化控件和监听
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set to this activity in onCreate so that subclasses and listeners can use it as a Context.
     */
    protected Context context;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The activity joins the stack before its layout exists, so currentActivity can return it
        // even if a later step throws.
        AppManager.getAppManager().addActivity(this);
        // The order matters: the layout must be set before ButterKnife.bind looks up views in it,
        // and initView and initListener then run with bound fields.
        initContentView();
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    /** 设置布局 */
    public abstract void initContentView();

    /** 初始化控件 */
    public abstract void initView();

    /** 设置监听 */
    public abstract void initListener();

    @Override
    protected void onDestroy() {
        // Dismissing first keeps a dialog window from staying attached to a destroyed activity.
        hideProgress();
        // Checking first makes this safe for activities that never called registerEvent.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示进度框，多次调用只显示一个
     */
    public void showProgress(String msg) {
        // A finishing activity gets no dialog, since it would outlive its window.
        if (isFinishing()) {
            return;
        }
        // One dialog is created lazily and then reused, so repeated calls only change the message;
        // touching outside it does not close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Reads from preferences on every call, so it always reflects the latest stored value.
     */
    public String getUserToken() {
        return new SharedPreferencePersonUtil(this).getUserToken();
    }

    public String getPersonUserId() {
        return new SharedPreferencePersonUtil(this).getPersonUserId();
    }

    /**
     * 注册EventBus，销毁时注销
     */
    public void registerEvent() {
        // The check prevents registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 友盟点击统计
     */
    public void uMengIdEvent(String clickId) {
        Map<String, Object> map = new HashMap<>();
        // For clickId "login" the map holds "click_login" → "android", sent as event "login".
        map.put("click_" + clickId, "android");
        MobclickAgent.onEventObject(context, clickId, map);
    }

    public void setStatusBarColor(Activity activity, int color) {
        // setStatusBarColor exists only from API 21; on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Without this flag the window does not draw the status bar background, so the color
            // would not show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * 把用户私有码写入url的cookie，供WebView加载
     */
    public void synCookies(Context context, String url, String privateCode) {
        // createInstance must run before CookieSyncManager.getInstance().sync() below, which
        // writes the cookie to storage.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // privateCode "abc" sets cookie "private_code=abc" for this url; a null code becomes the
        // text "private_code=null".
        cookieManager.setCookie(url, "private_code=" + privateCode);
        CookieSyncManager.getInstance().sync();
    }
}
