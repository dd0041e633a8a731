/*
 * Connects WithdrawalRecordActivity's title bar and record list fields to layout views, and clears
 * them again on unbind.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;

public class WithdrawalRecordActivity_ViewBinding implements Unbinder {
  private WithdrawalRecordActivity target;

  @UiThread
  public WithdrawalRecordActivity_ViewBinding(WithdrawalRecordActivity target) {
    // Searches from the window's decor view, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalRecordActivity_ViewBinding(WithdrawalRecordActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched view type throws IllegalStateException that names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvDataList = Utils.findRequiredViewAsType(source, R.id.rv_data_list, "field 'rvDataList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Later calls hit the check above and throw.
    this.target = null;

    target.titleBar = null;
    target.rvDataList = null;
  }
}
