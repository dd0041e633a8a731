/*
 * Stand-in for UMeng's MobclickAgent (analytics events). The served UMeng SDK cannot be loaded by the
 * JVM under Robolectric (see UMConfigure); this one records nothing.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    /**
     * Only LEGACY_MANUAL exists in this stub, while UMeng's PageMode also has AUTO, MANUAL and
     * LEGACY_AUTO.
     */
    public enum PageMode {
        LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }
}
