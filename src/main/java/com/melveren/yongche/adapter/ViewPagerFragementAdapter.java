/*
 * Supplies fragments to a ViewPager from a list that can be replaced. updateFragments swaps the
 * list, records the current time in updateTime and notifies the pager. Because getItemPosition
 * returns POSITION_NONE, every page is dropped on notify. Adding updateTime to the ids gives the
 * pages new tags, so FragmentPagerAdapter uses fragments from the new list instead of cached ones.
 */
package com.melveren.yongche.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFragementAdapter extends FragmentPagerAdapter {
    private boolean[] flags;
    // 管理Fragment
    private FragmentManager fragmentManager;
    // Fragment集合
    private List<Fragment> fragments;
    /**
     * Stays 0 until the first update, so ids start out equal to the base adapter's position-based
     * ids.
     */
    private long updateTime;

    public ViewPagerFragementAdapter(FragmentManager fm,
                                     List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of a NullPointerException.
        return fragments == null ? 0 : fragments.size();
    }

    public void updateFragments(ArrayList<Fragment> fragments) {
        updateTime = System.currentTimeMillis();
        // The new list is held by reference; changing it later without calling this method does
        // not refresh the pages.
        this.fragments = fragments;
        notifyDataSetChanged();
    }


    /**
     * 刷新fragment
     */
    @Override
    public long getItemId(int position) {
        //获取当前fragment的唯一mId
        long id = super.getItemId(position);
        //返回新的唯一mId。只要这个唯一mId不同，那么fragment就会被重新加载。
        return id + updateTime;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
