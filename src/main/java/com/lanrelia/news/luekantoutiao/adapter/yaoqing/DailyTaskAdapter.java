/*
 * Adapter that builds each task row in code. The top line holds the name, a coin amount and an
 * action button. Under it is a description, shown only when the entry's hide value is "0". The row
 * and the button report clicks separately, through one optional listener, and both pass the row
 * position.
 */
package com.lanrelia.news.luekantoutiao.adapter.yaoqing;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorvitro.library.utils.PixelUtil;

import com.lanrelia.news.luekantoutiao.entity.yaoqing.RwdtReturn;

import java.util.ArrayList;

/**
 * 任务大厅的日常任务：任务名、奖励金币和按钮，展开（hide为"0"）时显示任务说明
 */
public class DailyTaskAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<RwdtReturn.DataBeanX.DataBean> allData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public DailyTaskAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<RwdtReturn.DataBeanX.DataBean> getAllData() {
        return allData;
    }

    public void setAllData(ArrayList<RwdtReturn.DataBeanX.DataBean> allData) {
        // Stores the list itself and redraws; since getView reads each entry on every call, edits
        // to an entry followed by notifyDataSetChanged show up.
        this.allData = allData;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemBtnClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return allData.size();
    }

    @Override
    public Object getItem(int position) {
        return allData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RwdtReturn.DataBeanX.DataBean bean = allData.get(position);
        int padding = PixelUtil.dp2px(12);

        // The whole row is built anew on every call and convertView is ignored, so no per-row view
        // state survives scrolling.
        LinearLayout itemView = new LinearLayout(context);
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setPadding(padding, padding, padding, padding);

        LinearLayout llTask = new LinearLayout(context);
        llTask.setGravity(Gravity.CENTER_VERTICAL);
        TextView tvName = new TextView(context);
        tvName.setText(bean.getName());
        tvName.setTextColor(0xff333333);
        // Zero width with weight 1 lets the name take all the space left after the coin label and
        // the button.
        llTask.addView(tvName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvCoin = new TextView(context);
        // Example: a money value of "20" renders as "+20" followed by the unit text.
        tvCoin.setText("+" + bean.getMoney() + "金币");
        tvCoin.setTextColor(0xfff85959);
        tvCoin.setPadding(padding, 0, padding, 0);
        llTask.addView(tvCoin);
        TextView tvBtn = new TextView(context);
        tvBtn.setText(bean.getBtn());
        tvBtn.setTextColor(Color.WHITE);
        tvBtn.setBackgroundColor(0xfff85959);
        // Vertical padding is a third of 12dp in pixels, truncated by integer division.
        tvBtn.setPadding(padding, padding / 3, padding, padding / 3);
        llTask.addView(tvBtn);
        itemView.addView(llTask);

        TextView tvDes = new TextView(context);
        tvDes.setText(bean.getDes());
        tvDes.setTextColor(0xff999999);
        // Any hide value other than "0", null included, hides the description.
        tvDes.setVisibility("0".equals(bean.getHide()) ? View.VISIBLE : View.GONE);
        itemView.addView(tvDes);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // position is captured as final, so each listener reports the row it was built
                    // for.
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        // The button has its own listener, so a tap on it fires onItemBtnClick and not the row's
        // onItemClick.
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemBtnClick(v, position);
                }
            }
        });
        return itemView;
    }
}
