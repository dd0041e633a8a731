/*
 * Fills one list row per comment from allData: avatar, name, text, time, like count, reply count,
 * like icon and an HTML reply preview. setAllData swaps in the list and redraws, getCount sizes
 * the list from it, and getView binds each row. Taps on the like and reply icons are handed, with
 * the row position, to the CommentOperateInterfaces given at construction.
 */
package com.lanrelia.news.luekantoutiao.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvitro.library.base.BaseCacheAdapter;
import cn.lorvitro.library.http.RequestManager;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.entity.article.ArticleCommentListReturn;
import com.lanrelia.news.luekantoutiao.interfaces.CommentOperateInterfaces;
import com.lanrelia.news.luekantoutiao.widget.CircleImageView;

import java.util.ArrayList;

public class CommentContentAdapter extends BaseCacheAdapter {
    /**
     * Held by reference: the list passed to setAllData is the same one getView reads.
     */
    ArrayList<ArticleCommentListReturn.DataBean> allData;
    /**
     * When null, taps on the like and reply icons do nothing.
     */
    CommentOperateInterfaces interfaces;

    public CommentContentAdapter(Context context, CommentOperateInterfaces interfaces) {
        super(context);
        this.interfaces = interfaces;
    }

    public ArrayList<ArticleCommentListReturn.DataBean> getAllData() {
        return allData;
    }

    /**
     * Stores the list and redraws every visible row; later edits to the same list need another
     * notifyDataSetChanged.
     */
    public void setAllData(ArrayList<ArticleCommentListReturn.DataBean> allData) {
        this.allData = allData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is not asked for a position before setAllData.
        return (allData == null || allData.size() == 0) ? 0 : allData.size();
    }

    @Override
    public Object getItem(int i) {

        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Rows are recycled: a new row is inflated only when none is handed back, and its views
        // are looked up by id on every call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_comment_content, null);
        }

        ArticleCommentListReturn.DataBean bean = allData.get(position);

        CircleImageView img_user_icon = convertView.findViewById(R.id.img_user_icon);//评论头像
        TextView tv_username = convertView.findViewById(R.id.tv_username);//评论人姓名
        TextView tv_content = convertView.findViewById(R.id.tv_content);//评论内容
        TextView tv_comment_time = convertView.findViewById(R.id.tv_comment_time);//评论时间
        TextView tv_huifu_num = convertView.findViewById(R.id.tv_huifu_num);//回复数量（没有数量不显示）
        ImageView img_zan = convertView.findViewById(R.id.img_zan);//点赞图标
        TextView tv_zan_num = convertView.findViewById(R.id.tv_zan_num);//点赞数量
        ImageView img_to_comment = convertView.findViewById(R.id.img_to_comment);//点击跳转到回复页面
        TextView tv_ping_data_list = convertView.findViewById(R.id.tv_ping_data_list);//选择回复内容

        RequestManager.getInstance().display(bean.getImg(),img_user_icon,R.mipmap.home_list_default_s_bg);
        tv_username.setText(bean.getUsername());
        tv_content.setText(bean.getContent());
        tv_comment_time.setText(bean.getTimeX());
        tv_zan_num.setText(bean.getZan());

        // The reply label shows only for a positive count, e.g. 3 gives "3回复"; zero or less hides
        // it and clears the text so a recycled row keeps no old count.
        int huifuNum = bean.getHuifu();
        if (huifuNum > 0) {
            tv_huifu_num.setVisibility(View.VISIBLE);
            tv_huifu_num.setText(huifuNum+"回复");
        } else {
            tv_huifu_num.setVisibility(View.GONE);
            tv_huifu_num.setText("");
        }

        // Only the exact string "1" picks the selected like icon; null, empty or any other value
        // picks the normal one.
        if (!TextUtils.isEmpty(bean.getZanUser()) && bean.getZanUser().equals("1")){
            img_zan.setImageResource(R.mipmap.video_tab_zan_selected_icon);
        }else{
            img_zan.setImageResource(R.mipmap.video_tab_zan_normal_icon);
        }

        // The reply preview is parsed as HTML so its markup renders as styled text; a null or
        // empty preview hides the line.
        if (TextUtils.isEmpty(bean.getPingDataList())){
            tv_ping_data_list.setVisibility(View.GONE);
            tv_ping_data_list.setText("");

        }else{
            tv_ping_data_list.setVisibility(View.VISIBLE);
            tv_ping_data_list.setText(Html.fromHtml(bean.getPingDataList()));
        }

        // Listeners are set again on each call, so a recycled row reports the position it was last
        // bound to.
        img_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interfaces != null) {
                    interfaces.onOperateZanItem(position);
                }
            }
        });

        img_to_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interfaces != null) {
                    interfaces.onOperateHuiFuItem(position);
                }
            }
        });
        return convertView;
    }
}
