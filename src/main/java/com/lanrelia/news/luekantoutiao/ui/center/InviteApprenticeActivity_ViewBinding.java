/*
 * Wires each view field of InviteApprenticeActivity to the view with the matching id, and clears
 * those fields again on unbind. The one-argument constructor searches the activity's window decor
 * view, and the two-argument one searches any given root. Each lookup must find a view of the
 * stated type, so construction fails if the layout lacks an id or uses another widget type there.
 * unbind works once: it drops the stored activity first, which makes a second call throw
 * IllegalStateException.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;

public class InviteApprenticeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; set to null by unbind, which is how a repeated unbind
     * is detected.
     */
    private InviteApprenticeActivity target;

    @UiThread
    public InviteApprenticeActivity_ViewBinding(InviteApprenticeActivity target) {
        // The decor view holds whatever was passed to setContentView, so the layout must be
        // inflated before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteApprenticeActivity_ViewBinding(InviteApprenticeActivity target, View source) {
        this.target = target;

        // Each call throws with the quoted field description if the id is missing or the view has
        // another type, so every listed binding is required rather than optional.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tvHowToApprentice = Utils.findRequiredViewAsType(source, R.id.tv_how_to_apprentice, "field 'tvHowToApprentice'", TextView.class);
        target.tvRewardRules = Utils.findRequiredViewAsType(source, R.id.tv_reward_rules, "field 'tvRewardRules'", TextView.class);
        target.tvMyInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_my_invite_code, "field 'tvMyInviteCode'", TextView.class);
        target.tvAcceptApprentice = Utils.findRequiredViewAsType(source, R.id.tv_accept_apprentice, "field 'tvAcceptApprentice'", TextView.class);
        target.tvTotalRevenueList = Utils.findRequiredViewAsType(source, R.id.tv_total_revenue_list, "field 'tvTotalRevenueList'", TextView.class);
        target.tvMyApprentice = Utils.findRequiredViewAsType(source, R.id.tv_my_apprentice, "field 'tvMyApprentice'", TextView.class);
        target.tvAwardDetail = Utils.findRequiredViewAsType(source, R.id.tv_award_detail, "field 'tvAwardDetail'", TextView.class);
        target.tvTotalRevenueListLine = Utils.findRequiredViewAsType(source, R.id.tv_total_revenue_list_line, "field 'tvTotalRevenueListLine'", TextView.class);
        target.tvMyApprenticeLine = Utils.findRequiredViewAsType(source, R.id.tv_my_apprentice_line, "field 'tvMyApprenticeLine'", TextView.class);
        target.tvAwardDetailLine = Utils.findRequiredViewAsType(source, R.id.tv_award_detail_line, "field 'tvAwardDetailLine'", TextView.class);
        target.llMyApprenticeItem = Utils.findRequiredViewAsType(source, R.id.ll_my_apprentice_item, "field 'llMyApprenticeItem'", LinearLayout.class);
        target.llLeftLayout = Utils.findRequiredViewAsType(source, R.id.ll_left_layout, "field 'llLeftLayout'", LinearLayout.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.llRightLayout = Utils.findRequiredViewAsType(source, R.id.ll_right_layout, "field 'llRightLayout'", LinearLayout.class);
        target.rlTotalRevenueItem = Utils.findRequiredViewAsType(source, R.id.rl_total_revenue_item, "field 'rlTotalRevenueItem'", RelativeLayout.class);
        target.rvDataList = Utils.findRequiredViewAsType(source, R.id.rv_data_list, "field 'rvDataList'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.llActivityInvite = Utils.findRequiredViewAsType(source, R.id.ll_activity_invite, "field 'llActivityInvite'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteApprenticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the views; listeners attached to them in initListener
        // stay on the views themselves.
        target.titleBar = null;
        target.tvHowToApprentice = null;
        target.tvRewardRules = null;
        target.tvMyInviteCode = null;
        target.tvAcceptApprentice = null;
        target.tvTotalRevenueList = null;
        target.tvMyApprentice = null;
        target.tvAwardDetail = null;
        target.tvTotalRevenueListLine = null;
        target.tvMyApprenticeLine = null;
        target.tvAwardDetailLine = null;
        target.llMyApprenticeItem = null;
        target.llLeftLayout = null;
        target.tvNickname = null;
        target.llRightLayout = null;
        target.rlTotalRevenueItem = null;
        target.rvDataList = null;
        target.swipeRefresh = null;
        target.llActivityInvite = null;
    }
}
