/*
 * Draws a scrollable column of adapter items. The position is tracked as initPosition plus
 * totalScrollY in pixels, where each itemHeight of scroll moves one item. Slow drags change
 * totalScrollY directly in onTouchEvent. A fling schedules an InertiaTimerTask every 5 ms on a
 * daemon single-thread executor. That task is in another package, so it can reach only public
 * members such as getTotalScrollY, setTotalScrollY, getItemHeight and getHandler. The handler runs
 * on the main thread, so redraws and settle happen there. settle rounds to the nearest item,
 * clamps when not looping and reports getCurrentItem to the listener.
 */
package com.melveren.yongche.common.widgets.timepicker.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melveren.yongche.common.widgets.timepicker.wheelview.adapter.WheelAdapter;
import com.melveren.yongche.common.widgets.timepicker.wheelview.interfaces.IPickerViewData;
import com.melveren.yongche.common.widgets.timepicker.wheelview.listener.OnItemSelectedListener;
import com.melveren.yongche.common.widgets.timepicker.wheelview.timer.InertiaTimerTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Vertical wheel of items, five rows high; the middle row is the current item. It is dragged and
 * flung (the fling runs as an InertiaTimerTask), then settles on a whole item and reports it.
 */
public class WheelView extends View {
    /** Handler codes: redraw during a fling, and settle when it ends. */
    public static final int WHAT_INVALIDATE_LOOP_VIEW = 1000;
    public static final int WHAT_SMOOTH_SCROLL = 2000;
    /**
     * The number of rows shown. onMeasure makes the view this many itemHeights tall, and onDraw
     * paints one extra row on each side for partly visible rows.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final GestureDetector gestureDetector;
    /**
     * Each view has its own fling thread, which is shut down on detach and created again on
     * reattach.
     */
    private ScheduledExecutorService executor = newExecutor();
    private ScheduledFuture<?> future;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isLoop;
    /**
     * The item index at zero scroll. setCurrentItem moves it and resets the scroll.
     */
    private int initPosition;
    /**
     * Scroll offset in pixels from initPosition; positive values move toward later items.
     */
    private int totalScrollY;
    /**
     * Raw Y of the previous touch event, so each move adds only the change since the last one.
     */
    private float lastY;

    /**
     * Bound to the main looper, so messages sent from the fling thread are handled on the UI
     * thread, where invalidate and settle may run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_INVALIDATE_LOOP_VIEW) {
                invalidate();
            } else if (msg.what == WHAT_SMOOTH_SCROLL) {
                settle();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Text is 17 dp and rows are 40 dp, converted to pixels for this density.
        textPaint.setTextSize(17 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#D5D5D5"));
        itemHeight = 40 * density;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Any running fling is replaced, never stacked.
                cancelFuture();
                // velocityY is the GestureDetector's vertical speed. The task starts with no delay
                // and runs again 5 ms after each run ends.
                future = executor.scheduleWithFixedDelay(new InertiaTimerTask(WheelView.this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    private static ScheduledExecutorService newExecutor() {
        return Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "WheelView-fling");
                // Daemon, so a running fling never keeps the process alive.
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view detached and attached again would otherwise keep a shut-down executor, which
        // rejects new flings.
        if (executor.isShutdown()) {
            executor = newExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        // shutdownNow interrupts the fling thread. cancelFuture runs first, so no reference to the
        // old task remains.
        executor.shutdownNow();
        super.onDetachedFromWindow();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        // A running fling is stopped so it cannot move the wheel off the new item.
        cancelFuture();
        initPosition = currentItem;
        // Zero scroll makes the given index exactly the current one.
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) return 0;
        // For example, initPosition 3, itemHeight 80 and totalScrollY -170 give -2.125, which
        // rounds to -2, so the result is 1.
        int position = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            // The double modulo keeps negative values in range: position -1 with 24 items gives
            // 23.
            return ((position % count) + count) % count;
        }
        // When not looping, the index is clamped to 0..count-1.
        return Math.max(0, Math.min(count - 1, position));
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public boolean isLoop() {
        return isLoop;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(int totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Overrides View.getHandler, so callers get this main-looper handler that understands the two
     * message codes.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    public void cancelFuture() {
        // cancel(true) interrupts the task if it is running, and future is cleared so the next
        // check sees nothing pending.
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /**
     * Snaps to the nearest whole item and reports it.
     */
    private void settle() {
        cancelFuture();
        // Rounded to a whole item: itemHeight 80 and scroll 130 give 1.625, which rounds to 2, so
        // the scroll becomes 160.
        totalScrollY = Math.round(Math.round(totalScrollY / itemHeight) * itemHeight);
        if (!isLoop) {
            int count = getItemsCount();
            // top and bottom are the scrolls that put the first and the last item in the middle.
            // For example, initPosition 2 with 5 items and itemHeight 80 gives -160 and 160.
            float top = -initPosition * itemHeight;
            float bottom = (count - 1 - initPosition) * itemHeight;
            // Math.max(top, bottom) keeps the range valid when count is 0 and bottom falls below
            // top.
            totalScrollY = (int) Math.max(top, Math.min(Math.max(top, bottom), totalScrollY));
        }
        invalidate();
        if (onItemSelectedListener != null) {
            // Reported after every settle, including taps that did not move the wheel.
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is fixed at five rows, for example 400 px at density 2, and then fitted to
        // the parent's spec. The width comes from the spec.
        int height = (int) (itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The UP event that ends a fling returns here, so settling is left to the fling's end
        // message. All other events fall through to the manual drag code.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                // Raw screen Y is used, so moving the view itself does not change the measured
                // drag.
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up gives a positive dy and scrolls toward later items.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                invalidate();
                break;
            default:
                // UP, CANCEL and any other action end the drag by snapping to an item.
                settle();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        // Two lines bound the middle row; they are drawn even when there are no items.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (count == 0) return;
        // steps is the number of whole items scrolled and partial is the remaining pixels. Floor
        // keeps partial in 0..itemHeight for negative scrolls too: -100 with itemHeight 80 gives
        // steps -2 and partial 60.
        int steps = (int) Math.floor(totalScrollY / itemHeight);
        float partial = totalScrollY - steps * itemHeight;
        // Half of descent plus ascent. Subtracting it from y centres the text vertically on y.
        float baseline = (textPaint.descent() + textPaint.ascent()) / 2;
        // k runs from -3 to 3: the five visible rows plus one partly shown row above and one
        // below.
        for (int k = -VISIBLE_ITEMS / 2 - 1; k <= VISIBLE_ITEMS / 2 + 1; k++) {
            int index = initPosition + steps + k;
            if (isLoop) {
                // When looping, indexes wrap around; otherwise rows past either end are left
                // empty.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + k * itemHeight - partial;
            // Only the row whose centre is within half an item of the middle is drawn in the
            // current-item colour.
            boolean current = Math.abs(y - centerY) < itemHeight / 2;
            textPaint.setColor(current ? Color.parseColor("#2A2A2A") : Color.parseColor("#A8A8A8"));
            canvas.drawText(getText(adapter.getItem(index)), getWidth() / 2f, y - baseline, textPaint);
        }
    }

    private static String getText(Object item) {
        // Null items draw as empty text. IPickerViewData items use their picker text, and other
        // items use toString.
        if (item == null) return "";
        if (item instanceof IPickerViewData) {
            String text = ((IPickerViewData) item).getPickerViewText();
            return text == null ? "" : text;
        }
        return item.toString();
    }
}
