package com.melveren.yongche;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.melveren.yongche.adapter.ViewPagerAdapter;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.ui.main.MainActivity;
import com.melveren.yongche.widgets.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a five-page swipe-through introduction shown in a ViewPager, with five indicator images
 * that mark the current page. Every touch goes first through a GestureDetector. A left fling on
 * the last page starts MainActivity and closes the guide. On any other page the fling is left for
 * the pager to handle. The indicator array and the page list must both hold five entries, because
 * the fling check uses the indicator count to find the last page.
 */
public class GuideActivity extends BaseActivity{
    private GestureDetector gestureDetector;
    /**
     * 页卡容器
     */
    private ViewPager viewPager;
    /**
     * 独立的页面view
     */
    private View page0View;
    private View page1View;
    private View page2View;
    private View page3View;
    private View page4View;
    private List<View> pageViews;
    /**
     * 当前页
     */
    int currentPage;
    /**
     * 图片view
     */
    private ImageView[] indicatorViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature is called before super.onCreate and setContentView, since window
        // features must be set before any content is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        gestureDetector = new GestureDetector(this, gestureListener);
        setContentView(R.layout.activity_guide);
        initView();
        initData();
        initEvent();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {// 滑动事件处理
        // When the detector consumes the event, it is turned into ACTION_CANCEL before being
        // dispatched. The pager and child views then drop the gesture instead of also acting on
        // the fling that opened MainActivity.
        if (gestureDetector.onTouchEvent(event)) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 手势监听
     */
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;//向左滑动时
            // A negative x difference means a leftward fling. With five indicators, only
            // currentPage 4 triggers the jump.
            if (e2.getX() - e1.getX() < 0) {
                if (currentPage == indicatorViews.length - 1) {
                    Intent i = new Intent(MainAppcation.getInstance(), MainActivity.class);
                    startActivity(i);
                    finish();
                    result = true;
                }
            }
            // Returning false on the other pages leaves the event unchanged, so the pager scrolls
            // normally.
            return result;
        }
    };

    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.guide_activity_viewpager);

        // The size 5 here defines the last page index, which is 4, for onFling.
        indicatorViews = new ImageView[5];
        indicatorViews[0] = (ImageView) findViewById(R.id.img0);
        indicatorViews[1] = (ImageView) findViewById(R.id.img1);
        indicatorViews[2] = (ImageView) findViewById(R.id.img2);
        indicatorViews[3] = (ImageView) findViewById(R.id.img3);
        indicatorViews[4] = (ImageView) findViewById(R.id.img4);

        // The pages are inflated with no parent; the adapter is left to attach them to the pager.
        page0View = LayoutInflater.from(this).inflate(R.layout.view_guide_page0, null);
        page1View = LayoutInflater.from(this).inflate(R.layout.view_guide_page1, null);
        page2View = LayoutInflater.from(this).inflate(R.layout.view_guide_page2, null);
        page3View = LayoutInflater.from(this).inflate(R.layout.view_guide_page3, null);
        page4View = LayoutInflater.from(this).inflate(R.layout.view_guide_page4, null);

    }

    public void initData() {
        pageViews = new ArrayList<>();
        pageViews.add(page0View);
        pageViews.add(page1View);
        pageViews.add(page2View);
        pageViews.add(page3View);
        pageViews.add(page4View);
    }

    public void initEvent() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(pageViews);

        ViewPager vp0 = viewPager;
        vp0.setAdapter(viewPagerAdapter);
        vp0.addOnPageChangeListener(new MyViewPager.MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // currentPage is only updated here and starts at 0, which matches the pager's
                // first page.
                currentPage = position;
                for (int i = 0; i < indicatorViews.length; i++) {
                    // The selected page's indicator shows xyd and all the others show yd. For
                    // example, selecting position 2 highlights only img2.
                    if (position == i)
                        indicatorViews[i].setImageResource(R.drawable.xyd);
                    else
                        indicatorViews[i].setImageResource(R.drawable.yd);
                }
            }
        });
    }
}
