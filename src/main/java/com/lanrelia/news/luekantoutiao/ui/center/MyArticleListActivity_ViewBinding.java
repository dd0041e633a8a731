/*
 * Connects MyArticleListActivity's view fields to the views of its layout and later disconnects
 * them. The constructor looks up each field by its resource id inside a source view and assigns
 * the result straight into the activity's package-visible fields. unbind nulls the same fields and
 * the stored target. One instance can be unbound only once.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.widget.CircleImageView;

public class MyArticleListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private MyArticleListActivity target;

  @UiThread
  public MyArticleListActivity_ViewBinding(MyArticleListActivity target) {
    // With no source given, the lookups search the whole window through its decor view, so this
    // must run after the layout has been set as the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyArticleListActivity_ViewBinding(MyArticleListActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of a different class, makes the lookup
    // throw, and the quoted field name identifies the failing field in the error message.
    target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'imgUserIcon'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvQmContent = Utils.findRequiredViewAsType(source, R.id.tv_qm_content, "field 'tvQmContent'", TextView.class);
    target.tvGzNum = Utils.findRequiredViewAsType(source, R.id.tv_gz_num, "field 'tvGzNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
    target.tvPicture = Utils.findRequiredViewAsType(source, R.id.tv_picture, "field 'tvPicture'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvAllLine = Utils.findRequiredViewAsType(source, R.id.tv_all_line, "field 'tvAllLine'", TextView.class);
    target.tvArticleLine = Utils.findRequiredViewAsType(source, R.id.tv_article_line, "field 'tvArticleLine'", TextView.class);
    target.tvPictureLine = Utils.findRequiredViewAsType(source, R.id.tv_picture_line, "field 'tvPictureLine'", TextView.class);
    target.tvVideoLine = Utils.findRequiredViewAsType(source, R.id.tv_video_line, "field 'tvVideoLine'", TextView.class);
    target.rcvArticleList = Utils.findRequiredViewAsType(source, R.id.rcv_article_list, "field 'rcvArticleList'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the stored reference is cleared before the fields are
    // nulled, so a repeated call hits the check below.
    MyArticleListActivity target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; the fields must not be
    // used after this point.
    target.imgUserIcon = null;
    target.tvNickname = null;
    target.tvQmContent = null;
    target.tvGzNum = null;
    target.tvFansNum = null;
    target.tvAll = null;
    target.tvArticle = null;
    target.tvPicture = null;
    target.tvVideo = null;
    target.tvAllLine = null;
    target.tvArticleLine = null;
    target.tvPictureLine = null;
    target.tvVideoLine = null;
    target.rcvArticleList = null;
    target.swipeRefresh = null;
  }
}
