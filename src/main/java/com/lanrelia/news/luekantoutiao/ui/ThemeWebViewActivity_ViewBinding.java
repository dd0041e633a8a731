/*
 * Looks up each view by id in a root view, casts it and stores it in the matching
 * ThemeWebViewActivity field, and clears those fields again in unbind. The one-argument
 * constructor searches the activity's decor view. unbind releases the target first, so calling it
 * twice throws instead of clearing again.
 */
package com.lanrelia.news.luekantoutiao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrelia.news.luekantoutiao.R;

public class ThemeWebViewActivity_ViewBinding implements Unbinder {
  private ThemeWebViewActivity target;

  @UiThread
  public ThemeWebViewActivity_ViewBinding(ThemeWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeWebViewActivity_ViewBinding(ThemeWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type, and the quoted
    // field name goes into that error message.
    target.root = Utils.findRequiredViewAsType(source, R.id.activity_theme, "field 'root'", LinearLayout.class);
    target.ibback = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibback'", ImageButton.class);
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibCloseRight = Utils.findRequiredViewAsType(source, R.id.ib_close_right, "field 'ibCloseRight'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_theme, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mRl404 = Utils.findRequiredViewAsType(source, R.id.rl_404, "field 'mRl404'", RelativeLayout.class);
    target.mBtnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mBtnRefresh'", Button.class);
    target.imgNormalTopShareIcon = Utils.findRequiredViewAsType(source, R.id.img_normal_top_share_icon, "field 'imgNormalTopShareIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeWebViewActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.ibback = null;
    target.ibClose = null;
    target.tvTitle = null;
    target.ibCloseRight = null;
    target.mWebView = null;
    target.mProgressBar = null;
    target.mRl404 = null;
    target.mBtnRefresh = null;
    target.imgNormalTopShareIcon = null;
  }
}
