/*
 * Shows a short toast whose text comes from a string resource.
 */
package cn.lorvitro.library.utils;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
