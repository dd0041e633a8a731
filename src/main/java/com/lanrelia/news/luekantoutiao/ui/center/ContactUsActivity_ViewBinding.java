/*
 * Fills ContactUsActivity's fields for the title bar, phone label and number, copy-email button
 * and email text from its layout, and sets them back to null on unbind. The two constructors
 * differ only in the root view used for lookups.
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

public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    // Looks up views under the window's decor view, so the layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity target, View source) {
    this.target = target;

    // Every lookup is required: an absent id or a type mismatch throws IllegalStateException, and
    // the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.tvContactPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone_number, "field 'tvContactPhoneNumber'", TextView.class);
    target.tvCopyEmail = Utils.findRequiredViewAsType(source, R.id.tv_copy_email, "field 'tvCopyEmail'", TextView.class);
    target.tvContactEmail = Utils.findRequiredViewAsType(source, R.id.tv_contact_email, "field 'tvContactEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Guards against double unbinding; the null check above throws on the next call.
    this.target = null;

    // Releases each view reference so the activity stops pointing at its views after unbinding.
    target.titleBar = null;
    target.tvContactPhone = null;
    target.tvContactPhoneNumber = null;
    target.tvCopyEmail = null;
    target.tvContactEmail = null;
  }
}
