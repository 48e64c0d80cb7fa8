/*
 * Turns pages on a timer: startRoll installs an adapter that builds one ImageView per URI on
 * demand and posts the roll runnable, which moves one page forward and posts itself again. Each
 * page change repaints the dots and then tells the listener. The loop runs on the view's own
 * message queue until it is removed, both when startRoll is called again and when the view leaves
 * the window. setOptions and setUriList should come before startRoll, because the adapter reads
 * both fields when it builds a page.
 */
package com.melveren.yongche.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Image pager that shows one image per URI and turns to the next page every few seconds once
 * started, wrapping at the end. The given dot views mark the current page with the focused
 * background.
 */
public class RollViewPager extends ViewPager {
    /**
     * Milliseconds between page turns, as postDelayed takes it.
     */
    private static final long DELAY = 4000;

    private final ArrayList<View> dots;
    private final int focusedRes;
    private final int normalRes;
    private final OnPageSelectedListener pageSelectedListener;
    private DisplayImageOptions options;
    private ArrayList<String> uriList = new ArrayList<>();

    /**
     * Moves to the next page and wraps with the modulo: with 3 images, page 2 goes to (2+1)%3 = 0.
     * With zero or one image no page changes, but the runnable still posts itself, so the loop
     * keeps ticking.
     */
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (uriList.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % uriList.size());
            }
            postDelayed(this, DELAY);
        }
    };

    public RollViewPager(Context context, ArrayList<View> dots, int focusedRes, int normalRes,
                         OnPageSelectedListener listener) {
        super(context);
        this.dots = dots;
        this.focusedRes = focusedRes;
        this.normalRes = normalRes;
        this.pageSelectedListener = listener;
        // The dot at the selected index gets focusedRes and every other dot gets normalRes. When
        // there are fewer dots than pages, later pages leave every dot normal.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < RollViewPager.this.dots.size(); i++) {
                    RollViewPager.this.dots.get(i).setBackgroundResource(i == position ? RollViewPager.this.focusedRes : RollViewPager.this.normalRes);
                }
                // The listener runs after the dots are repainted and may be null.
                if (pageSelectedListener != null) {
                    pageSelectedListener.onPageSelected(position);
                }
            }
        });
    }

    public void setOptions(DisplayImageOptions options) {
        this.options = options;
    }

    public void setUriList(ArrayList<String> uriList) {
        // null becomes an empty list, so getCount and roll never see null. A non-null list is kept
        // as passed in, not copied.
        this.uriList = uriList == null ? new ArrayList<String>() : uriList;
    }

    /**
     * Shows the images and starts turning the pages.
     */
    public void startRoll() {
        // Each call builds a fresh adapter over the current uriList field.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uriList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Every page is a new ImageView that is filled asynchronously by the shared
                // ImageLoader, so MainAppcation must have initialised it first.
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.getInstance().displayImage(uriList.get(position), image, options);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Drops the page from the container when the pager destroys it.
                container.removeView((View) object);
            }
        });
        // Removing any pending roll first means repeated calls keep one loop at the single delay
        // instead of stacking loops.
        removeCallbacks(roll);
        postDelayed(roll, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop when the view leaves the window. It does not start again on reattach
        // unless startRoll is called.
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }

    /**
     * Receives the zero-based index of the page now shown.
     */
    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }
}
