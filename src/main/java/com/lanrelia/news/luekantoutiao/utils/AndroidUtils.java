/*
 * Holds a single static view helper. The private constructor keeps the class from being
 * instantiated.
 */
package com.lanrelia.news.luekantoutiao.utils;

import android.view.View;

/**
 * 视图相关的小工具
 */
public final class AndroidUtils {

    private AndroidUtils() {
    }

    /**
     * 显示或隐藏（GONE）视图，视图为空时不做处理
     */
    public static void setVisibility(View view, boolean visible) {
        if (view != null) {
            // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
