/*
 * Connects MainActivity's annotated fields and tab clicks to views from its layout, and undoes
 * this in unbind. The constructor looks up each required view by id, stores it in the activity's
 * field, and attaches debouncing click listeners that forward to the four onBtnTab...Clicked
 * handlers. It keeps each clicked view in a field so its listener can be removed later. buttonList
 * is filled in the order home, video, person, rwdt, which switchUI relies on. unbind clears the
 * target, the fields and the listeners, and a second call throws IllegalStateException.
 */
package com.lanrelia.news.luekantoutiao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrelia.news.luekantoutiao.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private MainActivity target;

  /**
   * view2131230776 holds the home button, view2131230779 the video button, view2131230777 the
   * person button and view2131230778 the rwdt button, kept so unbind can detach their listeners.
   */
  private View view2131230776;

  private View view2131230779;

  private View view2131230777;

  private View view2131230778;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the string
    // names the field in that error.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", LinearLayout.class);
    target.tvMainAdPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_main_ad_placeholder, "field 'tvMainAdPlaceholder'", TextView.class);
    target.imgMainAd = Utils.findRequiredViewAsType(source, R.id.img_main_ad, "field 'imgMainAd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_tab_home, "method 'onBtnTabHomeClicked'");
    view2131230776 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnTabHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_video, "method 'onBtnTabVideoClicked'");
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnTabVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_person, "method 'onBtnTabPersonClicked'");
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnTabPersonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_rwdt, "method 'onBtnTabRwdtClicked'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnTabRwdtClicked();
      }
    });
    // The argument order here sets buttonList indexes 0 to 3 that switchUI selects.
    target.buttonList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btn_tab_home, "field 'buttonList'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.btn_tab_video, "field 'buttonList'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.btn_tab_person, "field 'buttonList'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.btn_tab_rwdt, "field 'buttonList'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the views and the activity.
    target.flContent = null;
    target.bottomBar = null;
    target.tvMainAdPlaceholder = null;
    target.imgMainAd = null;
    target.buttonList = null;

    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
  }
}
