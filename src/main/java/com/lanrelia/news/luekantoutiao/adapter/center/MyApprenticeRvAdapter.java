/*
 * Lists entries as rows showing a nickname and a time, with an optional tap listener. The list is
 * replaced by setAllData or extended by addAllData, and each call is followed by a full
 * notifyDataSetChanged redraw. getItemCount reports zero while no list is set, so the adapter can
 * be attached before data loads.
 */
package com.lanrelia.news.luekantoutiao.adapter.center;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.entity.center.GetInvityApprenticeReturn;

import java.util.ArrayList;

public class MyApprenticeRvAdapter extends RecyclerView.Adapter<MyApprenticeRvAdapter.ViewHolder> {

    Context context;
    private OnItemClickListener mOnItemClickListener;
    ArrayList<GetInvityApprenticeReturn.DataBean> allData;
    public MyApprenticeRvAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<GetInvityApprenticeReturn.DataBean> getAllData() {
        return allData;
    }

    public void setAllData(ArrayList<GetInvityApprenticeReturn.DataBean> allData) {
        this.allData = allData;
        notifyDataSetChanged();
    }

    public void addAllData(ArrayList<GetInvityApprenticeReturn.DataBean> allData) {
        // Appends into the list given to setAllData, so setAllData must have been called first
        // with a non-null list.
        this.allData.addAll(allData);
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    @Override
    public  ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both text views are looked up once per holder here, so binding only has to set text.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_apprentice_list, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
        viewHolder.tv_join_date_time = (TextView) view.findViewById(R.id.tv_join_date_time);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {

        GetInvityApprenticeReturn.DataBean bean = allData.get(position);

        holder.tv_nickname.setText(bean.getNickname());
        holder.tv_join_date_time.setText(bean.getTimeX());

        // The handler is attached only when a listener is set at bind time, so a listener set
        // later applies only after rows rebind. The callback gets the row view and the position
        // passed to this bind.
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
        // Null and empty lists both give zero rows.
        if (allData == null || allData.size() == 0) {
            return 0;
        }
        return allData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_nickname;
        TextView tv_join_date_time;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
