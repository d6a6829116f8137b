/*
 * Base adapter for a ListView over a list the caller holds. Subclasses give the row layout and
 * fill each row. getView inflates a row only when no recycled view is passed, and always hands the
 * row to onInitView. The static get keeps child lookups in the row view's tag, so onInitView can
 * call it on every bind without repeated searches.
 */
package com.zj.public_lib.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * @desc ListView适配器基类
 */
public abstract class BaseArrayListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;

    public BaseArrayListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /** 条目布局 */
    public abstract int getContentView();

    public abstract void onInitView(View view, int position);

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows the last item bound to it, so onInitView has to set every
        // field it uses on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getContentView(), parent, false);
        }
        onInitView(convertView, position);
        return convertView;
    }

    /** 从条目的 ViewHolder 缓存中取控件 */
    @SuppressWarnings("unchecked")
    public static <V extends View> V get(View view, int id) {
        // The row view's tag holds the cache, so rows read through get must not use their tag for
        // anything else. The first call for an id runs findViewById and stores the result; later
        // calls reuse it.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (V) childView;
    }
}
