/*
 * Builds a row of equal-width tabs from a ViewPager's adapter and keeps them in step with the
 * pager. setViewPager creates the tab views and registers a page-change listener; scrolling
 * updates the stored position and fraction that onDraw turns into the sliding underline, and
 * selection recolours the titles through setCheckTextTab. The titles and dots lists hold the views
 * by tab index, which is how setYuandian and setCheckTextTab address tabs. setInfoDataNum only
 * takes effect on the next setViewPager call.
 */
package com.melveren.yongche.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab per pager page, titled with the adapter's page titles, with a line under the current
 * tab and a red dot per tab that can be shown or hidden.
 */
public class PagerSlidingTabStrip extends LinearLayout {
    private static final int TEXT_COLOR = Color.parseColor("#666666");

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<TextView> titles = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();
    private final float density;
    private int indicatorColor = Color.parseColor("#1AAD19");
    /**
     * -1 means no cap; any value from 0 up limits the tab count in setViewPager.
     */
    private int tabCount = -1;
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this the underline would never be drawn.
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setIndicatorColorResource(int resId) {
        indicatorColor = getResources().getColor(resId);
        // Recolours the current title at once with the new colour.
        setCheckTextTab(currentPosition);
    }

    /**
     * How many tabs to show; the pager's page count when not set.
     */
    public void setInfoDataNum(int num) {
        tabCount = num;
    }

    public void setViewPager(final ViewPager pager) {
        // Rebuilds from scratch, so calling again with a new adapter replaces every tab and dot.
        removeAllViews();
        titles.clear();
        dots.clear();
        PagerAdapter adapter = pager.getAdapter();
        // A missing adapter gives zero tabs, so getPageTitle below is never reached on null.
        int count = adapter == null ? 0 : adapter.getCount();
        if (tabCount >= 0) count = Math.min(count, tabCount);
        for (int i = 0; i < count; i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            CharSequence text = adapter.getPageTitle(i);
            title.setText(text == null ? "" : text);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            View dot = new View(getContext());
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(Color.RED);
            dot.setBackgroundDrawable(red);
            dot.setVisibility(GONE);
            // A 7dp square dot, placed 10dp below the tab top and 20dp in from its right edge.
            int size = (int) (7 * density);
            FrameLayout.LayoutParams dp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT);
            dp.setMargins(0, (int) (10 * density), (int) (20 * density), 0);
            tab.addView(dot, dp);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the strip evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            titles.add(title);
            dots.add(dot);
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position is the page left of the viewport and the offset the fraction scrolled
                // past it, so the underline follows the finger.
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                setCheckTextTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        currentPosition = pager.getCurrentItem();
        setCheckTextTab(currentPosition);
    }

    /**
     * Colours the title of the given tab as selected.
     */
    public void setCheckTextTab(int position) {
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setTextColor(i == position ? indicatorColor : TEXT_COLOR);
        }
        // While a scroll is partway the position is left to onPageScrolled, so the underline does
        // not jump ahead of the pages.
        if (currentOffset == 0) currentPosition = position;
        invalidate();
    }

    /**
     * Shows (InnerStatus.VISIBLE) or hides (InnerStatus.GONE) the red dot of a tab.
     */
    public void setYuandian(int position, CustomTextView.InnerStatus status) {
        // Positions outside the built tabs are ignored.
        if (position >= 0 && position < dots.size()) {
            dots.get(position).setVisibility(status == CustomTextView.InnerStatus.VISIBLE ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) return;
        // The underline spans the middle half of a tab, 3dp high at the bottom: e.g. width 1080
        // with 3 tabs gives 360 each, and position 1 with offset 0.5 puts it from 630 to 810.
        float tabWidth = getWidth() / (float) getChildCount();
        float left = (currentPosition + currentOffset) * tabWidth;
        indicatorPaint.setColor(indicatorColor);
        canvas.drawRect(left + tabWidth / 4, getHeight() - 3 * density, left + tabWidth * 3 / 4, getHeight(), indicatorPaint);
    }
}
