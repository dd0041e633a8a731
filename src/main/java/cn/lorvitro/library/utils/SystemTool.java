/*
 * Returns the app's version name by delegating to CommonUtils.
 */
package cn.lorvitro.library.utils;

import android.content.Context;

public class SystemTool {

    public static String getVersionName(Context context) {
        return CommonUtils.getVersionName(context);
    }
}
