/*
 * Draws a background ring, then an arc from the top, clockwise, over the share
 * currentProgress/totalProgress, with currentProgress followed by "s" in the middle. Each setter
 * stores one value and redraws. No timer is kept here, so the caller must push every new value.
 * Under wrap_content the preferred size is 120 dp square.
 */
package com.melveren.yongche.common.widgets.countdownView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.melveren.yongche.common.widgets.BaseView;

/**
 * Ring that fills as the current progress nears the total, with the current value in seconds in
 * the middle.
 */
public class CountdownView extends BaseView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    /**
     * Defaults to 100. A total of 0 or less draws no arc.
     */
    private int totalProgress = 100;
    private int currentProgress;

    public CountdownView(Context context) {
        super(context);
        init();
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp2px(5));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#3CBCA3"));
        width_AT_MOST = (int) dp2px(120);
        height_AT_MOST = (int) dp2px(120);
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
        invalidate();
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(avaliableWidth, avaliableHeight) / 2f - paint.getStrokeWidth();
        if (radius <= 0) return;
        ring.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        paint.setColor(Color.parseColor("#E6E6E6"));
        canvas.drawOval(ring, paint);
        paint.setColor(Color.parseColor("#3CBCA3"));
        // currentProgress is capped at the total, so the arc never passes a full circle. For
        // example, 30 of 60 gives 180 degrees, and 90 of 60 gives 360.
        float sweep = totalProgress > 0 ? 360f * Math.min(currentProgress, totalProgress) / totalProgress : 0;
        // -90 degrees starts the arc at the top, and a positive sweep goes clockwise.
        canvas.drawArc(ring, -90, sweep, false, paint);
        textPaint.setTextSize(radius / 2.5f);
        // The text shows the value without the cap, with its baseline radius/7 below the centre.
        canvas.drawText(currentProgress + "s", centerX, centerY + radius / 7, textPaint);
    }
}
