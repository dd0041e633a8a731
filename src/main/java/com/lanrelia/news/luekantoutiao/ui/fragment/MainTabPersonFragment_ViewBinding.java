/*
 * Connects MainTabPersonFragment's view fields to views looked up by id under a given root view,
 * and later clears them. The constructor fills each bound field in one pass and fails if an id is
 * absent or has the wrong type. Five of the views also get click listeners that forward to the
 * fragment's onViewClicked, and those five are kept in this object's own fields. unbind is meant
 * to be called once after construction: it nulls the fragment's fields and detaches the five
 * listeners, and a second call throws.
 */
package com.lanrelia.news.luekantoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.widget.CircleImageView;

public class MainTabPersonFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private MainTabPersonFragment target;

  /**
   * Views that received click listeners are held here so unbind can still remove the listeners
   * after it has nulled the fragment's own fields for them.
   */
  private View viewStWechat;

  private View viewStWechatMoment;

  private View viewStQq;

  private View viewStCode;

  private View viewStMore;

  /**
   * Runs on the UI thread because it attaches listeners to views; the string arguments below are
   * used only in the error message when a lookup fails.
   */
  @UiThread
  public MainTabPersonFragment_ViewBinding(final MainTabPersonFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws rather than leaving a field null, so a layout missing any of
    // these ids makes construction fail before the fragment can use the field.
    target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'imgUserIcon'", CircleImageView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    target.llAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    target.tvVisitorNum = Utils.findRequiredViewAsType(source, R.id.tv_visitor_num, "field 'tvVisitorNum'", TextView.class);
    target.llVisitor = Utils.findRequiredViewAsType(source, R.id.ll_visitor, "field 'llVisitor'", LinearLayout.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.tvMyCoins = Utils.findRequiredViewAsType(source, R.id.tv_my_coins, "field 'tvMyCoins'", TextView.class);
    target.tvMyApprentice = Utils.findRequiredViewAsType(source, R.id.tv_my_apprentice, "field 'tvMyApprentice'", TextView.class);
    // Bound as a plain View, so no type check is done for this id.
    target.viewAcceptApprentice = Utils.findRequiredView(source, R.id.view_accept_apprentice, "field 'viewAcceptApprentice'");
    target.tvAcceptApprenticeAward = Utils.findRequiredViewAsType(source, R.id.tv_accept_apprentice_award, "field 'tvAcceptApprenticeAward'", TextView.class);
    target.tvAcceptApprenticeSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_accept_apprentice_subtitle, "field 'tvAcceptApprenticeSubtitle'", TextView.class);
    target.tvArrowRight = Utils.findRequiredViewAsType(source, R.id.tv_arrow_right, "field 'tvArrowRight'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_st_wechat, "field 'tvStWechat' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before the field is set.
    target.tvStWechat = Utils.castView(view, R.id.tv_st_wechat, "field 'tvStWechat'", TextView.class);
    // Kept here because unbind clears the fragment's field before it removes the listeners.
    viewStWechat = view;
    // The debouncing listener drops a click that arrives right after an accepted one, so a quick
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share one handler, so the fragment tells them apart by the view passed
        // in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_st_wechat_moment, "field 'tvStWechatMoment' and method 'onViewClicked'");
    target.tvStWechatMoment = Utils.castView(view, R.id.tv_st_wechat_moment, "field 'tvStWechatMoment'", TextView.class);
    viewStWechatMoment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_st_qq, "field 'tvStQq' and method 'onViewClicked'");
    target.tvStQq = Utils.castView(view, R.id.tv_st_qq, "field 'tvStQq'", TextView.class);
    viewStQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_st_code, "field 'tvStCode' and method 'onViewClicked'");
    target.tvStCode = Utils.castView(view, R.id.tv_st_code, "field 'tvStCode'", TextView.class);
    viewStCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_st_more, "field 'tvStMore' and method 'onViewClicked'");
    target.tvStMore = Utils.castView(view, R.id.tv_st_more, "field 'tvStMore'", TextView.class);
    viewStMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These layouts are bound without listeners in this class.
    target.rlCashWithdrawal = Utils.findRequiredViewAsType(source, R.id.rl_cash_withdrawal, "field 'rlCashWithdrawal'", RelativeLayout.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    target.rlAcceptApprentice = Utils.findRequiredViewAsType(source, R.id.rl_accept_apprentice, "field 'rlAcceptApprentice'", RelativeLayout.class);
    target.llMyCoins = Utils.findRequiredViewAsType(source, R.id.ll_my_coins, "field 'llMyCoins'", LinearLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.llUserArticle = Utils.findRequiredViewAsType(source, R.id.ll_user_article, "field 'llUserArticle'", LinearLayout.class);
    target.rlInputInviteCode = Utils.findRequiredViewAsType(source, R.id.rl_input_invite_code, "field 'rlInputInviteCode'", RelativeLayout.class);
    target.llActivityTabPerson = Utils.findRequiredViewAsType(source, R.id.ll_activity_tab_person, "field 'llActivityTabPerson'", LinearLayout.class);
    target.rlContactUs = Utils.findRequiredViewAsType(source, R.id.rl_contact_us, "field 'rlContactUs'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabPersonFragment target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the check above catches any later call.
    this.target = null;

    // Dropping these references lets the views be collected while the fragment object itself lives
    // on.
    target.imgUserIcon = null;
    target.tvAttentionNum = null;
    target.llAttention = null;
    target.tvFansNum = null;
    target.llFans = null;
    target.tvVisitorNum = null;
    target.llVisitor = null;
    target.tvCollect = null;
    target.tvHistory = null;
    target.tvMyCoins = null;
    target.tvMyApprentice = null;
    target.viewAcceptApprentice = null;
    target.tvAcceptApprenticeAward = null;
    target.tvAcceptApprenticeSubtitle = null;
    target.tvArrowRight = null;
    target.tvStWechat = null;
    target.tvStWechatMoment = null;
    target.tvStQq = null;
    target.tvStCode = null;
    target.tvStMore = null;
    target.rlCashWithdrawal = null;
    target.rlFeedback = null;
    target.rlSetting = null;
    target.rlAcceptApprentice = null;
    target.llMyCoins = null;
    target.tvNickname = null;
    target.llUserArticle = null;
    target.rlInputInviteCode = null;
    target.llActivityTabPerson = null;
    target.rlContactUs = null;

    // Each listener captures the fragment, so it is removed; otherwise a view that outlives this
    // binding would keep calling onViewClicked on it.
    viewStWechat.setOnClickListener(null);
    viewStWechat = null;
    viewStWechatMoment.setOnClickListener(null);
    viewStWechatMoment = null;
    viewStQq.setOnClickListener(null);
    viewStQq = null;
    viewStCode.setOnClickListener(null);
    viewStCode = null;
    viewStMore.setOnClickListener(null);
    viewStMore = null;
  }
}
