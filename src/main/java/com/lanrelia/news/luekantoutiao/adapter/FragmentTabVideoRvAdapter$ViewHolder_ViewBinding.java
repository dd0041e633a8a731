/*
 * Connects a FragmentTabVideoRvAdapter.ViewHolder to the views inside its row layout, and later
 * disconnects it. The constructor looks up each view by id in the row and stores it in the
 * matching holder field; unbind drops the holder and sets those same fields back to null. Each
 * binding can be unbound once only.
 */
package com.lanrelia.news.luekantoutiao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrelia.news.luekantoutiao.R;
import com.zhangqie.zqvideolibrary.ZQVideoPlayerStandard;

public class FragmentTabVideoRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which is how a second unbind is detected.
   */
  private FragmentTabVideoRvAdapter.ViewHolder target;

  @UiThread
  public FragmentTabVideoRvAdapter$ViewHolder_ViewBinding(FragmentTabVideoRvAdapter.ViewHolder target,
      View source) {
    // The holder is kept only so unbind can reach its fields.
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, and the quoted field
    // name goes into that error message, so layout ids and field types must match.
    target.imgVerticalVideoBg = Utils.findRequiredViewAsType(source, R.id.img_vertical_video_bg, "field 'imgVerticalVideoBg'", ImageView.class);
    target.tvVideoLookNum = Utils.findRequiredViewAsType(source, R.id.tv_video_look_num, "field 'tvVideoLookNum'", TextView.class);
    target.tvVerticalVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_vertical_video_time, "field 'tvVerticalVideoTime'", TextView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.rlVerticalVideoInfo = Utils.findRequiredViewAsType(source, R.id.rl_vertical_video_info, "field 'rlVerticalVideoInfo'", RelativeLayout.class);
    target.rlVerticalVideo = Utils.findRequiredViewAsType(source, R.id.rl_vertical_video, "field 'rlVerticalVideo'", RelativeLayout.class);
    target.imgSource = Utils.findRequiredViewAsType(source, R.id.img_source, "field 'imgSource'", ImageView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.imgZan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'imgZan'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.jzVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jzVideoPlayer'", ZQVideoPlayerStandard.class);
    target.rlVideoOtherInfo = Utils.findRequiredViewAsType(source, R.id.rl_video_info, "field 'rlVideoOtherInfo'", RelativeLayout.class);
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rlBottomView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTabVideoRvAdapter.ViewHolder target = this.target;
    // Clearing target right after this check makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the row's views from the holder; any use of them after unbind
    // meets null.
    target.imgVerticalVideoBg = null;
    target.tvVideoLookNum = null;
    target.tvVerticalVideoTime = null;
    target.tvVideoTitle = null;
    target.rlVerticalVideoInfo = null;
    target.rlVerticalVideo = null;
    target.imgSource = null;
    target.tvSource = null;
    target.imgZan = null;
    target.tvZanNum = null;
    target.imgComment = null;
    target.tvCommentNum = null;
    target.jzVideoPlayer = null;
    target.rlVideoOtherInfo = null;
    target.rlBottomView = null;
  }
}
