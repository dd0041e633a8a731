/*
 * Binds MyIncomeActivity's five annotated view fields by looking up each id in a source view and
 * casting the result to the field's declared type. The one-argument constructor uses the activity
 * window's decor view as the source. unbind nulls every bound field and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;

public class MyIncomeActivity_ViewBinding implements Unbinder {
  private MyIncomeActivity target;

  @UiThread
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent from the layout or the view has a
    // different type. The description string names the field in that failure.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvMyCoins = Utils.findRequiredViewAsType(source, R.id.tv_my_coins, "field 'tvMyCoins'", TextView.class);
    target.tvYesterdayCoins = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_coins, "field 'tvYesterdayCoins'", TextView.class);
    target.rvDataList = Utils.findRequiredViewAsType(source, R.id.rv_data_list, "field 'rvDataList'", RecyclerView.class);
    target.tvWithdrawDeposit = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_deposit, "field 'tvWithdrawDeposit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what lets a repeated unbind be detected by the null check
    // above.
    this.target = null;

    target.titleBar = null;
    target.tvMyCoins = null;
    target.tvYesterdayCoins = null;
    target.rvDataList = null;
    target.tvWithdrawDeposit = null;
  }
}
