/*
 * Static helpers that read app, device and storage state from a Context: keyboard hiding, app
 * label and version, a device identifier and whether external storage is mounted. Both version
 * lookups share getPackageInfo, which yields null when the package is not found, so the two
 * version getters fall back to a default instead of throwing.
 */
package cn.lorvitro.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CommonUtils {

    /**
     * 隐藏软键盘
     */
    public static void hideKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token still lets the keyboard be hidden
        // for the whole window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 关闭输入框的软键盘
     */
    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 设备标识：IMEI，无权限或取不到时用ANDROID_ID，不返回null
     */
    public static String getPhoneIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getDeviceId();
        } catch (SecurityException e) {
            // Android 10起普通应用不能读取IMEI
        }
        // Falls back when the device id is null or empty; the final check turns a null ANDROID_ID
        // into an empty string.
        if (StringUtils.isNullOrEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Gives 0 when the package info can't be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Gives an empty string when the package info can't be read.
        return info == null ? "" : info.versionName;
    }

    public static boolean isExistSdcard() {
        // True only for the fully mounted state; read-only or absent storage gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
