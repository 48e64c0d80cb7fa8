/*
 * Turns vertical drags on its first child into refresh and load-more requests.
 * onInterceptTouchEvent records each ACTION_DOWN and takes over the gesture once the finger passes
 * the touch slop toward an edge the child can no longer scroll past. onTouchEvent then moves the
 * child by half the drag. On lift it springs the child back and calls refresh or loadMore if that
 * half exceeds 60 dp. isRefreshing and isLoadingMore block new gestures, and each other, until
 * finishRefreshing or finishLoadmore clears them.
 */
package com.melveren.yongche.common.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling child. Pulled down while the child is at its top, it refreshes; pulled up
 * while the child is at its end, it loads more. The child follows the pull and goes back when the
 * finger lifts; the flags stay set until the matching finish call.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    public boolean isRefreshing;
    public boolean isLoadingMore;

    private final int touchSlop;
    private final float triggerDistance;
    private RefreshListenerAdapter listener;
    private float downY;
    private boolean pulling;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Drags shorter than the system touch slop stay with the child, so taps and small jitters
        // are never taken over.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp in pixels. For example, density 2 gives 120 px, which needs a 240 px finger drag,
        // since the child moves half as far as the finger.
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /**
     * Runs later from the view's message queue, not inside the caller's own call.
     */
    public void startRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    private void refresh() {
        // Only one operation runs at a time. A request made while either flag is set is dropped
        // without calling the listener.
        if (isRefreshing || isLoadingMore) return;
        isRefreshing = true;
        if (listener != null) listener.onRefresh(this);
    }

    private void loadMore() {
        if (isRefreshing || isLoadingMore) return;
        isLoadingMore = true;
        if (listener != null) listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        isRefreshing = false;
    }

    public void finishLoadmore() {
        isLoadingMore = false;
    }

    private View child() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = child();
        // While an operation is running, touches go straight to the child and no pull can start.
        if (child == null || isRefreshing || isLoadingMore) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // downY is the reference for both the slop test and the later translation, so it
                // must be reset on every down.
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // canScrollVertically(-1) being false means the child is at its top. A downward
                // drag there, or an upward one when the child cannot scroll further down, is
                // claimed.
                if ((dy > touchSlop && !child.canScrollVertically(-1))
                        || (dy < -touchSlop && !child.canScrollVertically(1))) {
                    pulling = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = child();
        // Events arriving while no pull is in progress get the FrameLayout default handling.
        if (child == null || !pulling) return super.onTouchEvent(ev);
        float dy = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The child moves half as far as the finger.
                child.setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // The spring-back runs on both up and cancel; only a real lift can trigger an
                // action.
                child.animate().translationY(0).setDuration(200).start();
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    // Half the drag is compared, matching the shown offset. A drag of 300 px gives
                    // 150 px, which is above 120 px at density 2, so it refreshes. A negative drag
                    // is an upward pull and can only load more.
                    if (dy / 2 > triggerDistance) {
                        refresh();
                    } else if (-dy / 2 > triggerDistance) {
                        loadMore();
                    }
                }
                return true;
        }
        return true;
    }
}
