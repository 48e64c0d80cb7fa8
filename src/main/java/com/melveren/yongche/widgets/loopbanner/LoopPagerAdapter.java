/*
 * Multiplies the subclass's real page count by LOOPS so a ViewPager can keep scrolling forward,
 * and maps each virtual position back to a real one with modulo in instantiateItem. Each item
 * object is the page View itself, which isViewFromObject and destroyItem rely on.
 * notifyDataSetChanged also tells the owning RollPagerView to recenter the pager and rebuild its
 * hint.
 */
package com.melveren.yongche.widgets.loopbanner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that repeats its real pages many times over, so the banner can keep turning in
 * one direction. Subclasses give the real count and the view of a real position.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    static final int LOOPS = 100;
    private final RollPagerView rollPagerView;

    public LoopPagerAdapter(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        // With one or zero real pages nothing repeats, so a single page can't be swiped; e.g. 4
        // real pages give 400 virtual positions.
        return getRealCount() > 1 ? getRealCount() * LOOPS : getRealCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        rollPagerView.onDataChanged();
    }
}
