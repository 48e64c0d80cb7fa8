/*
 * Hosts a ViewPager that fills the layout and an optional IconHintView pinned to the bottom, both
 * driven by a LoopPagerAdapter. A self-reposting Runnable advances the pager every DELAY ms while
 * the view is attached; a touch pauses it and releasing the finger restarts it. Page selections
 * and taps are reduced to real positions with modulo before they reach the hint and the click
 * listener. setAdapter and the adapter's notifyDataSetChanged both go through onDataChanged, which
 * recenters the pager and resizes the hint.
 */
package com.melveren.yongche.widgets.loopbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Banner: a looping ViewPager that turns by itself every few seconds, with a dot hint at the
 * bottom.
 */
public class RollPagerView extends RelativeLayout {
    private static final long DELAY = 3000;

    private final ViewPager pager;
    private final GestureDetector tapDetector;
    private LoopPagerAdapter adapter;
    private IconHintView hintView;
    private OnItemClickListener itemClickListener;

    /**
     * Always reposts itself, so once started it keeps ticking until removeCallbacks; with fewer
     * than two real pages it only reschedules.
     */
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getRealCount() > 1) {
                // The modulo keeps the index in range on the last virtual page, wrapping 399 back
                // to 0 for 4 real pages.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, DELAY);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null && adapter != null && adapter.getRealCount() > 0) {
                    hintView.setCurrent(position % adapter.getRealCount());
                }
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (itemClickListener != null && adapter != null && adapter.getRealCount() > 0) {
                    itemClickListener.onItemClick(pager.getCurrentItem() % adapter.getRealCount());
                }
                return false;
            }
        });
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        onDataChanged();
    }

    void onDataChanged() {
        // Precondition: an adapter is set, since getRealCount is called here without a null check.
        int real = adapter.getRealCount();
        if (real > 1) {
            // Starts mid-range so the user can swipe either way long before reaching an end; e.g.
            // 4 real pages and LOOPS 100 give item 200, which is real page 0.
            pager.setCurrentItem(real * (LoopPagerAdapter.LOOPS / 2), false);
        }
        if (hintView != null) {
            hintView.initView(real);
        }
    }

    public void setHintView(IconHintView hintView) {
        if (this.hintView != null) removeView(this.hintView);
        this.hintView = hintView;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(hintView, lp);
        if (adapter != null) {
            hintView.initView(adapter.getRealCount());
            // Syncs the new hint with the page already showing; the zero-count guard keeps the
            // modulo from dividing by zero.
            if (adapter.getRealCount() > 0) hintView.setCurrent(pager.getCurrentItem() % adapter.getRealCount());
        }
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        if (hintView != null) {
            // The cast holds because setHintView always adds the hint with
            // RelativeLayout.LayoutParams, a MarginLayoutParams subclass; the four values become
            // margins around the hint.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) hintView.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            hintView.setLayoutParams(lp);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // From the first finger down until the gesture ends, auto-rolling is paused, and after
        // release it waits a full DELAY before the next turn.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(roll);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            postDelayed(roll, DELAY);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector only observes: its result is ignored, so RelativeLayout still decides
        // interception and a tap does not consume the gesture.
        tapDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a reattach from queueing a second copy of the runnable, which would
        // double the turning speed.
        removeCallbacks(roll);
        postDelayed(roll, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}
