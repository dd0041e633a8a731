/*
 * Sends verbose log messages under one fixed tag.
 */
package cn.lorvitro.library.utils;

import android.util.Log;

public class Logger {

    private static final String TAG = "lorvitro";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}
