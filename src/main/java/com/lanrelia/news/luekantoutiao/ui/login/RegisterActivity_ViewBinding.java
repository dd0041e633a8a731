/*
 * Binds the layout views of a RegisterActivity to its @BindView fields and clears them again. Each
 * field is looked up by its resource id with findRequiredViewAsType, which also receives the
 * field's name for its error message and checks the view's type. unbind nulls the held target
 * first, so a second call throws.
 */
package com.lanrelia.news.luekantoutiao.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null once unbind has run.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Looks views up under the activity window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.editRegisterPhone = Utils.findRequiredViewAsType(source, R.id.edit_register_phone, "field 'editRegisterPhone'", EditText.class);
    target.editRegisterPassword = Utils.findRequiredViewAsType(source, R.id.edit_register_password, "field 'editRegisterPassword'", EditText.class);
    target.editRegisterPhoneSmsCode = Utils.findRequiredViewAsType(source, R.id.edit_register_phone_sms_code, "field 'editRegisterPhoneSmsCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.editRegisterInviteCode = Utils.findRequiredViewAsType(source, R.id.edit_register_invite_code, "field 'editRegisterInviteCode'", EditText.class);
    target.tvRegisterAgree = Utils.findRequiredViewAsType(source, R.id.tv_register_agree, "field 'tvRegisterAgree'", TextView.class);
    target.tvRegisterAgreeUrl = Utils.findRequiredViewAsType(source, R.id.tv_register_agree_url, "field 'tvRegisterAgreeUrl'", TextView.class);
    target.tvToSubmitRegister = Utils.findRequiredViewAsType(source, R.id.tv_to_submit_register, "field 'tvToSubmitRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against unbinding twice; the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.editRegisterPhone = null;
    target.editRegisterPassword = null;
    target.editRegisterPhoneSmsCode = null;
    target.tvGetCode = null;
    target.editRegisterInviteCode = null;
    target.tvRegisterAgree = null;
    target.tvRegisterAgreeUrl = null;
    target.tvToSubmitRegister = null;
  }
}
