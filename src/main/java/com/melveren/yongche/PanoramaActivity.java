/*
 * Shows a full-screen, auto-rolling slideshow of the image URIs passed in the "imgs" extra, with a
 * row of dots marking the current image. onCreate wires the throttled back button and title and
 * looks up the two containers, and then initData builds the dots and the RollViewPager. initView
 * must run before initData, because initData fills the layouts that initView finds.
 */
package com.melveren.yongche;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.melveren.yongche.adapter.RollViewPager;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.DisplayOptions;
import com.melveren.yongche.tools.StatusBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PanoramaActivity extends BaseActivity {
    private LinearLayout mAdLayout;
    private LinearLayout dotsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_panorama);
        initTitleAndBack();
        initView();
        initData();

    }

    /**
     * 初始化返回按钮
     */
    private void initTitleAndBack(){
        // throttleFirst lets only the first tap in any 2-second window through, so quick repeated
        // taps call finish once.
        addDisposable(RxView.clicks(findViewById(R.id.back))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                finish();
            }
        }));
        TextView tx = (TextView) findViewById(R.id.title);
        tx.setText("网点照片");
    }

    public void initView() {
        mAdLayout = (LinearLayout) findViewById(R.id.scene_ad);
        dotsLayout = (LinearLayout) findViewById(R.id.dots_ll);
    }

    public void initData() {
        // The "imgs" extra must be present; it yields one dot and one page per entry.
        ArrayList<String> list = getIntent().getStringArrayListExtra("imgs");
        ArrayList<View> dotList = new ArrayList<>();
        // Old dots are cleared first, so a second call to initData does not add a duplicate row.
        dotsLayout.removeAllViews();
        int size = list.size();
        for(int i = 0;i < size;i++){
            // Each dot is 10dp square with a 5dp margin on each side, so 3 images give a dot row
            // 60dp wide.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtils2.dpToPx(10), AppUtils2.dpToPx(10));
            layoutParams.setMargins(AppUtils2.dpToPx(5), 0, AppUtils2.dpToPx(5), 0);
            View dotView = new View(this);
            // Only the first dot starts highlighted, which matches the pager being set to item 0
            // at the end.
            if(i == 0)
                dotView.setBackgroundResource(R.drawable.panoramicview_icon_press);
            else
                dotView.setBackgroundResource(R.drawable.panoramicview_icon_normal);
            dotView.setLayoutParams(layoutParams);
            dotsLayout.addView(dotView);
            dotList.add(dotView);
        }

        ViewGroup.LayoutParams params = mAdLayout.getLayoutParams();
        params.width = StatusBarHelper.getScreenWidth(this);
        // The slideshow spans the full screen width and the screen height minus 50dp.
        params.height = StatusBarHelper.getScreenHeight(this)- AppUtils2.dpToPx(50);
        mAdLayout.setLayoutParams(params);
        // The pager receives the same dot views and the same pressed and normal drawables used
        // above; its page-selected callback is empty.
        RollViewPager roll_view_pager = new RollViewPager(PanoramaActivity.this, dotList, R.drawable.panoramicview_icon_press, R.drawable.panoramicview_icon_normal,
                new RollViewPager.OnPageSelectedListener() {
                    @Override
                    public void onPageSelected(int position) {
                    }
                });
        roll_view_pager.setOptions(DisplayOptions.placeholderOptions(R.drawable.panoramicview_img_photo));
        roll_view_pager.setUriList(list);
        roll_view_pager.startRoll();
        // Any earlier content of the container is removed before the new pager is added.
        mAdLayout.removeAllViews();
        mAdLayout.addView(roll_view_pager);
        roll_view_pager.setCurrentItem(0);
    }

}
