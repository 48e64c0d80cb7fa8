/*
 * Base ListView adapter over an ArrayList. getView gets a new or recycled ViewHolder for layoutId
 * and has the subclass fill it through convert with the item at that position.
 */
package com.melveren.yongche.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.callback.TransformCallback;

import java.util.ArrayList;

/**
 * @ClassName: BaseListAdapter
 * @Description: ListView基类适配器
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public ArrayList<T> items;
    public TransformCallback itemListener;
    public Context context;
    public int layoutId;

    public void setItemListener(TransformCallback itemListener) {
        this.itemListener = itemListener;
    }

    public BaseListAdapter(ArrayList<T> items, Activity activity, int layoutId) {
        this.items = items;
        // Only the application context is kept, so the adapter holds no reference to the activity.
        this.context = activity.getApplicationContext();
        this.layoutId = layoutId;
    }

    /**
     * Replaces the list reference rather than copying it, then tells the ListView to redraw.
     */
    public void setItems(ArrayList<T> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so setItems(null) shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated with the MainAppcation instance as context, not the adapter's context
        // field.
        ViewHolder holder = ViewHolder.get(MainAppcation.getInstance(),
                convertView,
                parent,
                layoutId,
                position);
        convert(holder, items.get(position), position);
        return holder.getRootView();
    }

    public abstract void convert(ViewHolder holder, T t, int position);

}
