/*
 * View binding for ArticleListRvAdapter.ViewHolder. The constructor finds each annotated view in
 * the inflated row and assigns it to the matching holder field, and unbind later clears all those
 * fields again. ButterKnife.bind in the holder constructor creates this object. The target
 * reference is its only state, and it is what lets unbind detect a second call.
 */
package com.lanrelia.news.luekantoutiao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.check.ox.sdk.LionInfoStreamView;
import com.lanrelia.news.luekantoutiao.R;

public class ArticleListRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArticleListRvAdapter.ViewHolder target;

  @UiThread
  public ArticleListRvAdapter$ViewHolder_ViewBinding(ArticleListRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. Utils.findRequiredViewAsType throws IllegalStateException, quoting
    // the field description, if the id is absent from the row or the view is not of the given
    // class. So each of these ids must exist in the row layout with a compatible view type.
    target.tvVerticalArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_vertical_article_title, "field 'tvVerticalArticleTitle'", TextView.class);
    target.imgVerticalVideoBg = Utils.findRequiredViewAsType(source, R.id.img_vertical_video_bg, "field 'imgVerticalVideoBg'", ImageView.class);
    target.tvVerticalVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_vertical_video_time, "field 'tvVerticalVideoTime'", TextView.class);
    target.rlVerticalVideo = Utils.findRequiredViewAsType(source, R.id.rl_vertical_video, "field 'rlVerticalVideo'", RelativeLayout.class);
    target.imgVerticalPicsOne = Utils.findRequiredViewAsType(source, R.id.img_vertical_pics_one, "field 'imgVerticalPicsOne'", ImageView.class);
    target.imgVerticalPicsTwo = Utils.findRequiredViewAsType(source, R.id.img_vertical_pics_two, "field 'imgVerticalPicsTwo'", ImageView.class);
    target.imgVerticalPicsThree = Utils.findRequiredViewAsType(source, R.id.img_vertical_pics_three, "field 'imgVerticalPicsThree'", ImageView.class);
    target.llVerticalPics = Utils.findRequiredViewAsType(source, R.id.ll_vertical_pics, "field 'llVerticalPics'", LinearLayout.class);
    target.tvVerticalSource = Utils.findRequiredViewAsType(source, R.id.tv_vertical_source, "field 'tvVerticalSource'", TextView.class);
    target.tvVerticalCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_vertical_comment_num, "field 'tvVerticalCommentNum'", TextView.class);
    target.tvVerticalCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_vertical_create_time, "field 'tvVerticalCreateTime'", TextView.class);
    target.llVerticalArticle = Utils.findRequiredViewAsType(source, R.id.ll_vertical_article, "field 'llVerticalArticle'", LinearLayout.class);
    target.tvHorizontalArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_horizontal_article_title, "field 'tvHorizontalArticleTitle'", TextView.class);
    target.tvHorizontalSource = Utils.findRequiredViewAsType(source, R.id.tv_horizontal_source, "field 'tvHorizontalSource'", TextView.class);
    target.tvHorizontalCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_horizontal_comment_num, "field 'tvHorizontalCommentNum'", TextView.class);
    target.tvHorizontalCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_horizontal_create_time, "field 'tvHorizontalCreateTime'", TextView.class);
    target.imgHorizontalPic = Utils.findRequiredViewAsType(source, R.id.img_horizontal_pic, "field 'imgHorizontalPic'", ImageView.class);
    target.rlHorizontalArticle = Utils.findRequiredViewAsType(source, R.id.rl_horizontal_article, "field 'rlHorizontalArticle'", RelativeLayout.class);
    target.tvVerticalArticleDescription = Utils.findRequiredViewAsType(source, R.id.tv_vertical_article_description, "field 'tvVerticalArticleDescription'", TextView.class);
    target.ll_vertical_source = Utils.findRequiredViewAsType(source, R.id.ll_vertical_source, "field 'll_vertical_source'", LinearLayout.class);
    target.llAdView = Utils.findRequiredViewAsType(source, R.id.ll_ad_view, "field 'llAdView'", LinearLayout.class);
    // The feed-ad view is bound as the SDK's LionInfoStreamView, so the row layout must declare
    // this id with that class or a subclass.
    target.adTMNaView = Utils.findRequiredViewAsType(source, R.id.adTMNaView, "field 'adTMNaView'", LionInfoStreamView.class);
    target.rlAdCustom = Utils.findRequiredViewAsType(source, R.id.rl_ad_custom, "field 'rlAdCustom'", RelativeLayout.class);
    target.imgCustomAd = Utils.findRequiredViewAsType(source, R.id.img_custom_ad, "field 'imgCustomAd'", ImageView.class);
    target.tvCustomAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_custom_ad_title, "field 'tvCustomAdTitle'", TextView.class);
    target.tvCustomAdSource = Utils.findRequiredViewAsType(source, R.id.tv_custom_ad_source, "field 'tvCustomAdSource'", TextView.class);
  }

  /**
   * Clearing target before the fields means a second unbind call hits the null check and throws
   * instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ArticleListRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null drops the holder's references to the row's views. It
    // covers exactly the fields the constructor assigned.
    target.tvVerticalArticleTitle = null;
    target.imgVerticalVideoBg = null;
    target.tvVerticalVideoTime = null;
    target.rlVerticalVideo = null;
    target.imgVerticalPicsOne = null;
    target.imgVerticalPicsTwo = null;
    target.imgVerticalPicsThree = null;
    target.llVerticalPics = null;
    target.tvVerticalSource = null;
    target.tvVerticalCommentNum = null;
    target.tvVerticalCreateTime = null;
    target.llVerticalArticle = null;
    target.tvHorizontalArticleTitle = null;
    target.tvHorizontalSource = null;
    target.tvHorizontalCommentNum = null;
    target.tvHorizontalCreateTime = null;
    target.imgHorizontalPic = null;
    target.rlHorizontalArticle = null;
    target.tvVerticalArticleDescription = null;
    target.ll_vertical_source = null;
    target.llAdView = null;
    target.adTMNaView = null;
    target.rlAdCustom = null;
    target.imgCustomAd = null;
    target.tvCustomAdTitle = null;
    target.tvCustomAdSource = null;
  }
}
