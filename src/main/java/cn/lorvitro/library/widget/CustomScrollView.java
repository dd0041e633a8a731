/*
 * A ScrollView with only the constructor used when it is inflated from a layout.
 */
package cn.lorvitro.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 个人中心页的滚动容器
 */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
