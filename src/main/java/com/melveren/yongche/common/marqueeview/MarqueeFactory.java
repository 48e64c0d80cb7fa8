/*
 * Keeps the item list and the view list in step, index for index. setData rebuilds both lists
 * eagerly through the subclass's generateMarqueeItemView. The MarqueeView attaches itself and
 * reads the lists, and notifyDataChanged asks it to rebuild its children.
 */
package com.melveren.yongche.common.marqueeview;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one view per data item for a MarqueeView, and tells it when the data changed.
 */
public abstract class MarqueeFactory<T extends View, E> {
    protected final Context mContext;
    private final List<E> data = new ArrayList<>();
    private final List<T> views = new ArrayList<>();
    private MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context context) {
        this.mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    /**
     * Both lists are cleared and refilled in order, one view per item; null leaves both empty.
     * notifyDataChanged must still be called to show the change.
     */
    public void setData(List<E> datas) {
        data.clear();
        views.clear();
        if (datas != null) {
            for (E e : datas) {
                data.add(e);
                views.add(generateMarqueeItemView(e));
            }
        }
    }

    /**
     * Does nothing until a MarqueeView has attached.
     */
    public void notifyDataChanged() {
        if (marqueeView != null) {
            marqueeView.refreshChildViews();
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    List<T> getMarqueeViews() {
        return views;
    }

    List<E> getData() {
        return data;
    }

    void attachedToMarqueeView(MarqueeView<T, E> marqueeView) {
        this.marqueeView = marqueeView;
    }
}
