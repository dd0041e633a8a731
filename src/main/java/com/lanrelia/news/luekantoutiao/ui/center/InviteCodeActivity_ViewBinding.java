/*
 * Connects InviteCodeActivity's title bar, invitation code input and open button to layout views,
 * and clears those fields on unbind.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;

public class InviteCodeActivity_ViewBinding implements Unbinder {
  private InviteCodeActivity target;

  @UiThread
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    // Delegates with the decor view as root, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target, View source) {
    this.target = target;

    // Each required lookup fails with IllegalStateException when the id is missing or the view's
    // class does not match the one given.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.editInviteCode = Utils.findRequiredViewAsType(source, R.id.edit_invite_code, "field 'editInviteCode'", EditText.class);
    target.tvOpenRedPicket = Utils.findRequiredViewAsType(source, R.id.tv_open_red_picket, "field 'tvOpenRedPicket'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on this binding is spent, and another unbind() throws at the check above.
    this.target = null;

    target.titleBar = null;
    target.editInviteCode = null;
    target.tvOpenRedPicket = null;
  }
}
