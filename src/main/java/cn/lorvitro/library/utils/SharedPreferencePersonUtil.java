/*
 * Wraps the private "person" preferences file. It reads and writes the user's token, id, avatar,
 * private code and username, plus JSON copies of the login user and the user info. Every write
 * goes through apply, so later reads see the change at once while the disk write happens in the
 * background. The password is kept in a static field shared by all instances for the life of the
 * process.
 */
package cn.lorvitro.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.entitys.UserInfoReturn;

import com.google.gson.Gson;

/**
 * 用户信息存储：token、登录用户、用户资料、私有码、用户名；密码只留在内存里（注册后带入登录页），不写进文件
 */
public class SharedPreferencePersonUtil {

    private static final String NAME = "person";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_PRIVATE_CODE = "private_code";
    private static final String KEY_LOGIN_USER = "login_user";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";

    /**
     * Static, so a value set through one instance is read back through any other; it is lost when
     * the process ends.
     */
    private static String password = "";

    private SharedPreferences sp;

    public SharedPreferencePersonUtil(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getUserToken() {
        return sp.getString(KEY_TOKEN, "");
    }

    public void setUserToken(String token) {
        sp.edit().putString(KEY_TOKEN, token).apply();
    }

    public String getPersonUserId() {
        return sp.getString(KEY_USER_ID, "");
    }

    public String getPersonUserAvatar() {
        return sp.getString(KEY_AVATAR, "");
    }

    public void setPersonUserAvatar(String avatar) {
        sp.edit().putString(KEY_AVATAR, avatar).apply();
    }

    public String getPersonUserPrivateCode() {
        return sp.getString(KEY_PRIVATE_CODE, "");
    }

    public String getPersonUsername() {
        return sp.getString(KEY_USERNAME, "");
    }

    public String getPersonPassword() {
        return password;
    }

    public void setPersonUsername(String username) {
        sp.edit().putString(KEY_USERNAME, username).apply();
    }

    public void setPersonPassword(String password) {
        // Removes any password stored in the file under this key before keeping the new one in
        // memory.
        sp.edit().remove(KEY_PASSWORD).apply();
        SharedPreferencePersonUtil.password = password;
    }

    /**
     * 保存登录用户
     */
    public void setLoginUser(LoginUserReturn.BaseLoginUser user) {
        // One edit stores the id, avatar and private code under their own keys, plus the whole
        // user as JSON, and applies them together.
        sp.edit().putString(KEY_USER_ID, user.getUser_id())
                .putString(KEY_AVATAR, user.getAvatar())
                .putString(KEY_PRIVATE_CODE, user.getPrivate_code())
                .putString(KEY_LOGIN_USER, new Gson().toJson(user))
                .apply();
    }

    public LoginUserReturn.BaseLoginUser getLoginUser() {
        // Parses the JSON written by setLoginUser; when nothing has been saved, the stored default
        // is null.
        return new Gson().fromJson(sp.getString(KEY_LOGIN_USER, null), LoginUserReturn.BaseLoginUser.class);
    }

    /**
     * 保存用户资料
     */
    public void setUserInfo(UserInfoReturn.BaseUserInfo userInfo) {
        sp.edit().putString(KEY_USER_INFO, new Gson().toJson(userInfo)).apply();
    }

    /**
     * 退出登录时清除用户信息
     */
    public void clearUserInfo() {
        // The token and username are left in place.
        sp.edit().remove(KEY_USER_ID)
                .remove(KEY_AVATAR)
                .remove(KEY_PRIVATE_CODE)
                .remove(KEY_LOGIN_USER)
                .remove(KEY_USER_INFO)
                .apply();
    }
}
