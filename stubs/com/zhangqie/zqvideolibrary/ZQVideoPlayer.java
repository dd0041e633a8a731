/*
 * Stand-in for the ZQ video player library (com.zhangqie.zqvideolibrary), which no registry serves.
 * A player view that keeps the data source it was set up with and plays nothing.
 */
package com.zhangqie.zqvideolibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZQVideoPlayer extends FrameLayout {

    public Object[] dataSourceObjects;

    public ZQVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** screen: 1 = 列表/普通窗口; objects: 标题等 */
    public void setUp(String url, int screen, Object... objects) {
        dataSourceObjects = new Object[]{url};
    }

    /** 这里不播放 */
    public void startVideo() {
    }

    /** 没有在播放的视频, 没有要释放的 */
    public static void releaseAllVideos() {
    }
}
