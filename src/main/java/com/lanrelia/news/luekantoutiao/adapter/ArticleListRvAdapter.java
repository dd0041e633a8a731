/*
 * Feed adapter that renders each article-list entry as one of several row styles, chosen from its
 * channel code and source. Every row inflates the same layout, which holds all styles.
 * onBindViewHolder first hides the three top-level blocks and then shows only the one that fits
 * the entry: a custom image ad, an SDK feed ad, or article content. Content can appear as vertical
 * text, a three-picture strip, a video, or a large horizontal image. Data arrives through
 * setAllData and grows through addAllData, and taps go to the single listener registered with
 * setOnItemClickLitener.
 */
package com.lanrelia.news.luekantoutiao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lorvitro.library.http.RequestManager;

import com.check.ox.sdk.LionInfoStreamView;
import com.check.ox.sdk.LionListener;
import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.adapter.center.AwardDetailListRvAdapter;
import com.lanrelia.news.luekantoutiao.entity.ArticleListsLimitReturn;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ArticleListRvAdapter extends RecyclerView.Adapter<ArticleListRvAdapter.ViewHolder> {


    Context context;
    /**
     * Rows are read straight from this list, which is null until setAllData is called.
     */
    ArrayList<ArticleListsLimitReturn.DataBean> allData;

    public ArrayList<ArticleListsLimitReturn.DataBean> getAllData() {
        return allData;
    }

    public void setAllData(ArrayList<ArticleListsLimitReturn.DataBean> allData) {
        this.allData = allData;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list already held, so setAllData must have supplied a non-null list first.
     * The entries are added to the very list object the caller passed to setAllData.
     */
    public void addAllData(ArrayList<ArticleListsLimitReturn.DataBean> allData) {
        this.allData.addAll(allData);
        notifyDataSetChanged();
    }


    public ArticleListRvAdapter(Context context) {
        this.context = context;
    }

    //创建ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_vertical_article_title)
        TextView tvVerticalArticleTitle;//垂直布局文章标题
        @BindView(R.id.img_vertical_video_bg)
        ImageView imgVerticalVideoBg;//视频封面
        @BindView(R.id.tv_vertical_video_time)
        TextView tvVerticalVideoTime;//视频时间
        @BindView(R.id.rl_vertical_video)
        RelativeLayout rlVerticalVideo;//视频视图
        @BindView(R.id.img_vertical_pics_one)
        ImageView imgVerticalPicsOne;//图集
        @BindView(R.id.img_vertical_pics_two)
        ImageView imgVerticalPicsTwo;
        @BindView(R.id.img_vertical_pics_three)
        ImageView imgVerticalPicsThree;
        @BindView(R.id.ll_vertical_pics)
        LinearLayout llVerticalPics;//垂直文章图片
        @BindView(R.id.tv_vertical_source)
        TextView tvVerticalSource;//来源
        @BindView(R.id.tv_vertical_comment_num)
        TextView tvVerticalCommentNum;
        @BindView(R.id.tv_vertical_create_time)
        TextView tvVerticalCreateTime;
        @BindView(R.id.ll_vertical_article)
        LinearLayout llVerticalArticle;

        @BindView(R.id.tv_horizontal_article_title)
        TextView tvHorizontalArticleTitle;
        @BindView(R.id.tv_horizontal_source)
        TextView tvHorizontalSource;
        @BindView(R.id.tv_horizontal_comment_num)
        TextView tvHorizontalCommentNum;
        @BindView(R.id.tv_horizontal_create_time)
        TextView tvHorizontalCreateTime;
        @BindView(R.id.img_horizontal_pic)
        ImageView imgHorizontalPic;
        @BindView(R.id.rl_horizontal_article)
        RelativeLayout rlHorizontalArticle;
        @BindView(R.id.tv_vertical_article_description)
        TextView tvVerticalArticleDescription;//垂直布局文章描述
        @BindView(R.id.ll_vertical_source)
        LinearLayout ll_vertical_source;//来源布局

        @BindView(R.id.ll_ad_view)
        LinearLayout llAdView;//广告父布局
        @BindView(R.id.adTMNaView)
        LionInfoStreamView adTMNaView;//SDK信息流广告视图

        @BindView(R.id.rl_ad_custom)
        RelativeLayout rlAdCustom;//自定义广告布局
        @BindView(R.id.img_custom_ad)
        ImageView imgCustomAd;//自定义广告图片
        @BindView(R.id.tv_custom_ad_title)
        TextView tvCustomAdTitle;//自定义广告标题
        @BindView(R.id.tv_custom_ad_source)
        TextView tvCustomAdSource;//自定义广告来源

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through ArticleListRvAdapter$ViewHolder_ViewBinding, so
            // every listed id must be present in the row layout or construction fails.
            ButterKnife.bind(this, view);
        }

    }


    @Override
    public ArticleListRvAdapter.ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        // One layout contains every row style, so all holders are interchangeable and the view
        // type argument is not used.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_article_list_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ArticleListRvAdapter.ViewHolder holder, int position) {
        final ArticleListsLimitReturn.DataBean dataBean = allData.get(position);


        // Holders are recycled, so all three blocks are hidden first. Each branch below then
        // reopens only the block it needs, which keeps a previous row's style from showing
        // through.
        holder.llVerticalArticle.setVisibility(View.GONE);//一般文章
        holder.rlHorizontalArticle.setVisibility(View.GONE);//横图文章
        holder.llAdView.setVisibility(View.GONE);//广告视图

        // Channel codes used here: "99" is a custom ad and "100" an SDK feed ad. Any other code is
        // treated as content and styled further below.
        String myChannel = dataBean.getMychannel();
        if (myChannel.equals("99")) {//自定义广告
            holder.llAdView.setVisibility(View.VISIBLE);
            holder.rlAdCustom.setVisibility(View.VISIBLE);
            holder.adTMNaView.setVisibility(View.GONE);


            String adTitle = dataBean.getTitle();
            String adSource = dataBean.getSource();
            String adImage =dataBean.getImage();

            // Loads the ad image through the library's request manager, showing the small default
            // placeholder until it arrives.
            RequestManager.getInstance().display(adImage, holder.imgCustomAd, R.mipmap.home_list_default_s_bg);
            holder.tvCustomAdTitle.setText(adTitle);
            // The source text is still set, but its view stays hidden.
            holder.tvCustomAdSource.setVisibility(View.GONE);
            holder.tvCustomAdSource.setText(adSource);


        } else if (myChannel.equals("100")) {//SDK信息流广告


            holder.llAdView.setVisibility(View.VISIBLE);
            holder.rlAdCustom.setVisibility(View.GONE);
            holder.adTMNaView.setVisibility(View.VISIBLE);

            // Only the click callback does work. It sends a "ListAd" analytics event with one
            // attribute, key "click_ListAd" and value "android". The load, receive, exposure and
            // close callbacks do nothing, and the listener is attached again on every bind.
            holder.adTMNaView.setAdListener(new LionListener() {
                @Override
                public void onLoadFailed() {
                }

                @Override
                public void onReceiveAd() {
                }

                @Override
                public void onFailedToReceiveAd() {
                }

                @Override
                public void onAdExposure() {
                }

                @Override
                public void onAdClick() {
                    String eventId = "ListAd";
                    Map<String, Object> map = new HashMap<>();
                    map.put("click_" + eventId, "android");
                    MobclickAgent.onEventObject(context, eventId,
                            map);
                }

                @Override
                public void onCloseClick() {
                }
            });
            // The entry's gid value is what the reused SDK view is asked to load.
            holder.adTMNaView.loadAd(dataBean.getGid());


        } else {
            String title = dataBean.getTitle();
            String description = dataBean.getDescription();
            String createTime = dataBean.getCreate_time();
            String titleSource = dataBean.getSource();
            String commentNum = dataBean.getPingNum();
            String image = dataBean.getImage();
            String videoTime = dataBean.getVideodate();

            holder.tvVerticalArticleTitle.setText(title);//垂直标题
            holder.tvVerticalArticleDescription.setText(description);//垂直描述
            holder.tvVerticalSource.setText(titleSource);
            // The count is shown with "评价" appended, so a count of "12" displays as "12评价".
            holder.tvVerticalCommentNum.setText(commentNum + "评价");
            holder.tvVerticalCreateTime.setText(createTime);

            // Both the vertical and the horizontal text views are filled, so whichever block is
            // chosen below already has its title, source, count and time.
            holder.tvHorizontalArticleTitle.setText(title);
            holder.tvHorizontalSource.setText(titleSource);
            holder.tvHorizontalCommentNum.setText(commentNum + "评价");
            holder.tvHorizontalCreateTime.setText(createTime);



            // Default content style: the vertical block with title, description and source row,
            // and no video, pictures or horizontal block. Channels "2" and "4", and any unlisted
            // code, keep this style.
            holder.llVerticalArticle.setVisibility(View.VISIBLE);
            holder.tvVerticalArticleTitle.setVisibility(View.VISIBLE);//显示垂直标题
            holder.tvVerticalArticleDescription.setVisibility(View.VISIBLE);//显示垂直描述
            holder.ll_vertical_source.setVisibility(View.VISIBLE);//来源布局
            holder.rlVerticalVideo.setVisibility(View.GONE);//视频视图
            holder.llVerticalPics.setVisibility(View.GONE);//图集
            holder.rlHorizontalArticle.setVisibility(View.GONE);//横图文章


            // An exact match on this source string switches to the horizontal style with the
            // entry's main image. It is checked before any channel code, so for that source the
            // channel has no effect on layout.
            if (dataBean.getSource().equals("东方头条")) {
                holder.tvVerticalArticleTitle.setVisibility(View.GONE);
                holder.tvVerticalArticleDescription.setVisibility(View.GONE);
                holder.rlVerticalVideo.setVisibility(View.GONE);
                holder.llVerticalPics.setVisibility(View.GONE);
                holder.ll_vertical_source.setVisibility(View.GONE);
                holder.rlHorizontalArticle.setVisibility(View.VISIBLE);

                String bgImg = dataBean.getImage();
                RequestManager.getInstance().display(bgImg, holder.imgHorizontalPic, R.mipmap.home_list_default_s_bg);

            } else {

                // Channel "1" picks a style by image-list size. Exactly 3 fills the three-picture
                // strip in list order, and exactly 1 switches to the horizontal style with that
                // image. A null list, or a size of 0, 2 or more than 3, keeps the plain vertical
                // text style.
                if (myChannel.equals("1")) {//文章
                    holder.tvVerticalArticleTitle.setVisibility(View.VISIBLE);
                    holder.tvVerticalArticleDescription.setVisibility(View.VISIBLE);
                    holder.ll_vertical_source.setVisibility(View.VISIBLE);
                    holder.rlVerticalVideo.setVisibility(View.GONE);
                    holder.llVerticalPics.setVisibility(View.GONE);
                    holder.rlHorizontalArticle.setVisibility(View.GONE);

                    if (dataBean.getImagesArticleList() != null && dataBean.getImagesArticleList().size() != 0) {

                        if (dataBean.getImagesArticleList().size() == 3) {
                            holder.tvVerticalArticleTitle.setVisibility(View.VISIBLE);
                            holder.tvVerticalArticleDescription.setVisibility(View.VISIBLE);
                            holder.ll_vertical_source.setVisibility(View.VISIBLE);
                            holder.rlVerticalVideo.setVisibility(View.GONE);
                            holder.rlHorizontalArticle.setVisibility(View.GONE);
                            holder.llVerticalPics.setVisibility(View.VISIBLE);

                            String images1 = dataBean.getImagesArticleList().get(0);
                            String images2 = dataBean.getImagesArticleList().get(1);
                            String images3 = dataBean.getImagesArticleList().get(2);

                            RequestManager.getInstance().display(images1, holder.imgVerticalPicsOne, R.mipmap.home_list_default_s_bg);
                            RequestManager.getInstance().display(images2, holder.imgVerticalPicsTwo, R.mipmap.home_list_default_s_bg);
                            RequestManager.getInstance().display(images3, holder.imgVerticalPicsThree, R.mipmap.home_list_default_s_bg);

                        } else if (dataBean.getImagesArticleList().size() == 1) {
                            holder.tvVerticalArticleTitle.setVisibility(View.GONE);
                            holder.tvVerticalArticleDescription.setVisibility(View.GONE);
                            holder.rlVerticalVideo.setVisibility(View.GONE);
                            holder.llVerticalPics.setVisibility(View.GONE);
                            holder.ll_vertical_source.setVisibility(View.GONE);
                            holder.rlHorizontalArticle.setVisibility(View.VISIBLE);

                            String bgImg = dataBean.getImagesArticleList().get(0);
                            RequestManager.getInstance().display(bgImg, holder.imgHorizontalPic, R.mipmap.home_list_default_s_bg);

                        }
                    }


                } else if (myChannel.equals("2")) {

                } else if (myChannel.equals("3")) {

                    // Channel "3" is a video row: title and source stay and the description is
                    // hidden. The video block shows the duration text over the main image, loaded
                    // with the large default placeholder rather than the small one.
                    holder.tvVerticalArticleTitle.setVisibility(View.VISIBLE);
                    holder.ll_vertical_source.setVisibility(View.VISIBLE);
                    holder.tvVerticalArticleDescription.setVisibility(View.GONE);
                    holder.rlVerticalVideo.setVisibility(View.VISIBLE);
                    holder.llVerticalPics.setVisibility(View.GONE);
                    holder.rlHorizontalArticle.setVisibility(View.GONE);

                    holder.tvVerticalVideoTime.setText(videoTime);
                    RequestManager.getInstance().display(image, holder.imgVerticalVideoBg, R.mipmap.home_list_default_bg);

                } else if (myChannel.equals("4")) {

                }
            }


        }


        //如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return allData != null && allData.size() != 0 ? allData.size() : 0;
    }


    /**
     * Typed as AwardDetailListRvAdapter.OnItemClickListener, so callers of setOnItemClickLitener
     * must pass that type and not the nested interface declared below.
     */
    private AwardDetailListRvAdapter.OnItemClickListener mOnItemClickListener;//item点击监听事件

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(final AwardDetailListRvAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
