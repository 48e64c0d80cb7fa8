/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view at a position to the
 * ViewPager and returns that same view as the page key, and destroyItem removes it again. Nothing
 * is saved across recreation.
 */
package com.melveren.yongche.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	/**
	 * The constructor replaces this empty list with the caller's list, which is held by reference.
	 */
	private List<View> views = new ArrayList<View>();

	public ViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the view itself as the key.
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position));
		// Each view can be attached in only one place, so a list entry cannot appear on two pages
		// at once.
		return views.get(position);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null means no pager state is kept; restoreState correspondingly ignores what
		// it is given.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void finishUpdate(View container) {
	}
}
