/*
 * Shows a list of article type titles and highlights one of them. selectedIndex marks the
 * highlighted position: setAllData resets it to the first title when the list is non-empty,
 * setSelectedIndex moves it, and each change rebinds all rows so the old highlight turns black and
 * the new one red. Taps go to an optional OnItemClickListener.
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

public class HomeAllTypeRvAdapter extends RecyclerView.Adapter<HomeAllTypeRvAdapter.ViewHolder> {
    ArrayList<GetTypeIdArticleListModel.DataBean> allData;
    private OnItemClickListener mOnItemClickListener;
    Context context;
    /**
     * -1 means no row is highlighted; it stays so until data or a selection arrives.
     */
    int selectedIndex = -1;


    public HomeAllTypeRvAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<GetTypeIdArticleListModel.DataBean> getAllData() {
        return allData;
    }

    public void setAllData(ArrayList<GetTypeIdArticleListModel.DataBean> allData) {
        this.allData = allData;
        // An empty list leaves the previous index in place, e.g. 2 stays 2 with no rows to match
        // it.
        if (allData.size()>0){
            selectedIndex = 0;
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

    public void setOnItemClickLitener(OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent, and its views are found by id here because this ViewHolder does
        // not look them up itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_article_type_horizontal, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.titleTv = view.findViewById(R.id.rv_title_tv);
        viewHolder.ll_bg = view.findViewById(R.id.ll_bg);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GetTypeIdArticleListModel.DataBean bean = allData.get(position);
        holder.titleTv.setText(bean.getTitle());
        // The colour is set on every bind, so a recycled row that was red turns black again unless
        // it is the selected position.
        int tvColor = R.color.color_black;
        if (position == selectedIndex) {
            tvColor = R.color.color_red;

        }
        holder.titleTv.setTextColor(context.getResources().getColor(tvColor));

        // Only rows bound after the listener is set report taps; the position is the one the row
        // was bound with.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return (allData == null || allData.size() == 0) ? 0 : allData.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleTv;
        LinearLayout ll_bg;


        public ViewHolder(View arg0) {
            super(arg0);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
