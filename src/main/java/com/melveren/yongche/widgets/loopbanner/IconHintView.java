/*
 * Shows one indicator image per banner page in a centred row: initView rebuilds the row for a page
 * count and marks the first as current, and setCurrent puts the focus image on the given index and
 * the normal image on the rest.
 */
package com.melveren.yongche.widgets.loopbanner;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of dots, one per banner page; the current page's dot uses the focus image.
 */
public class IconHintView extends LinearLayout {
    private final int focusResId;
    private final int normalResId;

    public IconHintView(Context context, int focusResId, int normalResId) {
        super(context);
        this.focusResId = focusResId;
        this.normalResId = normalResId;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    void initView(int count) {
        removeAllViews();
        // 4dp on each side of every dot, in pixels.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            addView(dot, lp);
        }
        setCurrent(0);
    }

    /**
     * An index outside the row leaves every dot on the normal image.
     */
    void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == current ? focusResId : normalResId);
        }
    }
}
