/*
 * Stand-in for MobSDK (com.mob.MobSDK), which ShareSDK needs initialised; Maven Central does not
 * serve it. There is no Mob account here, so init does nothing.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
