/*
 * Stand-in for the ad SDK's banner view LionStreamerView (com.check.ox.sdk, not served by Maven
 * Central). It inflates from layout XML and stays empty: loadAd loads no ad and reports, on the main
 * thread, that none was received.
 */
package com.check.ox.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LionStreamerView extends FrameLayout {

    private LionListener mListener;

    public LionStreamerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(LionListener listener) {
        mListener = listener;
    }

    public void loadAd(int slotId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onFailedToReceiveAd();
                }
            }
        });
    }

    public void destroy() {
        mListener = null;
    }
}
