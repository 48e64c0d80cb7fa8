/*
 * A ticker posted every 50 ms to the view's handler works out the time left from uptime, reports
 * each new whole second and redraws. onDraw takes the ring from the same clock, so late ticks do
 * not skew it. startTime is set only the first time the view is shown, so hiding and showing it
 * again never restarts the count. stop and detaching both cancel the ticker.
 */
package com.melveren.yongche.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Round skip button with a ring that runs down over three seconds. The countdown starts when the
 * view is shown; the listener hears the seconds left (2, 1, 0) and then the finish.
 */
public class CountDownProgressView extends TextView {
    private static final long DURATION = 3000;
    private static final long TICK = 50;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnProgressListener progressListener;
    /**
     * -1 means the countdown has not started; onDraw then draws only the base circle.
     */
    private long startTime = -1;
    /**
     * Starts at -1 so the first tick always reports.
     */
    private int lastReported = -1;
    private boolean running;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            // Measured from startTime rather than by counting ticks, so delayed ticks still report
            // correctly.
            long left = DURATION - (SystemClock.uptimeMillis() - startTime);
            if (left <= 0) {
                // Cleared before the listener is called, so a listener that calls stop is
                // harmless.
                running = false;
                invalidate();
                if (progressListener != null) progressListener.onProgressFinish();
                return;
            }
            // Subtracting 1 keeps an exact second in the lower step. For example, 3000 and 2001 ms
            // left give 2, 2000 gives 1, and 1 gives 0.
            int seconds = (int) ((left - 1) / 1000);
            if (seconds != lastReported) {
                lastReported = seconds;
                if (progressListener != null) progressListener.onProgress(seconds);
            }
            invalidate();
            postDelayed(this, TICK);
        }
    };

    public CountDownProgressView(Context context) {
        this(context, null);
    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
    }

    public void setTexts(String text) {
        setText(text);
    }

    public void stop() {
        running = false;
        removeCallbacks(ticker);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also needs every ancestor to be visible and attached.
        if (isShown() && startTime < 0) {
            startTime = SystemClock.uptimeMillis();
            running = true;
            post(ticker);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by the stroke width so the ring stays inside the view's bounds.
        float inset = paint.getStrokeWidth();
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.parseColor("#99000000"));
        canvas.drawOval(rect, paint);
        if (startTime >= 0) {
            // Clamped to 1. The sweep starts at the top (-90) and shrinks; at 1500 ms it is half a
            // ring, and at the end it is gone.
            float done = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) DURATION);
            paint.setColor(Color.parseColor("#FF1AAD19"));
            canvas.drawArc(rect, -90, 360 * (1 - done), false, paint);
        }
        // Drawn after the rings so the text sits on top.
        super.onDraw(canvas);
    }

    public interface OnProgressListener {
        /**
         * Whole seconds left, counting down to 0.
         */
        void onProgress(int progress);

        void onProgressFinish();
    }
}
