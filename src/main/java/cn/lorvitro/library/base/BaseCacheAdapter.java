/*
 * Base for list adapters that builds one LayoutInflater from the given context for subclasses to
 * inflate rows with.
 */
package cn.lorvitro.library.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * 列表适配器基类，提供LayoutInflater
 */
public abstract class BaseCacheAdapter extends BaseAdapter {

    protected LayoutInflater mInflater;

    public BaseCacheAdapter(Context context) {
        // Created once here so that subclasses do not look up the inflater for every row.
        mInflater = LayoutInflater.from(context);
    }
}
