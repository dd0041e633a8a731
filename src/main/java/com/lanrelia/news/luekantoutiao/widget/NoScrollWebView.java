/*
 * WebView that grows as tall as its content so that an enclosing ScrollView, not the WebView,
 * scrolls.
 */
package com.lanrelia.news.luekantoutiao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 高度随内容撑开、自身不滚动的WebView，用于文章详情的ScrollView里
 */
public class NoScrollWebView extends WebView {

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec becomes AT_MOST with the largest size MeasureSpec can hold (MAX_VALUE >>
        // 2), which lifts the parent's height limit.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
