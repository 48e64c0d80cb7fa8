/*
 * Full-screen viewer for a station's pictures, started with a list of image URLs under
 * INTENT_PICTURE_LIST. loadPictures builds one PhotoViewFragment per URL for the ViewPager and a
 * matching row of dot views. onPageSelected keeps exactly one dot enabled by tracking
 * currentPosition, the index of the dot last enabled, so the pager and the dots must always have
 * the same count.
 */
package com.melveren.yongche.ui.charging;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.common.utils.Utils;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.ui.charging.adapter.BaseViewPagerAdapter;
import com.melveren.yongche.widgets.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class ChargeStationPictureActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public static final String INTENT_PICTURE_LIST = "picture_list";
    @BindView(R.id.photoshow_viewpager)
    ViewPagerFixed mViewPager;
    @BindView(R.id.ll_indicator)
    LinearLayout mIndicator;

    /**
     * Index of the dot marked as current. It stays within the dot count because it only ever takes
     * page positions from the pager.
     */
    private int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_station_picture);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this); //状态栏透明
        Utils.setStatusTextColor(true, this);
        loadPictures();
    }

    private void loadPictures() {
        ArrayList<String> fileList = getIntent().getStringArrayListExtra(INTENT_PICTURE_LIST);
        // With nothing to show, the screen closes at once and no pager or dots are created.
        if (fileList == null || fileList.size() == 0) {
            finish();
        } else {
            mIndicator.removeAllViews();
            List<Fragment> fragmentList = new ArrayList<>();
            for (int i = 0; i < fileList.size(); i++) {
                String fileName = fileList.get(i);
                PhotoViewFragment fragment = new PhotoViewFragment();
                Bundle bundle = new Bundle();
                // Each fragment receives its URL under the "url" argument key.
                bundle.putString("url", fileName);
                fragment.setArguments(bundle);
                fragmentList.add(fragment);

                View imageView = new View(this);
                imageView.setBackgroundResource(R.drawable.indicator_background);
                imageView.setEnabled(false);
                // Dots are 6dp squares with a 7.5dp gap to the left of every dot but the first, so
                // five pictures give five dots and four gaps.
                int width = AppUtils2.dpToPx(6f);
                int margin = AppUtils2.dpToPx(7.5f);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                if (i != 0) {
                    params.leftMargin = margin;
                }
                mIndicator.addView(imageView, params);
            }
            // The first dot starts enabled to match page 0. It is sure to exist because the list
            // is non-empty in this branch.
            mIndicator.getChildAt(currentPosition).setEnabled(true);
            BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            mViewPager.setAdapter(adapter);
            mViewPager.addOnPageChangeListener(this);
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The old dot is disabled before the new one is enabled. For example, swiping from page 0
        // to 2 disables child 0, enables child 2 and stores 2.
        mIndicator.getChildAt(currentPosition).setEnabled(false);
        mIndicator.getChildAt(position).setEnabled(true);
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }
}
