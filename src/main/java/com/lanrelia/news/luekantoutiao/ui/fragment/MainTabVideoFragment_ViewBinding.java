/*
 * Connects MainTabVideoFragment's title bar, pull-to-refresh wrapper and article list to views
 * under the fragment's layout root, and clears them on unbind.
 */
package com.lanrelia.news.luekantoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;

public class MainTabVideoFragment_ViewBinding implements Unbinder {
  private MainTabVideoFragment target;

  @UiThread
  public MainTabVideoFragment_ViewBinding(MainTabVideoFragment target, View source) {
    // Only the explicit-root constructor exists, because a fragment has no window; source must
    // contain all three ids.
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Looks up swiperefreshlayout and fails with IllegalStateException if it is absent or not a
    // SwipeRefreshLayout.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rcvArticleList = Utils.findRequiredViewAsType(source, R.id.rcv_article_list, "field 'rcvArticleList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once cleared, a repeated unbind() throws "Bindings already cleared."
    this.target = null;

    target.titleBar = null;
    target.swipeRefresh = null;
    target.rcvArticleList = null;
  }
}
