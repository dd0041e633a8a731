/*
 * Stand-in for the ad SDK com.check.ox.sdk (LionSDK), which Maven Central does not serve. Ad services
 * are not rebuilt here: init does nothing, and the ad views load no ad.
 */
package com.check.ox.sdk;

import android.content.Context;

public class LionSDK {

    public static void init(Context context) {
    }
}
