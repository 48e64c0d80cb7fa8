/*
 * Backs an image ViewPager with one ImageView per image, all built up front in the constructor and
 * loaded through the shared ImageLoader singleton. One constructor takes image URLs, the other
 * takes CustomImageItem entries whose sourcePath is loaded as a local file. Each page is its
 * ImageView itself, so instantiateItem adds and returns that view and isViewFromObject compares by
 * identity.
 */
package com.melveren.yongche.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melveren.yongche.model.response.CustomImageItem;

import java.util.ArrayList;
import java.util.List;

public class ShowImageAdapder extends PagerAdapter {

    /**
     * Holds the page views in display order, filled once by whichever constructor runs.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private ArrayList<String> imageUrls;
    /**
     * Only one of imageUrls and imageItems is set, depending on the constructor; getCount reads
     * imageItems when it is set and imageUrls otherwise.
     */
    private List<CustomImageItem> imageItems;

    public ShowImageAdapder(ArrayList<String> imageUrls, Activity mActivity) {
        super();
        this.imageUrls = imageUrls;
        int len = imageUrls.size();
        for (int i = 0; i != len; i++) {
            ImageView imageView = new ImageView(mActivity);
            ImageLoader.getInstance().displayImage(imageUrls.get(i), imageView);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));//设置填充
            imageViews.add(imageView);
        }
    }

    public ShowImageAdapder(List<CustomImageItem> imageUrls, Activity mActivity) {
        super();
        this.imageItems = imageUrls;
        int len = imageUrls.size();
        for (int i = 0; i != len; i++) {
            ImageView imageView = new ImageView(mActivity);
            ImageLoader.getInstance().displayImage("file://" + imageUrls.get(i).sourcePath, imageView);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));//设置填充
            imageViews.add(imageView);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes ViewPager rebuild all pages after
        // notifyDataSetChanged, so a view dropped by removeImage is not kept on screen.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        //在对应的位置给viewpager添加对应的imageview
        ((ViewPager) container).addView(imageViews.get(position));
        return imageViews.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Removes the page's own ImageView, which stays valid even after removeImage shifts
        // imageViews.
        ((ViewPager) container).removeView((View) object);//删除项
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return imageItems != null ? imageItems.size() : imageUrls.size();
    }

    public void removeImage(int position) {
        // Position 2 needs at least 3 views. Only the view list shrinks here.
        if (position + 1 <= imageViews.size()) {
            imageViews.remove(position);
        }
    }
}
