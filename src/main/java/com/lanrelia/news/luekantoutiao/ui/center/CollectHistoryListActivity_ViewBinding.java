/*
 * Binds the views of CollectHistoryListActivity and releases them again. The constructors look up
 * each view by id in a source view and assign it to the matching field of the target. unbind nulls
 * those fields and the target reference, and a second unbind throws.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;

public class CollectHistoryListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between binding and unbind; unbind uses null here to detect that it already ran.
   */
  private CollectHistoryListActivity target;

  @UiThread
  public CollectHistoryListActivity_ViewBinding(CollectHistoryListActivity target) {
    // Uses the activity window's decor view as the root, so every id is searched in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectHistoryListActivity_ViewBinding(CollectHistoryListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // quoted field name is used to say which field failed.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvMyCollect = Utils.findRequiredViewAsType(source, R.id.tv_my_collect, "field 'tvMyCollect'", TextView.class);
    target.tvMyHistory = Utils.findRequiredViewAsType(source, R.id.tv_my_history, "field 'tvMyHistory'", TextView.class);
    target.tvMyCollectLine = Utils.findRequiredViewAsType(source, R.id.tv_my_collect_line, "field 'tvMyCollectLine'", TextView.class);
    target.tvMyHistoryLine = Utils.findRequiredViewAsType(source, R.id.tv_my_history_line, "field 'tvMyHistoryLine'", TextView.class);
    target.rcvArticleList = Utils.findRequiredViewAsType(source, R.id.rcv_article_list, "field 'rcvArticleList'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.rlEditContent = Utils.findRequiredViewAsType(source, R.id.rl_edit_content, "field 'rlEditContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectHistoryListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the check above catches any later call.
    this.target = null;

    // Dropping the view references lets the views be freed while this binding object is still
    // held.
    target.titleBar = null;
    target.tvMyCollect = null;
    target.tvMyHistory = null;
    target.tvMyCollectLine = null;
    target.tvMyHistoryLine = null;
    target.rcvArticleList = null;
    target.swipeRefresh = null;
    target.tvClose = null;
    target.tvDelete = null;
    target.rlEditContent = null;
  }
}
