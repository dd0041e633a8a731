/*
 * Stand-in for UMeng's UMConfigure (analytics set-up). Maven Central serves UMeng's common SDK
 * (com.umeng.umsdk:common), but its classes carry no stack map frames and the JVM under Robolectric
 * refuses to load them (VerifyError), so this stand-in takes its place. It records nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setProcessEvent(boolean processEvent) {
    }
}
