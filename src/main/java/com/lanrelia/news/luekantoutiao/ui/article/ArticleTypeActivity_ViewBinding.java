/*
 * Binds ArticleTypeActivity's title bar and type list fields to layout views by id, and clears
 * both fields when unbound.
 */
package com.lanrelia.news.luekantoutiao.ui.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;

public class ArticleTypeActivity_ViewBinding implements Unbinder {
  private ArticleTypeActivity target;

  @UiThread
  public ArticleTypeActivity_ViewBinding(ArticleTypeActivity target) {
    // Searches from the decor view, which covers the activity's entire content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleTypeActivity_ViewBinding(ArticleTypeActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException that quotes the field
    // description.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvAllType = Utils.findRequiredViewAsType(source, R.id.rv_all_type, "field 'rvAllType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind() throws at the check above.
    this.target = null;

    target.titleBar = null;
    target.rvAllType = null;
  }
}
