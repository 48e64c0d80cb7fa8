/*
 * Adds a red dot over the text's top right corner: setVisibility(InnerStatus) sets one flag and
 * requests a redraw, and onDraw paints the dot after the normal text drawing whenever the flag is
 * on.
 */
package com.melveren.yongche.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with an unread dot at its top right, shown or hidden with the InnerStatus values; the
 * text itself stays.
 */
public class CustomTextView extends TextView {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dotShown;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows (VISIBLE) or hides (GONE) the unread dot.
     */
    public void setVisibility(InnerStatus status) {
        // An overload of View.setVisibility(int), so the view itself stays shown; any status but
        // VISIBLE hides the dot.
        dotShown = status == InnerStatus.VISIBLE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotShown) {
            // 3.5dp in pixels, e.g. 7 at density 2; centring at (width - 7, 7) makes the circle
            // touch the top and right edges.
            float radius = 3.5f * getResources().getDisplayMetrics().density;
            dotPaint.setColor(Color.RED);
            canvas.drawCircle(getWidth() - radius, radius, radius, dotPaint);
        }
    }

    /**
     * The states of the unread dot.
     */
    public enum InnerStatus {
        VISIBLE, GONE
    }
}
