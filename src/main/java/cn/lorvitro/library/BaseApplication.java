/*
 * Application subclass that keeps its own instance in a static field for global access and starts
 * the request layer in onCreate. It also holds the logged-in user, cached in memory and written
 * through to SharedPreferences, and the stored user id decides whether anyone is logged in.
 */
package cn.lorvitro.library;

import android.app.Application;

import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.lorvitro.library.utils.StringUtils;

public class BaseApplication extends Application {

    /** 数据库名称 */
    public static String DB_NAME = "lorvitro.db";

    /** 请求签名key的一部分 */
    public static String k = "YOUR_SIGN_KEY_APP";

    private static BaseApplication instance;

    private LoginUserReturn.BaseLoginUser loginUser;

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs after instance is set, so code started by RequestManager.init can already call
        // getInstance.
        RequestManager.init(this);
    }

    /**
     * 保存登录用户信息（内存和SharedPreference）
     */
    public void setLoginInfo(LoginUserReturn.BaseLoginUser user) {
        loginUser = user;
        // Updates the in-memory copy and the stored copy together, so the next getLoginInfo finds
        // them consistent.
        new SharedPreferencePersonUtil(this).setLoginUser(user);
    }

    /**
     * 获取登录用户信息，未登录返回null
     */
    public LoginUserReturn.BaseLoginUser getLoginInfo() {
        SharedPreferencePersonUtil sp = new SharedPreferencePersonUtil(this);
        // An empty or null stored user id means logged out and clears the memory copy, even if one
        // is cached; otherwise the memory copy is filled from preferences only on the first call.
        if (StringUtils.isNullOrEmpty(sp.getPersonUserId())) {
            loginUser = null; // 已退出登录
        } else if (loginUser == null) {
            loginUser = sp.getLoginUser();
        }
        return loginUser;
    }
}
