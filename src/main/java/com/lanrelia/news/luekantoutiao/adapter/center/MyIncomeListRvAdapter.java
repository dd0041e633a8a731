/*
 * Feeds a RecyclerView with coin income records. A caller hands in a list with setAllData or
 * appends to it with addAllData, and each call redraws the whole list. onBindViewHolder turns each
 * record into a name, an HTML-rendered description, a time and a signed coin amount. An optional
 * click callback, if set before binding, is wired to each row.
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

public class MyIncomeListRvAdapter extends RecyclerView.Adapter<MyIncomeListRvAdapter.ViewHolder> {
    Context context;
    /**
     * Holds the caller's own list, not a copy, and stays null until setAllData runs; addAllData
     * appends into that same list, so the caller's list grows too.
     */
    ArrayList<MyIncomeListReturn.DataBean> allData;

    public MyIncomeListRvAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<MyIncomeListReturn.DataBean> getAllData() {
        return allData;
    }

    public void setAllData(ArrayList<MyIncomeListReturn.DataBean> allData) {
        this.allData = allData;
        notifyDataSetChanged();
    }

    public void addAllData(ArrayList<MyIncomeListReturn.DataBean> allData) {
        this.allData.addAll(allData);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_award_detail, null);
        final ViewHolder viewHolder = new ViewHolder(view);
        // Views are looked up once per holder here, so binding only sets text on cached
        // references.
        viewHolder.tv_nickname = view.findViewById(R.id.tv_name);
        viewHolder.tv_subtitle = view.findViewById(R.id.tv_subtitle);
        viewHolder.tv_date_time = view.findViewById(R.id.tv_date_time);
        viewHolder.tv_coins_num = view.findViewById(R.id.tv_coins_num);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MyIncomeListReturn.DataBean bean = allData.get(position);

        String _nickNameStr = bean.getNickname();
        String _subtitleStr = bean.getContent();
        String _dateTimeStr = bean.getTimeX();
        String _coinsNumStr = bean.getMoney();

        holder.tv_nickname.setText(_nickNameStr);
        holder.tv_date_time.setText(_dateTimeStr);
        // Content goes through Html.fromHtml, so markup in it is rendered rather than shown as
        // plain text.
        holder.tv_subtitle.setText(Html.fromHtml(_subtitleStr));
        String _coinNumInfo = "";
        // A data field of exactly "0" marks a credit and any other value a debit: money "50" with
        // data "0" gives "+50金币" followed by two spaces, while data "1" gives "-50金币".
        if (bean.getData().equals("0"))
            _coinNumInfo = "+" + _coinsNumStr + "金币" + "  ";
        else
            _coinNumInfo = "-" + _coinsNumStr + "金币" + "  ";

        holder.tv_coins_num.setText(_coinNumInfo);


        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            // The click reports the position captured at bind time; rows bound before a listener
            // is set get no click handler until they are bound again.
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
        // Gives zero rows both before any list is set and for an empty list.
        if (allData == null || allData.size() == 0) {
            return 0;
        } else {
            return allData.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_nickname;
        TextView tv_subtitle;
        TextView tv_date_time;
        TextView tv_coins_num;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
