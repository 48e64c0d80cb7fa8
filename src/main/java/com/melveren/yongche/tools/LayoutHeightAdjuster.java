/*
 * Keeps a view's height equal to the visible part of its window, so the view shrinks when part of
 * the window is covered. attach registers a global layout listener. On every layout pass the
 * listener measures the visible display frame and writes that height into the view's layout params
 * when it has changed. The listener holds the instance, so attach does not need to keep a
 * reference.
 */
package com.melveren.yongche.tools;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class LayoutHeightAdjuster {

    public static void attach(View view){
        new LayoutHeightAdjuster(view);
    }

    private int lastHeight;
    private View view;
    private ViewGroup.LayoutParams layoutParams;

    private LayoutHeightAdjuster(View view) {
        this.view = view;
        this.view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustHeight(getVisibleHeight());
            }
        });
        // The listener only fires on a later layout pass, so layoutParams is assigned before its
        // first use.
        layoutParams = this.view.getLayoutParams();
    }

    private void adjustHeight(int height) {
        // Setting the height triggers another layout pass and another callback; skipping unchanged
        // heights stops that loop. lastHeight starts at 0, so the first non-zero height is always
        // applied.
        if (height != lastHeight) {
            layoutParams.height = height;
            view.requestLayout();
            lastHeight = height;
        }
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        // Visible frame height in pixels: a top of 72 and a bottom of 1200 give 1128.
        return r.bottom - r.top;
    }
}
