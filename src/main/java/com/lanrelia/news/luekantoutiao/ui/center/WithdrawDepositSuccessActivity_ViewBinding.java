/*
 * Binds WithdrawDepositSuccessActivity's title bar, amount text and completion button fields to
 * layout views by id, and releases them on unbind. The single-argument constructor only supplies
 * the window's decor view as the root.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;

public class WithdrawDepositSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawDepositSuccessActivity target;

  @UiThread
  public WithdrawDepositSuccessActivity_ViewBinding(WithdrawDepositSuccessActivity target) {
    // The decor view contains the full activity layout, so every id below is searched there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDepositSuccessActivity_ViewBinding(WithdrawDepositSuccessActivity target, View source) {
    this.target = target;

    // Required lookups: an absent id or a view of another class throws IllegalStateException with
    // the quoted field name.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvWithdrawDepositMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_deposit_money, "field 'tvWithdrawDepositMoney'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDepositSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Makes unbind() a one-time call; the next call throws at the check above.
    this.target = null;

    target.titleBar = null;
    target.tvWithdrawDepositMoney = null;
    target.tvComplete = null;
  }
}
