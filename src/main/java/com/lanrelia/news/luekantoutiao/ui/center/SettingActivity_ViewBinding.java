/*
 * Connects SettingActivity's fields to its layout: the title bar, the tappable rows for avatar,
 * nickname, signature, version and cache clearing, the texts shown in those rows, the logout
 * button, the root container and the avatar image. The constructor assigns all thirteen fields in
 * one pass, and unbind() sets the same thirteen back to null. Adding a field means adding both a
 * lookup and a matching clear.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.widget.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the search root, so it works only once the activity's content view is
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Lookups run in order and stop at the first failure. A missing id or wrong type throws
    // IllegalStateException naming that field, leaving the earlier fields set and the later ones
    // unset.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rlHeadPortrait = Utils.findRequiredViewAsType(source, R.id.rl_head_portrait, "field 'rlHeadPortrait'", RelativeLayout.class);
    target.rlNickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    target.rlQm = Utils.findRequiredViewAsType(source, R.id.rl_qm, "field 'rlQm'", RelativeLayout.class);
    target.rlCurrentVersion = Utils.findRequiredViewAsType(source, R.id.rl_current_version, "field 'rlCurrentVersion'", RelativeLayout.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvQmContent = Utils.findRequiredViewAsType(source, R.id.tv_qm_content, "field 'tvQmContent'", TextView.class);
    target.llActivitySetting = Utils.findRequiredViewAsType(source, R.id.ll_activity_setting, "field 'llActivitySetting'", LinearLayout.class);
    // The view under img_user_icon must be a CircleImageView or a subclass of it; any other
    // ImageView fails the type check.
    target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'imgUserIcon'", CircleImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.rlClear = Utils.findRequiredViewAsType(source, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind() throws instead of running the clears again.
    this.target = null;

    // Drops every view reference so the activity stops holding its view tree after unbinding.
    target.titleBar = null;
    target.rlHeadPortrait = null;
    target.rlNickname = null;
    target.rlQm = null;
    target.rlCurrentVersion = null;
    target.tvLogout = null;
    target.tvNickname = null;
    target.tvQmContent = null;
    target.llActivitySetting = null;
    target.imgUserIcon = null;
    target.tvVersion = null;
    target.rlClear = null;
    target.tvClear = null;
  }
}
