/*
 * Stand-in for the ad SDK's feed ad view LionInfoStreamView (com.check.ox.sdk, not served by Maven
 * Central). Like LionStreamerView it stays empty and reports that no ad was received.
 */
package com.check.ox.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class LionInfoStreamView extends LionStreamerView {

    public LionInfoStreamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
