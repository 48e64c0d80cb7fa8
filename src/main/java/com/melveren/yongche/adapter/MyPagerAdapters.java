/*
 * Backs a tabbed ViewPager with FragmentStatePagerAdapter, using a fragment list and an optional
 * title array that are read in parallel by page position.
 */
package com.melveren.yongche.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class MyPagerAdapters extends FragmentStatePagerAdapter {
    public ArrayList<Fragment> fragments;
    private String[] titles;
    public MyPagerAdapters(FragmentManager fm) {
        super(fm);

    }
    public MyPagerAdapters(String[] titles,FragmentManager supportFragmentManager,ArrayList<Fragment> mfragments) {
        super(supportFragmentManager);
        this.titles =titles;
        this.fragments =mfragments;
    }

    @Override
    public int getCount() {return fragments.size();}

    @Override
    public Fragment getItem(int position) {return fragments.get(position);}

    /**
     * When titles is given, it needs at least as many entries as there are fragments; a null array
     * yields no tab text.
     */
    @Override
    public CharSequence getPageTitle(int position) {return titles !=null?titles[position]:null;}

    /**
     * Returning POSITION_UNCHANGED makes notifyDataSetChanged keep the fragments already created,
     * so changing the list does not replace pages that are already shown.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }
}
