/*
 * Looks up each widget of MainRwdtFragment's layout by id inside a given root view and stores it
 * in the fragment's matching field, then clears those fields again on unbind. The constructor must
 * run first, with the inflated view, before the fragment touches any of these fields. unbind() may
 * run only once after that.
 */
package com.lanrelia.news.luekantoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.widget.CustomListView;

/**
 * Implements Unbinder, so whoever holds this object calls unbind() to let go of the views. Its
 * only state is the target reference.
 */
public class MainRwdtFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). unbind() treats null here as the sign of
   * a second call.
   */
  private MainRwdtFragment target;

  @UiThread
  public MainRwdtFragment_ViewBinding(MainRwdtFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // requested class. The quoted field text only goes into that error message. A layout missing
    // any of these ids therefore makes construction fail at the first missing one, rather than
    // leaving a null field behind.
    target.tvHowToMakeMoney = Utils.findRequiredViewAsType(source, R.id.tv_how_to_make_money, "field 'tvHowToMakeMoney'", TextView.class);
    target.tvCurrentGoldCoin = Utils.findRequiredViewAsType(source, R.id.tv_current_gold_coin, "field 'tvCurrentGoldCoin'", TextView.class);
    // The seven day groups repeat the same text, image and container triple for day 1 to day 7.
    // Adding a day needs a new layout id, a new fragment field, a line here and a matching null
    // line in unbind().
    target.tvSingDay1Coin = Utils.findRequiredViewAsType(source, R.id.tv_sing_day_1_coin, "field 'tvSingDay1Coin'", TextView.class);
    target.imgSingDay1 = Utils.findRequiredViewAsType(source, R.id.img_sing_day_1, "field 'imgSingDay1'", ImageView.class);
    target.llSingDay1 = Utils.findRequiredViewAsType(source, R.id.ll_sing_day_1, "field 'llSingDay1'", LinearLayout.class);
    target.tvSingDay2Coin = Utils.findRequiredViewAsType(source, R.id.tv_sing_day_2_coin, "field 'tvSingDay2Coin'", TextView.class);
    target.imgSingDay2 = Utils.findRequiredViewAsType(source, R.id.img_sing_day_2, "field 'imgSingDay2'", ImageView.class);
    target.llSingDay2 = Utils.findRequiredViewAsType(source, R.id.ll_sing_day_2, "field 'llSingDay2'", LinearLayout.class);
    target.tvSingDay3Coin = Utils.findRequiredViewAsType(source, R.id.tv_sing_day_3_coin, "field 'tvSingDay3Coin'", TextView.class);
    target.imgSingDay3 = Utils.findRequiredViewAsType(source, R.id.img_sing_day_3, "field 'imgSingDay3'", ImageView.class);
    target.llSingDay3 = Utils.findRequiredViewAsType(source, R.id.ll_sing_day_3, "field 'llSingDay3'", LinearLayout.class);
    target.tvSingDay4Coin = Utils.findRequiredViewAsType(source, R.id.tv_sing_day_4_coin, "field 'tvSingDay4Coin'", TextView.class);
    target.imgSingDay4 = Utils.findRequiredViewAsType(source, R.id.img_sing_day_4, "field 'imgSingDay4'", ImageView.class);
    target.llSingDay4 = Utils.findRequiredViewAsType(source, R.id.ll_sing_day_4, "field 'llSingDay4'", LinearLayout.class);
    target.tvSingDay5Coin = Utils.findRequiredViewAsType(source, R.id.tv_sing_day_5_coin, "field 'tvSingDay5Coin'", TextView.class);
    target.imgSingDay5 = Utils.findRequiredViewAsType(source, R.id.img_sing_day_5, "field 'imgSingDay5'", ImageView.class);
    target.llSingDay5 = Utils.findRequiredViewAsType(source, R.id.ll_sing_day_5, "field 'llSingDay5'", LinearLayout.class);
    target.tvSingDay6Coin = Utils.findRequiredViewAsType(source, R.id.tv_sing_day_6_coin, "field 'tvSingDay6Coin'", TextView.class);
    target.imgSingDay6 = Utils.findRequiredViewAsType(source, R.id.img_sing_day_6, "field 'imgSingDay6'", ImageView.class);
    target.llSingDay6 = Utils.findRequiredViewAsType(source, R.id.ll_sing_day_6, "field 'llSingDay6'", LinearLayout.class);
    target.tvSingDay7Coin = Utils.findRequiredViewAsType(source, R.id.tv_sing_day_7_coin, "field 'tvSingDay7Coin'", TextView.class);
    target.imgSingDay7 = Utils.findRequiredViewAsType(source, R.id.img_sing_day_7, "field 'imgSingDay7'", ImageView.class);
    target.llSingDay7 = Utils.findRequiredViewAsType(source, R.id.ll_sing_day_7, "field 'llSingDay7'", LinearLayout.class);
    target.tvToSingIn = Utils.findRequiredViewAsType(source, R.id.tv_to_sing_in, "field 'tvToSingIn'", TextView.class);
    target.tvSingInDes = Utils.findRequiredViewAsType(source, R.id.tv_sing_in_des, "field 'tvSingInDes'", TextView.class);
    // clvData is looked up as the project's CustomListView, so the layout element must be that
    // class or a subclass of it.
    target.clvData = Utils.findRequiredViewAsType(source, R.id.clv_data, "field 'clvData'", CustomListView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the nulling below still has a reference
    // to work with.
    MainRwdtFragment target = this.target;
    // A second unbind() finds the field already null and throws, instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so the binding object itself stops holding the fragment.
    this.target = null;

    // Each field is set to null so the fragment no longer references views of the torn-down
    // layout. This list must mirror the assignments in the constructor.
    target.tvHowToMakeMoney = null;
    target.tvCurrentGoldCoin = null;
    target.tvSingDay1Coin = null;
    target.imgSingDay1 = null;
    target.llSingDay1 = null;
    target.tvSingDay2Coin = null;
    target.imgSingDay2 = null;
    target.llSingDay2 = null;
    target.tvSingDay3Coin = null;
    target.imgSingDay3 = null;
    target.llSingDay3 = null;
    target.tvSingDay4Coin = null;
    target.imgSingDay4 = null;
    target.llSingDay4 = null;
    target.tvSingDay5Coin = null;
    target.imgSingDay5 = null;
    target.llSingDay5 = null;
    target.tvSingDay6Coin = null;
    target.imgSingDay6 = null;
    target.llSingDay6 = null;
    target.tvSingDay7Coin = null;
    target.imgSingDay7 = null;
    target.llSingDay7 = null;
    target.tvToSingIn = null;
    target.tvSingInDes = null;
    target.clvData = null;
    target.tvTask = null;
    target.tvTitle = null;
  }
}
