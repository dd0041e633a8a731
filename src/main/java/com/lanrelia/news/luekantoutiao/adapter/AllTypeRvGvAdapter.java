/*
 * Adapter that shows one title per category entry and highlights a single selected position.
 * Callers pass a list and an initial selection through setAllData, can move the highlight with
 * setSelectedIndex, and get taps through the listener registered with setOnItemClickLitener. Each
 * change redraws every row.
 */
package com.lanrelia.news.luekantoutiao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.entity.GetTypeIdArticleListModel;

import java.util.ArrayList;

public class AllTypeRvGvAdapter extends RecyclerView.Adapter<AllTypeRvGvAdapter.ViewHolder> {
    Context context;
    ArrayList<GetTypeIdArticleListModel.DataBean> allData;

    /**
     * -1 means nothing is highlighted, and it stays -1 until data or a selection is set.
     */
    int selectedIndex = -1;

    public ArrayList<GetTypeIdArticleListModel.DataBean> getAllData() {
        return allData;
    }

    /**
     * A _select of -1 means default: with a non-empty list the first entry becomes selected, and
     * with an empty list the previous index is kept. Any other value is stored as given with no
     * bounds check, so an index past the list highlights no row.
     */
    public void setAllData(ArrayList<GetTypeIdArticleListModel.DataBean> allData, int _select) {
        this.allData = allData;
        if (_select == -1) {
            if (allData.size() > 0) {
                selectedIndex = 0;
            }
        } else {
            selectedIndex = _select;
        }
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    //创建ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        LinearLayout ll_bg;

        public ViewHolder(View arg0) {
            super(arg0);
        }
    }

    public AllTypeRvGvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public AllTypeRvGvAdapter.ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        // The row is inflated with no parent, so layout_* attributes on the item layout's root are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_article_all_type, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.titleTv = (TextView) view.findViewById(R.id.rv_title_tv);
        viewHolder.ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AllTypeRvGvAdapter.ViewHolder holder, final int position) {
        GetTypeIdArticleListModel.DataBean dataBean = allData.get(position);
        holder.titleTv.setText(dataBean.getTitle());

        int tvColor = 0;
        int bgResourceID = 0;
        // The selected row gets grey text on a white, stroked, rounded background, and every other
        // row gets black text on a light filled one. Both branches set both values, so a recycled
        // view never keeps a stale highlight.
        if (position == selectedIndex) {
            tvColor = R.color.color_888888;
            bgResourceID = R.drawable.shape_solid_white_stroke_ea_corners5;
        } else {
            tvColor = R.color.color_black;
            bgResourceID = R.drawable.shape_solid_f7f7fa_corners5;
        }

        holder.titleTv.setTextColor(context.getResources().getColor(tvColor));
        holder.ll_bg.setBackgroundResource(bgResourceID);

        //如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this row was bound, not re-read at click
                    // time.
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


    private AllTypeRvGvAdapter.OnItemClickListener mOnItemClickListener;//item点击监听事件

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(final AllTypeRvGvAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
