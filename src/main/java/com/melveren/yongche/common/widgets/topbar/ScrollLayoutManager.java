/*
 * Linear layout manager with a switch that blocks vertical scrolling; horizontal scrolling is
 * never affected.
 */
package com.melveren.yongche.common.widgets.topbar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose vertical scrolling by touch can be switched off.
 */
public class ScrollLayoutManager extends LinearLayoutManager {
    /**
     * Starts enabled, so the manager acts like a plain LinearLayoutManager until
     * setScrollEnabled(false) is called.
     */
    private boolean scrollEnabled = true;

    public ScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold. A horizontal manager still gets false from the superclass,
        // and a disabled one returns false whatever its orientation.
        return scrollEnabled && super.canScrollVertically();
    }
}
