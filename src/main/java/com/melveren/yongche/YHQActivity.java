/*
 * Shows coupons in tabbed YHQFragment pages, in one of two modes read from the "flag" extra. Mode
 * 0 browses three tabs, and the right icon opens YHQTipDialog. Any other mode shows two tabs
 * seeded with the passed coupon list and amount, and the right "确定" text returns the current
 * selection. Fragments report a selection through dataChang type 0, which replaces
 * selectedCoupons; confirming puts it into the launching intent under "bean" and finishes with
 * result code 5.
 */
package com.melveren.yongche;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.melveren.yongche.adapter.MyPagerAdapters;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.fragment.YHQFragment;
import com.melveren.yongche.model.response.ResponseUserCouponsList;
import com.melveren.yongche.widgets.PagerSlidingTabStrip;
import com.melveren.yongche.widgets.YHQTipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@Deprecated
public class YHQActivity extends BaseActivity implements View.OnClickListener {
    // 0: browse coupons; otherwise select one and return it
    int mode;
    /**
     * The launching intent, reused as the result intent when a selection is confirmed.
     */
    Intent requestIntent;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private MyPagerAdapters pagerAdapter;
    private ImageView rightIcon;
    private TextView rightTitle;
    /**
     * Starts as the "bean" extra in selection mode, is replaced through dataChang, and may be
     * null.
     */
    private ResponseUserCouponsList selectedCoupons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        initTitleBar();
        initView();
        initData();
        initEvent();
    }

    private void initTitleBar() {
        addDisposable(RxView.clicks(findViewById(R.id.back)).throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object event) throws Exception {
                        YHQActivity.this.finish();
                    }
                }));
        TextView textView = findViewById(R.id.title);
        textView.setText("优惠券");
    }

    public void initView() {
        this.viewPager = findViewById(R.id.vp);
        this.tabStrip = findViewById(R.id.tab);
        this.rightTitle = findViewById(R.id.right_title);
        this.rightIcon = findViewById(R.id.right);
    }

    public void initData() {
        rightTitle.setVisibility(View.GONE);
        requestIntent = getIntent();
        mode = getIntent().getIntExtra("flag", 0);
        if (mode == 0) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(R.drawable.yhjsm);
            // The first argument of configure numbers each tab, 1 to 3, in the same order as these
            // titles.
            pagerAdapter = new MyPagerAdapters(new String[]{"可    用", "不可用", "已使用"}, getSupportFragmentManager(), new ArrayList<Fragment>());
            YHQFragment fragment1 = new YHQFragment();
            fragment1.configure(1,mode, null, null);
            YHQFragment fragment2 = new YHQFragment();
            fragment2.configure(2,mode, null, null);
            YHQFragment fragment3 = new YHQFragment();
            fragment3.configure(3,mode, null, null);
            pagerAdapter.fragments.add(fragment1);
            pagerAdapter.fragments.add(fragment2);
            pagerAdapter.fragments.add(fragment3);
        } else {
            rightIcon.setVisibility(View.GONE);
            rightTitle.setVisibility(View.VISIBLE);
            rightTitle.setText("确定");
            pagerAdapter = new MyPagerAdapters(new String[]{"可    用", "不可用"}, getSupportFragmentManager(), new ArrayList<Fragment>());
            ResponseUserCouponsList coupons = (ResponseUserCouponsList) getIntent().getSerializableExtra("bean");
            // A missing "money" extra defaults to 0, which still passes the check below; only a
            // negative value leaves amount null, while 35.5 becomes "35.5".
            double money = getIntent().getDoubleExtra("money",0);
            String amount = null;
            if (money >= 0) {
                amount = money + "";
            }
            selectedCoupons = coupons;
            YHQFragment fragment1 = new YHQFragment();
            fragment1.configure(1,mode, coupons, amount);
            YHQFragment fragment2 = new YHQFragment();
            fragment2.configure(2,mode, coupons, amount);
            pagerAdapter.fragments.add(fragment1);
            pagerAdapter.fragments.add(fragment2);
        }

        tabStrip.setIndicatorColorResource(R.color.indicatorColor);
        // The tab count follows the fragment list: 3 in mode 0 and 2 otherwise.
        tabStrip.setInfoDataNum(pagerAdapter.fragments.size());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps every page alive in both modes, since there are never more than three
        // pages.
        viewPager.setOffscreenPageLimit(3);
        tabStrip.setViewPager(viewPager);

        // The first tab starts out marked as the checked tab.
        tabStrip.setCheckTextTab(0);
    }

    public void initEvent() {
        rightIcon.setOnClickListener(this);
        rightTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View arg0) {
        // Both right-side views share one handler; mode decides between showing the tip dialog and
        // returning the selection.
        switch (arg0.getId()) {
            case R.id.right:
            case R.id.right_title:
                if (mode == 0) {
                    YHQTipDialog tipDialog = new YHQTipDialog(YHQActivity.this);
                    tipDialog.show();
                } else {
                    requestIntent.putExtra("bean", this.selectedCoupons);
                    // Returns result code 5 with the current selection, possibly null, under
                    // "bean" in the same intent that launched this activity.
                    setResult(5, requestIntent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object dataChang(int type, Object data) {
        // Type 0 replaces the selection with the coupon list sent by a fragment, or clears it when
        // data is null; every type is then passed to the base implementation.
        switch (type) {
            case 0:
                if (data != null) {
                    selectedCoupons = (ResponseUserCouponsList) data;
                } else {
                    selectedCoupons = null;
                }
                break;
            default:
                break;
        }
        return super.dataChang(type, data);
    }
}
