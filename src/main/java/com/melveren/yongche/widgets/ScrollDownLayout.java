/*
 * Moves all children vertically by scrolling the layout, with offset meaning the negated scrollY,
 * and tracks which of three rest offsets it last settled at. Touches go through
 * onInterceptTouchEvent and onTouchEvent to drag the offset; release calls scrollToOffset with the
 * nearest rest offset, and a 300 ms animator moves there and then calls onSettled to set the
 * status and notify the listener. The offsets must be set before any setTo call or drag, since all
 * start at 0.
 */
package com.melveren.yongche.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Bottom sheet: the content is pushed down by an offset. At the min offset it is open, at the max
 * offset closed (partly shown) and at the exit offset gone. A vertical drag that starts on the
 * content moves it, and on release it settles at the nearest of the three.
 */
public class ScrollDownLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public enum InnerStatus {
        /**
         * Adds MOVING while a finger drags the content and SCROLLING while an animation runs to
         * the three rest states.
         */
        EXIT, OPENED, CLOSED, MOVING, SCROLLING
    }

    public interface OnScrollChangedListener {
        /**
         * 0 when open, 1 when gone.
         */
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);
    }

    private ValueAnimator animator;
    private int targetOffset;
    private final int touchSlop;
    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private Status currentStatus = Status.EXIT;
    private InnerStatus currentInnerStatus = InnerStatus.EXIT;
    private OnScrollChangedListener listener;
    private ContentScrollView associatedScrollView;
    private float downY;
    private float lastY;
    private boolean dragging;

    public ScrollDownLayout(Context context) {
        this(context, null);
    }

    public ScrollDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public int getMaxOffset() {
        return maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public int getExitOffset() {
        return exitOffset;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    public InnerStatus getCurrentInnerStatus() {
        return currentInnerStatus;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void setAssociatedScrollView(ContentScrollView scrollView) {
        this.associatedScrollView = scrollView;
    }

    public void setToMinOffset() {
        scrollToOffset(minOffset);
    }

    public void setToMaxOffset() {
        scrollToOffset(maxOffset);
    }

    public void setToExitOffset() {
        scrollToOffset(exitOffset);
    }

    /**
     * Slides the content in from the exit offset to where it is heading now.
     */
    public void startAnimat() {
        // A running animation's destination is kept, otherwise the current offset, so the slide-in
        // ends where the sheet was heading.
        int target = animator != null ? targetOffset : getOffset();
        stopAnimator();
        // Jumps straight to the exit offset without animation before sliding back.
        scrollTo(0, -exitOffset);
        scrollToOffset(target);
    }

    private int getOffset() {
        return -getScrollY();
    }

    private void stopAnimator() {
        if (animator != null) {
            // Listeners are removed before cancel, which would otherwise fire onAnimationEnd and
            // settle the status at a half-way offset.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void scrollToOffset(int offset) {
        stopAnimator();
        targetOffset = offset;
        if (offset == getOffset()) {
            // no scroll happens, so none finishes: the status is set without telling the listener
            onSettled(false);
            return;
        }
        currentInnerStatus = InnerStatus.SCROLLING;
        // Animates from the current offset over 300 ms; each frame scrolls by the negated value,
        // so a larger offset pushes the content further down.
        animator = ValueAnimator.ofInt(getOffset(), offset).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, -(Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before settling, so startAnimat called from onScrollFinished takes the
                // current offset rather than a stale target.
                animator = null;
                onSettled(true);
            }
        });
        animator.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null && exitOffset != minOffset) {
            // Maps the offset linearly from minOffset to exitOffset and clamps it, e.g. min 0,
            // exit 1200 and offset 600 give 0.5; the guard above skips this when both are equal,
            // which would divide by zero.
            float progress = (float) (getOffset() - minOffset) / (exitOffset - minOffset);
            listener.onScrollProgressChanged(Math.max(0f, Math.min(1f, progress)));
        }
    }

    private void onSettled(boolean notify) {
        int offset = getOffset();
        // Exit is tested before min, so equal exit and min offsets report EXIT; any offset other
        // than exit or min, not only maxOffset, counts as CLOSED.
        if (offset == exitOffset) {
            currentStatus = Status.EXIT;
            currentInnerStatus = InnerStatus.EXIT;
        } else if (offset == minOffset) {
            currentStatus = Status.OPENED;
            currentInnerStatus = InnerStatus.OPENED;
        } else {
            currentStatus = Status.CLOSED;
            currentInnerStatus = InnerStatus.CLOSED;
        }
        if (notify && listener != null) {
            listener.onScrollFinished(currentStatus);
        }
    }

    /**
     * True when the point lies on a shown child, so touches beside the sheet reach what is below.
     */
    private boolean onContent(MotionEvent ev) {
        // Adding scrollY turns the touch into child coordinates, e.g. at offset 600 a touch at y
        // 700 lands at 100 on the content.
        float y = ev.getY() + getScrollY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && y >= child.getTop() && y < child.getBottom()
                    && ev.getX() >= child.getLeft() && ev.getX() < child.getRight()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    // While open, a drag the associated scroll view can still follow in that
                    // direction is left to it: a finger moving up asks whether it can scroll down.
                    boolean scrollViewTakes = currentStatus == Status.OPENED && associatedScrollView != null
                            && associatedScrollView.canScrollVertically(dy < 0 ? 1 : -1);
                    if (!scrollViewTakes) {
                        dragging = true;
                        // Restarting from the current point keeps the first dragged move from
                        // jumping by the slop distance.
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down beside the content is refused, so the rest of that gesture goes to views
                // underneath.
                if (!onContent(ev)) return false;
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int offset = (int) (getOffset() + ev.getY() - lastY);
                lastY = ev.getY();
                // Clamped between minOffset and the larger of the exit and max offsets.
                offset = Math.max(minOffset, Math.min(Math.max(exitOffset, maxOffset), offset));
                stopAnimator();
                currentInnerStatus = InnerStatus.MOVING;
                scrollTo(0, -offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                int now = getOffset();
                int target = minOffset;
                // Picks the nearest of min, max and exit; with strict comparison ties keep the
                // earlier one, e.g. min 0, max 600, exit 1200 and offset 900 settle at 600.
                for (int candidate : new int[]{maxOffset, exitOffset}) {
                    if (Math.abs(candidate - now) < Math.abs(target - now)) target = candidate;
                }
                scrollToOffset(target);
                return true;
        }
        return dragging;
    }
}
