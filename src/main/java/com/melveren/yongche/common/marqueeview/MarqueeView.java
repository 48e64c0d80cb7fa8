/*
 * Shows the views a MarqueeFactory builds as the pages of a ViewFlipper, so the flipper's own
 * flipping and animations cycle through them. setMarqueeFactory links the factory to this view and
 * then builds the children. refreshChildViews is package-private; it drops every child and adds
 * the factory's current views again. Each child gets a click listener that reads its item from the
 * factory's data by position at tap time, then passes the view, the item and the position to the
 * OnItemClickListener.
 */
package com.melveren.yongche.common.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Flips through the views of its MarqueeFactory, one at a time; a tap reports the shown view,
 * its item and its position.
 */
public class MarqueeView<T extends View, E> extends ViewFlipper {
    private MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both animations are loaded from resources on each call and apply to every later flip between
     * children.
     */
    public void setInAndOutAnim(int inAnimResId, int outAnimResId) {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimResId));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimResId));
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        // The factory is told about this view before the first build, so the factory must not be
        // null.
        factory.attachedToMarqueeView(this);
        refreshChildViews();
    }

    void refreshChildViews() {
        // Old children are removed first, so repeated calls never stack duplicate views.
        removeAllViews();
        List<T> views = factory.getMarqueeViews();
        for (int i = 0; i < views.size(); i++) {
            // The position is captured for each loop step. The item is read from getData() only on
            // click, so it reflects the list at that moment, and the list must hold at least as
            // many items as there were views.
            final int position = i;
            final T view = views.get(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(view, factory.getData().get(position), position);
                    }
                }
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<V extends View, E> {
        void onItemClickListener(V view, E item, int position);
    }
}
