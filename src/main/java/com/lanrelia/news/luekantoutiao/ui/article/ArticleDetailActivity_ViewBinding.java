/*
 * Connects an article detail activity's fields to the views in its layout, and later disconnects
 * them. The constructor looks up each view by resource id under a root view, casts it to the
 * field's declared type and stores it on the target activity. unbind() nulls every one of those
 * fields and can run only once. The one-argument constructor uses the activity window's decor view
 * as the root. It therefore only works after the activity's content view has been set.
 */
package com.lanrelia.news.luekantoutiao.ui.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvitro.library.widget.TitleBar;

import com.check.ox.sdk.LionStreamerView;
import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.widget.CircleImageView;
import com.lanrelia.news.luekantoutiao.widget.CustomListView;
import com.lanrelia.news.luekantoutiao.widget.NoScrollWebView;
import com.lanrelia.news.luekantoutiao.widget.TagView.FlowTagLayout;
import com.zhangqie.zqvideolibrary.ZQVideoPlayerStandard;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep this object and call unbind() when the
 * views are no longer needed.
 */
public class ArticleDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). Clearing it is how a second unbind() call is
     * detected.
     */
    private ArticleDetailActivity target;

    /**
     * Convenience entry point that searches the whole window. If it is called before the layout is
     * inflated, the first required lookup fails.
     */
    @UiThread
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds fields in the listed order. A failing lookup throws right away, leaving the fields
     * above it assigned and the ones below it untouched.
     */
    @UiThread
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
        // The target is stored before any lookup so that unbind() can later reach the same
        // activity.
        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is missing under the root or
        // the view is of another type. The quoted description is what that error message names.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.llNormalTop = Utils.findRequiredViewAsType(source, R.id.ll_normal_top, "field 'llNormalTop'", LinearLayout.class);
        target.llVideoBack = Utils.findRequiredViewAsType(source, R.id.ll_video_back, "field 'llVideoBack'", LinearLayout.class);
        // Typed as the video player class, so the layout view with this id must be that player or
        // a subclass of it.
        target.zqvideo = Utils.findRequiredViewAsType(source, R.id.zqvideo, "field 'zqvideo'", ZQVideoPlayerStandard.class);
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
        target.imgSource = Utils.findRequiredViewAsType(source, R.id.img_source, "field 'imgSource'", CircleImageView.class);
        target.tvSourceName = Utils.findRequiredViewAsType(source, R.id.tv_source_name, "field 'tvSourceName'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        // The layout must use the project's NoScrollWebView here, not a plain WebView, or the cast
        // fails.
        target.webvArticleContent = Utils.findRequiredViewAsType(source, R.id.webv_article_content, "field 'webvArticleContent'", NoScrollWebView.class);
        target.flowTag = Utils.findRequiredViewAsType(source, R.id.flow_tag, "field 'flowTag'", FlowTagLayout.class);
        target.imgZan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'imgZan'", ImageView.class);
        target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
        target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
        target.imgUnlike = Utils.findRequiredViewAsType(source, R.id.img_unlike, "field 'imgUnlike'", ImageView.class);
        target.tvUnlike = Utils.findRequiredViewAsType(source, R.id.tv_unlike, "field 'tvUnlike'", TextView.class);
        target.llUnlike = Utils.findRequiredViewAsType(source, R.id.ll_unlike, "field 'llUnlike'", LinearLayout.class);
        target.llAdView = Utils.findRequiredViewAsType(source, R.id.ll_ad_view, "field 'llAdView'", LinearLayout.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        // Bound as the project's CustomListView. A plain ListView in the layout would fail the
        // type check.
        target.lvCommentContent = Utils.findRequiredViewAsType(source, R.id.lv_comment_content, "field 'lvCommentContent'", CustomListView.class);
        target.tvBottomCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_bottom_comment_num, "field 'tvBottomCommentNum'", TextView.class);
        target.llBottomComment = Utils.findRequiredViewAsType(source, R.id.ll_bottom_comment, "field 'llBottomComment'", LinearLayout.class);
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        target.llBottomCollect = Utils.findRequiredViewAsType(source, R.id.ll_bottom_collect, "field 'llBottomCollect'", LinearLayout.class);
        target.llBottomShare = Utils.findRequiredViewAsType(source, R.id.ll_bottom_share, "field 'llBottomShare'", LinearLayout.class);
        target.llBottomRight = Utils.findRequiredViewAsType(source, R.id.ll_bottom_right, "field 'llBottomRight'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.editCommentContent = Utils.findRequiredViewAsType(source, R.id.edit_comment_content, "field 'editCommentContent'", EditText.class);
        target.tvToSendComment = Utils.findRequiredViewAsType(source, R.id.tv_to_send_comment, "field 'tvToSendComment'", TextView.class);
        target.rlInputCommentContent = Utils.findRequiredViewAsType(source, R.id.rl_input_comment_content, "field 'rlInputCommentContent'", RelativeLayout.class);
        target.llHintInputComment = Utils.findRequiredViewAsType(source, R.id.ll_hint_input_comment, "field 'llHintInputComment'", LinearLayout.class);
        target.llInputCommentView = Utils.findRequiredViewAsType(source, R.id.ll_input_comment_view, "field 'llInputCommentView'", LinearLayout.class);
        target.llNormalBack = Utils.findRequiredViewAsType(source, R.id.ll_normal_back, "field 'llNormalBack'", LinearLayout.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.llHeaderTitle = Utils.findRequiredViewAsType(source, R.id.ll_header_title, "field 'llHeaderTitle'", LinearLayout.class);
        target.imgNormalTopCollectIcon = Utils.findRequiredViewAsType(source, R.id.img_normal_top_collect_icon, "field 'imgNormalTopCollectIcon'", ImageView.class);
        target.imgNormalTopShareIcon = Utils.findRequiredViewAsType(source, R.id.img_normal_top_share_icon, "field 'imgNormalTopShareIcon'", ImageView.class);
        target.imgVideoTopCollectIcon = Utils.findRequiredViewAsType(source, R.id.img_video_top_collect_icon, "field 'imgVideoTopCollectIcon'", ImageView.class);
        target.imgVideoTopShareIcon = Utils.findRequiredViewAsType(source, R.id.img_video_top_share_icon, "field 'imgVideoTopShareIcon'", ImageView.class);
        // The resource id and the field name differ. Only the id drives the lookup, and the field
        // name appears only in the error text.
        target.mTMBrAdView = Utils.findRequiredViewAsType(source, R.id.TMBrView, "field 'mTMBrAdView'", LionStreamerView.class);
        // The last binding. Any field added above must also be nulled in unbind() to keep the two
        // lists in step.
        target.llArticleDetail = Utils.findRequiredViewAsType(source, R.id.ll_article_detail, "field 'llArticleDetail'", LinearLayout.class);
    }

    /**
     * Callers must not touch any bound field after this, because each is left null.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the views can still be
        // nulled through it.
        ArticleDetailActivity target = this.target;
        // A second call finds the field already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the view fields, so even a partly finished unbind counts as
        // done.
        this.target = null;

        // Nulling each reference drops the activity's hold on the view tree. The set of fields
        // cleared here matches the set assigned in the constructor.
        target.titleBar = null;
        target.llNormalTop = null;
        target.llVideoBack = null;
        target.zqvideo = null;
        target.rlVideo = null;
        target.tvArticleTitle = null;
        target.imgSource = null;
        target.tvSourceName = null;
        target.tvCreateTime = null;
        target.tvAttention = null;
        target.webvArticleContent = null;
        target.flowTag = null;
        target.imgZan = null;
        target.tvZan = null;
        target.llZan = null;
        target.imgUnlike = null;
        target.tvUnlike = null;
        target.llUnlike = null;
        target.llAdView = null;
        target.tvCommentNum = null;
        target.lvCommentContent = null;
        target.tvBottomCommentNum = null;
        target.llBottomComment = null;
        target.tvCollect = null;
        target.llBottomCollect = null;
        target.llBottomShare = null;
        target.llBottomRight = null;
        target.llBottom = null;
        target.editCommentContent = null;
        target.tvToSendComment = null;
        target.rlInputCommentContent = null;
        target.llHintInputComment = null;
        target.llInputCommentView = null;
        target.llNormalBack = null;
        target.tvHeaderTitle = null;
        target.llHeaderTitle = null;
        target.imgNormalTopCollectIcon = null;
        target.imgNormalTopShareIcon = null;
        target.imgVideoTopCollectIcon = null;
        target.imgVideoTopShareIcon = null;
        target.mTMBrAdView = null;
        target.llArticleDetail = null;
    }
}
