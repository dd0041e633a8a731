/*
 * Converts dp to whole pixels using either the system display metrics or those of a given Context.
 */
package cn.lorvitro.library.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class PixelUtil {

    /**
     * dp转px，使用系统屏幕密度
     */
    public static int dp2px(float dp) {
        return dp2px(dp, Resources.getSystem());
    }

    public static int dp2px(float dp, Context context) {
        return dp2px(dp, context.getResources());
    }

    private static int dp2px(float dp, Resources resources) {
        // Adding 0.5 before truncation rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 is 4.5, which gives 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()) + 0.5f);
    }
}
