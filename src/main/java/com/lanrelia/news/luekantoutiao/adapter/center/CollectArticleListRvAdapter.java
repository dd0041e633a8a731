/*
 * Shows article entries as rows whose layout is chosen per item from its mychannel code and image
 * count, with an edit mode that shows a delete marker reflecting each item's delete flag. Data
 * comes in through setAllData, which also leaves edit mode, or through addAllData, which appends.
 * setEdit toggles the mode, resets every item's delete flag, then redraws. onBindViewHolder
 * applies a default visibility set, overrides it by channel and image count, and then applies the
 * edit marker and an optional click listener.
 */
package com.lanrelia.news.luekantoutiao.adapter.center;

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

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.entity.center.GetCollectHistoryListReturn;

import java.util.ArrayList;

public class CollectArticleListRvAdapter extends RecyclerView.Adapter<CollectArticleListRvAdapter.ViewHolder> {

    Context context;
    /**
     * Typed as the interface nested in AwardDetailListRvAdapter, not the one declared in this
     * class, so callers of setOnItemClickLitener must pass that type.
     */
    private AwardDetailListRvAdapter.OnItemClickListener mOnItemClickListener;
    ArrayList<GetCollectHistoryListReturn.DataBean> allData ;

    public CollectArticleListRvAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<GetCollectHistoryListReturn.DataBean> getAllData() {
        return allData;
    }

    public void setAllData(ArrayList<GetCollectHistoryListReturn.DataBean> allData) {
        this.allData = allData;
        // Replacing the data always leaves edit mode, but the items' delete flags are not touched.
        isEdit= false;
        notifyDataSetChanged();
    }

    public void addAllData(ArrayList<GetCollectHistoryListReturn.DataBean> allData) {
        // Appends into the current list, so setAllData must first have supplied a non-null list.
        // Edit mode and existing delete flags stay as they are.
        this.allData.addAll(allData);
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // Each item's delete flag is cleared both when entering and when leaving edit mode, so
        // every session starts with nothing marked. getItemCount bounds the loop, so a null list
        // is simply skipped.
        for (int i = 0;i < getItemCount();i++){
            allData.get(i).setDelete(false);
        }

        notifyDataSetChanged();
    }

    /**
     * Read by onBindViewHolder to decide whether the delete marker container is shown.
     */
    private boolean isEdit = false;

