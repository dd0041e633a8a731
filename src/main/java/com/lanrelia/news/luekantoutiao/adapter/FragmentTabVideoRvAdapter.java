/*
 * Feeds a RecyclerView of video entries, each row showing a cover, title, view count, time text,
 * source, like and comment counts and an embedded player. setAllData replaces the list and
 * addAllData appends to it; both rebind every row. onBindViewHolder copies bean fields into views
 * that ButterKnife binds when the holder is built. A tap on the info overlay either opens
 * ThemeWebViewActivity or starts the inline player, and a tap on the bottom bar goes to the
 * OnItemClickListener.
 */
package com.lanrelia.news.luekantoutiao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lorvitro.library.http.RequestManager;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.entity.ArticleListsLimitReturn;
import com.lanrelia.news.luekantoutiao.ui.ThemeWebViewActivity;
import com.zhangqie.zqvideolibrary.ZQVideoPlayerStandard;

import java.util.ArrayList;

public class FragmentTabVideoRvAdapter extends RecyclerView.Adapter<FragmentTabVideoRvAdapter.ViewHolder> {
    /**
     * Rows in display order, kept by reference; null until setAllData is called.
     */
    ArrayList<ArticleListsLimitReturn.DataBean> allData;
    Context context;
    /**
     * Set through setOnItemClickListener; only rows bound after it is set get the bottom-bar
     * listener.
     */
    private OnItemClickListener mOnItemClickListener;

    public FragmentTabVideoRvAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<ArticleListsLimitReturn.DataBean> getAllData() {
        return allData;
    }

    public void setAllData(ArrayList<ArticleListsLimitReturn.DataBean> allData) {
        this.allData = allData;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list already held, so setAllData must have been called first with a list; the
     * given entries are added one by one to that list.
     */
    public void addAllData(ArrayList<ArticleListsLimitReturn.DataBean> allData) {
        this.allData.addAll(allData);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and false gives the row the RecyclerView's layout params without
        // attaching it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(
                R.layout.adapter_fragment_main_tab_video, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ArticleListsLimitReturn.DataBean bean = allData.get(position);

        // Each missing field becomes an empty string, so setText, image loading and the player get
        // no null; the click count is passed through as is.
        String _title = (bean.getTitle() == null) ? "" : bean.getTitle();
        String _source = (bean.getSource() == null) ? "" : bean.getSource();
        String _pingNum = (bean.getPingNum() == null) ? "" : bean.getPingNum();
        String _videoImageUrl = (bean.getImage() == null) ? "" : bean.getImage();
        String _videoUrl = (bean.getVideo() == null) ? "" : bean.getVideo();
        String _videoDate = (bean.getVideodate() == null) ? "" : bean.getVideodate();
        String _zanNum = (bean.getZan() == null) ? "" : bean.getZan();
        // Source avatar URL: empty when either the user object or its image is null.
        String _sourceImg = (bean.getUser() == null) ? "" : (bean.getUser().getImg() == null) ? "" : bean.getUser().getImg();
        String _click = bean.getClick();

        holder.tvVideoTitle.setText(_title);
        holder.tvCommentNum.setText(_pingNum);
        holder.tvZanNum.setText(_zanNum);
        holder.tvSource.setText(_source);
        holder.tvVideoLookNum.setText(_click);
        holder.tvVerticalVideoTime.setText(_videoDate);

        RequestManager.getInstance().display(_sourceImg, holder.imgSource, R.mipmap.home_list_default_s_bg);
        // The same cover URL feeds both the static background and, below, the player's thumbnail.
        RequestManager.getInstance().display(_videoImageUrl, holder.imgVerticalVideoBg, R.mipmap.home_list_default_bg);
        holder.jzVideoPlayer.setUp(_videoUrl, 1, _title);
        RequestManager.getInstance().display(_videoImageUrl, holder.jzVideoPlayer.thumbImageView, R.mipmap.home_list_default_bg);

        holder.rlVideoOtherInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entries from one fixed source name open the article page in ThemeWebViewActivity
                // with its df_url and title; every other entry hides the overlay and plays the
                // video in place, handing the overlay to the player.
                if ("东方头条".equals(bean.getSource())) {
                    Intent it = new Intent(context, ThemeWebViewActivity.class);
                    it.putExtra("article", true);
                    it.putExtra("WEB_VIEW_URL", bean.getDf_url());
                    it.putExtra("WEB_VIEW_TITLE", bean.getTitle());
                    context.startActivity(it);

                } else {
                    holder.rlVideoOtherInfo.setVisibility(View.GONE);
                    holder.jzVideoPlayer.toPlayVideo(holder.rlVideoOtherInfo);
                }

            }
        });

        // The listener reports the whole row view and the position this row was bound with.
        if (mOnItemClickListener != null) {
            holder.rlBottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (allData == null || allData.size() == 0) ? 0 : allData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_vertical_video_bg)
        ImageView imgVerticalVideoBg;
        @BindView(R.id.tv_video_look_num)
        TextView tvVideoLookNum;
        @BindView(R.id.tv_vertical_video_time)
        TextView tvVerticalVideoTime;
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.rl_vertical_video_info)
        RelativeLayout rlVerticalVideoInfo;
        @BindView(R.id.rl_vertical_video)
        RelativeLayout rlVerticalVideo;
        @BindView(R.id.img_source)
        ImageView imgSource;
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.img_zan)
        ImageView imgZan;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.img_comment)
        ImageView imgComment;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.videoplayer)
        ZQVideoPlayerStandard jzVideoPlayer;
        @BindView(R.id.rl_video_info)
        RelativeLayout rlVideoOtherInfo;
        @BindView(R.id.rl_bottom_view)
        RelativeLayout rlBottomView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
