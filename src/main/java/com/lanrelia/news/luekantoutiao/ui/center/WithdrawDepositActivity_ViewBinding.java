/*
 * Wires the withdrawal screen's view fields for ButterKnife. The constructor looks up each of the
 * nine views by id in the source view and assigns it to the matching field of the activity. A
 * missing view or a view of the wrong type makes findRequiredViewAsType throw, and the field text
 * names the field at fault. unbind nulls the same fields.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;

public class WithdrawDepositActivity_ViewBinding implements Unbinder {
  private WithdrawDepositActivity target;

  @UiThread
  public WithdrawDepositActivity_ViewBinding(WithdrawDepositActivity target) {
    // With no explicit root, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDepositActivity_ViewBinding(WithdrawDepositActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvMyCoins = Utils.findRequiredViewAsType(source, R.id.tv_my_coins, "field 'tvMyCoins'", TextView.class);
    target.editCoinsNum = Utils.findRequiredViewAsType(source, R.id.edit_coins_num, "field 'editCoinsNum'", EditText.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tvConvertMoney = Utils.findRequiredViewAsType(source, R.id.tv_convert_money, "field 'tvConvertMoney'", TextView.class);
    target.llConvertMoney = Utils.findRequiredViewAsType(source, R.id.ll_convert_money, "field 'llConvertMoney'", LinearLayout.class);
    target.tvAffirm = Utils.findRequiredViewAsType(source, R.id.tv_affirm, "field 'tvAffirm'", TextView.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'editPhoneNumber'", EditText.class);
    target.llPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ll_phone_number, "field 'llPhoneNumber'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDepositActivity target = this.target;
    // A second unbind throws instead of passing silently. Clearing target first makes this check
    // work on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMyCoins = null;
    target.editCoinsNum = null;
    target.tvExplain = null;
    target.tvConvertMoney = null;
    target.llConvertMoney = null;
    target.tvAffirm = null;
    target.editPhoneNumber = null;
    target.llPhoneNumber = null;
  }
}
