/*
 * Turns listData into rows for a list widget. getView asks the subclass to inflate a row and build
 * its holder only when no recycled row is offered, and keeps that holder as the row's tag. It then
 * always calls bindViewDatas, so per-item values belong there: buildConvertView and buildHolder
 * run only for the item that first fills a fresh row.
 */
package com.example.tripggroup.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * An adapter over listData that builds each row and its holder once, keeps the holder in the
 * row's tag, and binds the item every time the row is shown.
 */
public abstract class HolderAdapter<T, H> extends BaseAdapter {

    protected Context context;
    protected List<T> listData;
    private final LayoutInflater inflater;

    public HolderAdapter(Context context, List<T> listData) {
        this.context = context;
        this.listData = listData;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so the widget shows no rows instead of failing.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        H holder;
        if (convertView == null) {
            convertView = buildConvertView(inflater, item, position);
            holder = buildHolder(convertView, item, position);
            convertView.setTag(holder);
        } else {
            // The tag is the holder that buildHolder made for this row, so the cast holds while no
            // other code changes the tag.
            holder = (H) convertView.getTag();
        }
        bindViewDatas(holder, item, position);
        return convertView;
    }

    public View inflate(int layoutId) {
        // Inflating with a null parent means the root's layout parameters from XML are not
        // applied.
        return inflater.inflate(layoutId, null);
    }

    public abstract View buildConvertView(LayoutInflater inflater, T item, int position);

    public abstract H buildHolder(View convertView, T item, int position);

    public abstract void bindViewDatas(H holder, T item, int position);
}
