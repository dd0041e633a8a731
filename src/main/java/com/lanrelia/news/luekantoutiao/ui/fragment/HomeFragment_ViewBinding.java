/*
 * Connects HomeFragment's fields to views inside the fragment's inflated layout: the title logo,
 * search entry, category list and its container, pull-to-refresh wrapper, article list, and two
 * advertisement images with their containers. There is only the two-argument constructor, because
 * a fragment has no window to take a root from. unbind() clears the same ten fields and may run
 * once.
 */
package com.lanrelia.news.luekantoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrelia.news.luekantoutiao.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * source must be the root of the fragment's own layout, since every id is searched beneath it.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // tvHomeTitleLogoIcon is fetched as an ImageView despite its prefix; the class passed here,
    // not the field's name, must match the layout.
    target.tvHomeTitleLogoIcon = Utils.findRequiredViewAsType(source, R.id.tv_home_title_logo_icon, "field 'tvHomeTitleLogoIcon'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.rvAllType = Utils.findRequiredViewAsType(source, R.id.rv_all_type, "field 'rvAllType'", RecyclerView.class);
    target.llAllType = Utils.findRequiredViewAsType(source, R.id.ll_all_type, "field 'llAllType'", LinearLayout.class);
    // The id swiperefreshlayout differs from the field name; the quoted string only labels the
    // error message.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rcvArticleList = Utils.findRequiredViewAsType(source, R.id.rcv_article_list, "field 'rcvArticleList'", RecyclerView.class);
    target.imgHomeTopAd = Utils.findRequiredViewAsType(source, R.id.img_home_top_ad, "field 'imgHomeTopAd'", ImageView.class);
    target.llHomeTopAd = Utils.findRequiredViewAsType(source, R.id.ll_home_top_ad, "field 'llHomeTopAd'", LinearLayout.class);
    target.imgHomeRightBottomAd = Utils.findRequiredViewAsType(source, R.id.img_home_right_bottom_ad, "field 'imgHomeRightBottomAd'", ImageView.class);
    target.llHomeRightBottomAd = Utils.findRequiredViewAsType(source, R.id.ll_home_right_bottom_ad, "field 'llHomeRightBottomAd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a second unbind() throw at the check above.
    this.target = null;

    // Releases all view references so the fragment holds no views after unbinding.
    target.tvHomeTitleLogoIcon = null;
    target.tvSearch = null;
    target.rvAllType = null;
    target.llAllType = null;
    target.swipeRefresh = null;
    target.rcvArticleList = null;
    target.imgHomeTopAd = null;
    target.llHomeTopAd = null;
    target.imgHomeRightBottomAd = null;
    target.llHomeRightBottomAd = null;
  }
}
