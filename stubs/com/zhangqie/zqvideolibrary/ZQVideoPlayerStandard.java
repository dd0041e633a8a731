/*
 * Stand-in for the ZQ video player's standard view (com.zhangqie.zqvideolibrary, not served by any
 * registry): it shows the cover in thumbImageView and plays nothing.
 */
package com.zhangqie.zqvideolibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ZQVideoPlayerStandard extends ZQVideoPlayer {

    public ImageView thumbImageView;

    public ZQVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 点击封面上的信息层后播放(调用方已隐藏该层) */
    public void toPlayVideo(View infoView) {
        startVideo();
    }
}
