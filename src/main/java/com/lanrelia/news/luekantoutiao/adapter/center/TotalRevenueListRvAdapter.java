/*
 * Shows a ranked list of users with their apprentice counts, where each rank comes purely from the
 * row's position in the list the caller supplies. The list is set with setAllData or extended with
 * addAllData, each forcing a full refresh. onBindViewHolder fills in the name and count, then
 * gives the first three rows medal icons and later rows a plain numeric rank. An optional click
 * callback is attached at bind time.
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

public class TotalRevenueListRvAdapter extends RecyclerView.Adapter<TotalRevenueListRvAdapter.ViewHolder> {
        Context context;
        /**
         * Shared with the caller, not copied, and null until setAllData is called; the order it
         * arrives in is the ranking shown.
         */
        ArrayList<GetInvityApprenticeReturn.DataBean> allData;

        public TotalRevenueListRvAdapter(Context context) {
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
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_total_revenue_list, null);
            final ViewHolder viewHolder = new ViewHolder(view);

            viewHolder.tv_nickname = view.findViewById(R.id.tv_nickname);
            viewHolder.tv_rank_num = view.findViewById(R.id.tv_rank_num);
            viewHolder.tv_apprentice_num = view.findViewById(R.id.tv_apprentice_num);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            GetInvityApprenticeReturn.DataBean bean = allData.get(position);

            String _nickNameStr = bean.getNickname();
            // The apprentice count arrives as a string and is shown unchanged.
            String _apprenticeNum = bean.getTudi_num();

            holder.tv_nickname.setText(_nickNameStr);
            holder.tv_apprentice_num.setText(_apprenticeNum);

            // Position is zero-based: rows 0, 1 and 2 get the first, second and third medal
            // backgrounds with no text, so ranks 1 to 3 are shown only by the icon.
            String _rankNum = "";
            if (position == 0) {
                _rankNum = "";
                holder.tv_rank_num.setBackgroundResource(R.mipmap.rank_first_icon);
            } else if (position == 1) {
                _rankNum = "";
                holder.tv_rank_num.setBackgroundResource(R.mipmap.rank_second_icon);
            } else if (position == 2) {
                _rankNum = "";
                holder.tv_rank_num.setBackgroundResource(R.mipmap.rank_third_icon);
            } else {
                // Appending to the empty string turns the 1-based rank into text, e.g. position 5
                // gives "6".
                _rankNum += (position + 1);
                // Resetting to transparent matters because holders are recycled: without it, a row
                // reused from the top three would keep its medal icon behind the number.
                holder.tv_rank_num.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

            // Always set, so a recycled holder's old number is cleared on medal rows.
            holder.tv_rank_num.setText(_rankNum);

            // 如果设置了回调，则设置点击事件
            if (mOnItemClickListener != null) {
                // Reports the row view and the position captured when the row was bound.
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
            if (allData == null || allData.size() == 0) {
                return 0;
            } else {
                return allData.size();
            }
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            TextView tv_nickname;
            TextView tv_rank_num;
            TextView tv_apprentice_num;

            public ViewHolder(View itemView) {
                super(itemView);

            }
        }
    }
