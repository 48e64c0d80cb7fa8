/*
 * Gives drawn subclasses their geometry. onSizeChanged caches the padding, the inner size and its
 * centre on every resize, and subclasses read those fields in onDraw instead of recomputing them.
 * The cached fields stay zero until the first size change, so drawing code must cope with a zero
 * area before layout. A subclass sets width_AT_MOST and height_AT_MOST to give wrap_content a
 * preferred size.
 */
package com.melveren.yongche.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Base of the drawn views: keeps the padding, the size inside it and its centre up to date, and
 * measures to width_AT_MOST x height_AT_MOST when wrap_content leaves the size open.
 */
public abstract class BaseView extends View {
    protected int mPaddingLeft;
    protected int mPaddingTop;
    protected int avaliableWidth;
    protected int avaliableHeight;
    protected int centerX;
    protected int centerY;
    protected int width_AT_MOST;
    protected int height_AT_MOST;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Converts dp to pixels with the current display density.
     */
    protected float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets the default measured size first. That size is kept in EXACTLY and UNSPECIFIED
        // modes, and whenever a cap is 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST && width_AT_MOST > 0) {
            // For example, a 360 px cap under AT_MOST with 300 px allowed by the parent gives 300;
            // with 500 px allowed it gives 360.
            width = Math.min(width_AT_MOST, MeasureSpec.getSize(widthMeasureSpec));
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST && height_AT_MOST > 0) {
            height = Math.min(height_AT_MOST, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPaddingLeft = getPaddingLeft();
        mPaddingTop = getPaddingTop();
        // The inner size can be negative when the padding exceeds the view, so subclasses check
        // the radius they derive from it.
        avaliableWidth = w - getPaddingLeft() - getPaddingRight();
        avaliableHeight = h - getPaddingTop() - getPaddingBottom();
        // Integer halving: an inner width of 101 with a left padding of 10 puts centerX at 60.
        centerX = mPaddingLeft + avaliableWidth / 2;
        centerY = mPaddingTop + avaliableHeight / 2;
    }
}
