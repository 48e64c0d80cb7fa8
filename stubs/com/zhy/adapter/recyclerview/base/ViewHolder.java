// Stand-in for the zhy base RecyclerView adapter library (not served by any registry): an item's
// holder that finds its child views by id, under the names the app calls.
package com.zhy.adapter.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * These setters return nothing, where the library's return the holder for chaining.
     */
    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    /** Sets the text colour of a TextView in the item. */
    public void setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
    }
}
