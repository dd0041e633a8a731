/*
 * Stand-in for the ad SDK's LionListener (com.check.ox.sdk, not served by Maven Central): what an ad
 * view reports. Here only onFailedToReceiveAd is ever called.
 */
package com.check.ox.sdk;

public interface LionListener {

    void onReceiveAd();

    void onFailedToReceiveAd();

    void onLoadFailed();

    void onCloseClick();

    void onAdClick();

    void onAdExposure();
}
