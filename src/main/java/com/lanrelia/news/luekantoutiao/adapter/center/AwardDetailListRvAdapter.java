/*
 * Binds a list of entries to rows showing a name, HTML-rendered content, a time and a money
 * amount, and forwards row taps to an optional listener. Callers replace the data with setAllData
 * or append to it with addAllData, and each call triggers a full notifyDataSetChanged redraw.
 * getItemCount treats a null list as empty, so the adapter can be attached before any data
 * arrives.
 */
package com.lanrelia.news.luekantoutiao.adapter.center;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.entity.center.MyIncomeListReturn;

import java.util.ArrayList;

public class AwardDetailListRvAdapter extends RecyclerView.Adapter<AwardDetailListRvAdapter.ViewHolder> {

    Context context;
    ArrayList<MyIncomeListReturn.DataBean> allData;
    private OnItemClickListener mOnItemClickListener;
    public AwardDetailListRvAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<MyIncomeListReturn.DataBean> getAllData() {
        return allData;
    }

    public void setAllData(ArrayList<MyIncomeListReturn.DataBean> allData) {
        this.allData = allData;
        notifyDataSetChanged();
    }

    /**
     * Adds the given elements into the list passed to setAllData, not the given list itself, so
     * setAllData must have run first with a non-null list.
     */
    public void addAllData(ArrayList<MyIncomeListReturn.DataBean> allData) {
        this.allData.addAll(allData);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The four row views are looked up once per holder here, so onBindViewHolder only has to
        // set text.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_award_detail, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_nickname = (TextView) view.findViewById(R.id.tv_name);
        viewHolder.tv_subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
        viewHolder.tv_date_time = (TextView) view.findViewById(R.id.tv_date_time);
        viewHolder.tv_coins_num = (TextView) view.findViewById(R.id.tv_coins_num);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {

        MyIncomeListReturn.DataBean bean = allData.get(position);

        String _nickNameStr = bean.getNickname();
        String _subtitleStr = bean.getContent();
        String _dateTimeStr = bean.getTimeX();
        String _coinsNumStr = bean.getMoney();

        holder.tv_nickname.setText(_nickNameStr);
        holder.tv_date_time.setText(_dateTimeStr);
        // The content is parsed as HTML, so tags in it show as formatting rather than as literal
        // text.
        holder.tv_subtitle.setText(Html.fromHtml(_subtitleStr));
        // The amount is shown as given, with a '+' in front and a fixed suffix after it; for money
        // "12" the row reads "+12" followed by the suffix.
        holder.tv_coins_num.setText("+"+_coinsNumStr+"金币  ");

        // A click handler is attached only if a listener is set when the row is bound, so a
        // listener set later takes effect only once rows are rebound. The callback receives the
        // position passed to this bind.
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

        TextView tv_nickname;
        TextView tv_subtitle;
        TextView tv_date_time;
        TextView tv_coins_num;
        public ViewHolder(View view) {
            super(view);
        }
    }

}
