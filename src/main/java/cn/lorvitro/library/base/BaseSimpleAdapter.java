/*
 * Generic adapter over a List, where subclasses give the row layout and fill each row. getView
 * inflates a row only when no recycled view is given, and it keeps a ViewHolder in the row's tag.
 * getItemView then fetches child views through the holder, which looks up each id once per row and
 * caches it.
 */
package cn.lorvitro.library.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 简单列表适配器：子类给出条目布局和填充方法，ViewHolder缓存条目中的控件
 */
public abstract class BaseSimpleAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * Holds the caller's list by reference, so changes made to it show after notifyDataSetChanged;
     * it must not be null, since getCount reads its size.
     */
    protected List<T> data;

    public BaseSimpleAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is its position, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // getItemResource is consulted only when a row is inflated; a recycled row keeps the
        // layout it was first built with.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemResource(position), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return getItemView(position, convertView, holder);
    }

    /** 条目布局 */
    public abstract int getItemResource(int position);

    /** 填充条目 */
    public abstract View getItemView(int position, View convertView, ViewHolder holder);

    public static class ViewHolder {
        /**
         * Caches views by resource id for this one row.
         */
        private SparseArray<View> views = new SparseArray<View>();
        private View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        public View getView(int viewId) {
            View view = views.get(viewId);
            // The first request for an id searches the row and later ones use the cache; an id not
            // in the row caches null, so it is searched again each time.
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }
    }
}