    public void setOnItemClickLitener(AwardDetailListRvAdapter.OnItemClickListener onItemClickLitener) {
        this.mOnItemClickListener = onItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_collect_history_article_list_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // ll_delete has no @BindView, so it is looked up here, after the holder's constructor has
        // bound the other views.
        viewHolder.ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        GetCollectHistoryListReturn.DataBean bean = allData.get(position);

        String _title = bean.getTitle();
        String _description = bean.getDescription();
        String _createTime = bean.getCreate_time();
        String _source = bean.getSource();
        String _pingNum = bean.getPingNum();
        String _image = bean.getImage();
        String _videoDate = bean.getVideodate();
        String _mychannel = bean.getMychannel();

        // The vertical and horizontal text views are both filled for every row, because which
        // group is visible is decided only further down. The comment count gets a fixed suffix
        // appended.
        holder.tvVerticalArticleTitle.setText(_title);
        holder.tvVerticalArticleDescription.setText(_description);
        holder.tvVerticalSource.setText(_source);
        holder.tvVerticalCommentNum.setText(_pingNum + "评价");
        holder.tvVerticalCreateTime.setText(_createTime);

        holder.tvHorizontalArticleTitle.setText(_title);
        holder.tvHorizontalSource.setText(_source);
        holder.tvHorizontalCommentNum.setText(_pingNum + "评价");
        holder.tvHorizontalCreateTime.setText(_createTime);

        //默认值
        holder.tvVerticalArticleTitle.setVisibility(View.VISIBLE);
        // Holders are reused, so every visibility is reset before the channel checks. Codes "2"
        // and "4", and any other value, keep this layout: title, description and source shown,
        // with the video, three-picture and horizontal blocks hidden.
        holder.tvVerticalArticleDescription.setVisibility(View.VISIBLE);
        holder.ll_activity_source.setVisibility(View.VISIBLE);
        holder.rlVerticalVideo.setVisibility(View.GONE);
        holder.llVerticalPics.setVisibility(View.GONE);
        holder.rlHorizontalArticle.setVisibility(View.GONE);

        // Channel "1" keeps the text-only layout set above when there is no image list, or when
        // the list has a size other than 1 or 3.
        if (_mychannel .equals("1")){
            holder.tvVerticalArticleTitle.setVisibility(View.VISIBLE);
            holder.tvVerticalArticleDescription.setVisibility(View.VISIBLE);
            holder.ll_activity_source.setVisibility(View.VISIBLE);
            holder.rlVerticalVideo.setVisibility(View.GONE);
            holder.llVerticalPics.setVisibility(View.GONE);
            holder.rlHorizontalArticle.setVisibility(View.GONE);

            if (bean.getImagesArticleList() == null || bean.getImagesArticleList().size() == 0){
                //什么都不用操作

            }else{
                // Exactly three images switch on the picture strip under the text, loading indexes
                // 0, 1 and 2 into the three image views with a small placeholder.
                if (bean.getImagesArticleList().size() == 3){
                    holder.tvVerticalArticleTitle.setVisibility(View.VISIBLE);
                    holder.tvVerticalArticleDescription.setVisibility(View.VISIBLE);
                    holder.ll_activity_source.setVisibility(View.VISIBLE);
                    holder.rlVerticalVideo.setVisibility(View.GONE);
                    holder.rlHorizontalArticle.setVisibility(View.GONE);
                    holder.llVerticalPics.setVisibility(View.VISIBLE);

                    RequestManager.getInstance().display(bean.getImagesArticleList().get(0),holder.imgVerticalPicsOne, R.mipmap.home_list_default_s_bg);
                    RequestManager.getInstance().display(bean.getImagesArticleList().get(1),holder.imgVerticalPicsTwo, R.mipmap.home_list_default_s_bg);
                    RequestManager.getInstance().display(bean.getImagesArticleList().get(2),holder.imgVerticalPicsThree, R.mipmap.home_list_default_s_bg);
                }else if (bean.getImagesArticleList().size() == 1){
                    // A single image switches to the horizontal layout instead: the vertical
                    // title, description and source are hidden, and the image goes into the side
                    // picture.
                    holder.tvVerticalArticleTitle.setVisibility(View.GONE);
                    holder.tvVerticalArticleDescription.setVisibility(View.GONE);
                    holder.rlVerticalVideo.setVisibility(View.GONE);
                    holder.llVerticalPics.setVisibility(View.GONE);
                    holder.ll_activity_source.setVisibility(View.GONE);
                    holder.rlHorizontalArticle.setVisibility(View.VISIBLE);

                    RequestManager.getInstance().display(bean.getImagesArticleList().get(0),holder.imgHorizontalPic, R.mipmap.home_list_default_s_bg);
                }
            }

        }else if (_mychannel.equals("2")){

        }else if (_mychannel.equals("3")){
            // Channel "3" shows the video block with the videodate text and the image as cover.
            // The title and source stay visible and the description is hidden.
            holder.ll_activity_source.setVisibility(View.VISIBLE);
            holder.tvVerticalArticleTitle.setVisibility(View.VISIBLE);
            holder.tvVerticalArticleDescription.setVisibility(View.GONE);
            holder.rlVerticalVideo.setVisibility(View.VISIBLE);
            holder.llVerticalPics.setVisibility(View.GONE);
            holder.rlHorizontalArticle.setVisibility(View.GONE);

            holder.tvVerticalVideoTime.setText(_videoDate);
            RequestManager.getInstance().display(_image, holder.imgVerticalVideoBg, R.mipmap.home_list_default_bg);

        }else if (_mychannel.equals("4")){
        }


        // The delete marker is visible only in edit mode, and its icon follows the item's delete
        // flag. Outside edit mode the icon keeps its last image, but its container is hidden.
        if (isEdit){
            holder.ll_delete.setVisibility(View.VISIBLE);
            if (bean.isDelete()){
                holder.imgEdit.setImageResource(R.mipmap.collect_del_selected_icon);
            }else{
                holder.imgEdit.setImageResource(R.mipmap.collect_del_normal_icon);
            }

        }else{
            holder.ll_delete.setVisibility(View.GONE);
        }
        // The handler is attached only if a listener is present at bind time, and it reports the
        // position given to this bind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener .onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (allData == null || allData.size() == 0) {
            return 0;
        }
        return allData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_vertical_article_title)
        TextView tvVerticalArticleTitle;
        @BindView(R.id.img_vertical_video_bg)
        ImageView imgVerticalVideoBg;
        @BindView(R.id.tv_vertical_video_time)
        TextView tvVerticalVideoTime;
        @BindView(R.id.rl_vertical_video)
        RelativeLayout rlVerticalVideo;
        @BindView(R.id.img_vertical_pics_one)
        ImageView imgVerticalPicsOne;
        @BindView(R.id.img_vertical_pics_two)
        ImageView imgVerticalPicsTwo;
        @BindView(R.id.img_vertical_pics_three)
        ImageView imgVerticalPicsThree;
        @BindView(R.id.ll_vertical_pics)
        LinearLayout llVerticalPics;
        @BindView(R.id.tv_vertical_source)
        TextView tvVerticalSource;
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
        TextView tvVerticalArticleDescription;
        @BindView(R.id.img_edit)
        ImageView imgEdit;
        /**
         * Not annotated, so ButterKnife leaves it unset; onCreateViewHolder assigns it.
         */
        LinearLayout ll_delete;
        @BindView(R.id.ll_activity_source)
        LinearLayout ll_activity_source;

        public ViewHolder(View view) {
            super(view);
            // Fills every @BindView field from the inflated row through the matching view-binding
            // class, and throws if a view is missing or has the wrong type.
            ButterKnife.bind(this,view);
        }
    }

}
