/*
 * List adapter that turns each element of its data list into a rounded, outlined text chip.
 * Subclasses pick the chip text by overriding getTagText, which defaults to String.valueOf.
 * Replacing the list through setmDataList tells attached views to redraw.
 */
package com.lanrelia.news.luekantoutiao.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lorvitro.library.utils.PixelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章关键词标签，每个数据显示为一个标签（用于FlowTagLayout）
 */
public class ArticleTagAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private List<T> mDataList = new ArrayList<>();

    public ArticleTagAdapter(Context context) {
        mContext = context;
    }

    public List<T> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<T> dataList) {
        // Keeps the given list itself rather than a copy; passing null makes getCount throw.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new view on every call and ignores convertView, so each chip is rebuilt from
        // current data.
        TextView tagView = new TextView(mContext);
        tagView.setText(getTagText(mDataList.get(position)));
        tagView.setTextColor(0xff666666);
        int paddingH = PixelUtil.dp2px(12);
        int paddingV = PixelUtil.dp2px(4);
        tagView.setPadding(paddingH, paddingV, paddingH, paddingV);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(PixelUtil.dp2px(12));
        // Stroke width 1 is in raw pixels, unlike the dp-converted padding and corner radius.
        background.setStroke(1, 0xffcdcdcd);
        tagView.setBackground(background);
        return tagView;
    }

    /**
     * 标签上显示的文字
     */
    protected String getTagText(T item) {
        // A null item yields the text "null".
        return String.valueOf(item);
    }
}
