/*
 * Tracks at most one selected View among those passed to selected, and clears the previous view's
 * selected state when another is chosen.
 */
package cn.lorvitro.library.utils;

import android.content.Context;
import android.view.View;

/**
 * 单选：选中一个View时取消上一个的选中状态
 */
public class RadioViewGroup {

    /** 再次点击已选中的View是否取消选中 */
    private boolean cancelable;
    private View selectedView;

    public RadioViewGroup(Context context, boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void selected(View view) {
        // Reselecting the current view clears it only when cancelable; otherwise the call does
        // nothing.
        if (view == selectedView) {
            if (cancelable) {
                view.setSelected(false);
                selectedView = null;
            }
            return;
        }
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        view.setSelected(true);
        selectedView = view;
    }
}
