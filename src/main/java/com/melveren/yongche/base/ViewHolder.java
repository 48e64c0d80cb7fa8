/*
 * Holder for one inflated list row. The constructor inflates the layout against parent without
 * attaching it and stores itself as the view's tag, so get returns the same holder when a recycled
 * convertView comes back. findView caches child lookups by id in a SparseArray.
 */
package com.melveren.yongche.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * @ClassName: ViewHolder
 * @Description: 万能ViewHolder
 */
public class ViewHolder {

    private SparseArray<View> views;
    private View convertView;
    private int position;
    private Context context;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<View>();
        convertView =
                LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId, position);
        } else {
            // A reused view keeps its holder, and with it the position recorded when the row was
            // first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public ViewHolder setText2(int viewId, CharSequence value) {
        ((TextView) findView(viewId)).setText(value);
        return this;
    }

    public ViewHolder setButtonText(int viewId, String value) {
        ((Button) findView(viewId)).setText(value);
        return this;
    }

    public View getRootView() {
        return convertView;
    }
}
