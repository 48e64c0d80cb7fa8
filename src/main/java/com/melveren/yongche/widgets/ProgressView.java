/*
 * Draws a grey rounded track over the whole view, then a green bar of the same shape from the left
 * edge to the stored percentage of the width.
 */
package com.melveren.yongche.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar filled to a percentage (0..100).
 */
public class ProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, e.g. 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as corner radius gives both bars round ends.
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#E6E6E6"));
        canvas.drawRoundRect(rect, r, r, paint);
        // Reuses the track rectangle with only the right edge moved, e.g. width 400 at 25 gives
        // 100.
        rect.right = getWidth() * progress / 100f;
        paint.setColor(Color.parseColor("#1AAD19"));
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
