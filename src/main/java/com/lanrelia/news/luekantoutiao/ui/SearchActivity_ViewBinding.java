/*
 * Connects SearchActivity's view fields to the views in its layout and later clears them. The
 * constructor looks up the back area, keyword input, tag flow layout and search button by id.
 * unbind() drops those references and may run only once.
 */
package com.lanrelia.news.luekantoutiao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.widget.TagView.FlowTagLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout; the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type, so the layout must define all four ids.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.editSearchKeyword = Utils.findRequiredViewAsType(source, R.id.edit_search_keyword, "field 'editSearchKeyword'", EditText.class);
    target.flowTag = Utils.findRequiredViewAsType(source, R.id.flow_tag, "field 'flowTag'", FlowTagLayout.class);
    target.tvToSearch = Utils.findRequiredViewAsType(source, R.id.tv_to_search, "field 'tvToSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind() fail at the check above instead of clearing
    // the fields again.
    this.target = null;

    target.llBack = null;
    target.editSearchKeyword = null;
    target.flowTag = null;
    target.tvToSearch = null;
  }
}
