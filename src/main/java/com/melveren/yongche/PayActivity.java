/*
 * Hosts two payment pages in a ViewPager, with wallet top-up at index 0 and vehicle deposit at
 * index 1, and keeps two tab labels and the title in step with the page shown. The starting page
 * comes from the "flag" extra. Tapping a tab moves the pager, and the pager's page listener
 * updates currentTab and repaints the tabs and title through updateTabs. Setup order matters:
 * bindBackButton finds the title view, initView finds the pager and tabs, initData fills and
 * positions them, and initEvent attaches the listeners last.
 */
package com.melveren.yongche;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.melveren.yongche.adapter.FragmentViewPagerAdapter;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.fragment.CarPayFragment;
import com.melveren.yongche.fragment.WalletPayFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PayActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    /**
     * Index i of this array labels pager page i, so updateTabs can compare positions with
     * currentTab directly.
     */
    private TextView[] textviews = new TextView[2];
    private int currentTab = 0;

    private TextView titleView;

    /**
     * Code 0 closes the activity; every code, 0 included, is then passed on to the base class and
     * its return value is returned.
     */
    @Override
    public Object dataChang(int opt, Object obj) {
        switch (opt) {
            case 0:
                finish();
                break;
        }
        return super.dataChang(opt, obj);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        bindBackButton();
        initView();
        initData();
        initEvent();
    }

    private void bindBackButton() {
        // Only the first back tap in any 2-second window calls finish.
        addDisposable(RxView.clicks(findViewById(R.id.back))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        finish();
                    }
                }));
        titleView = (TextView) findViewById(R.id.title);
    }

    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.vp);
        textviews[0] = (TextView) findViewById(R.id.car);
        textviews[1] = (TextView) findViewById(R.id.pile);
    }

    public void initData() {
        // A missing extra selects page 0.
        currentTab = getIntent().getIntExtra("flag", 0);
        String initMoney = getIntent().getStringExtra("initMoney");
        titleView.setText("钱包充值");
        textviews[0].setText("钱包充值");
        textviews[1].setText("车辆押金");
        boolean isAuthorize = getIntent().getBooleanExtra("isAuthorize", false);
        ArrayList<Fragment> list = new ArrayList<>();
        // The wallet page gets the caller's isAuthorize value, while the deposit page below always
        // gets false and an empty initMoney.
        WalletPayFragment walletPayFragment = new WalletPayFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAuthorize", isAuthorize);
        walletPayFragment.setArguments(bundle);
        CarPayFragment carPayFragment = new CarPayFragment();
        // Each fragment gets its own new Bundle, so the two pages do not share one argument
        // object.
        bundle = new Bundle();
        bundle.putBoolean("isAuthorize", false);
        bundle.putString("initMoney", "");
        carPayFragment.setArguments(bundle);
        list.add(walletPayFragment);
        list.add(carPayFragment);
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // The page listener is attached only in initEvent, so this jump does not repaint the tabs;
        // the explicit updateTabs call at the end of this method does that.
        viewPager.setCurrentItem(currentTab);
        // With a limit of 2, both pages stay created while either one is shown.
        viewPager.setOffscreenPageLimit(2);
        updateTabs();
    }

    private void updateTabs() {
        // The selected tab gets the yellow colour and the mainchoose background, and the other tab
        // gets color6 and no_choose.
        for (int i = 0, len = textviews.length; i < len; i++) {
            if (i == currentTab) {
                textviews[i].setTextColor(ContextCompat.getColor(this, R.color.yellow));
                textviews[i].setBackgroundResource(R.drawable.mainchoose);
            } else {
                textviews[i].setTextColor(ContextCompat.getColor(this, R.color.color6));
                textviews[i].setBackgroundResource(R.drawable.no_choose);
            }
        }
        // Any tab index other than 0 shows the deposit title.
        if (currentTab == 0) {
            titleView.setText("钱包充值");
        } else {
            titleView.setText("车辆押金");
        }
    }

    public void initEvent() {
        textviews[0].setOnClickListener(this);
        textviews[1].setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and tab taps both arrive here, so this is the single place where
                // currentTab follows the pager.
                currentTab = position;
                updateTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car:
                // The tab look changes only through onPageSelected; tapping the tab of the page
                // already shown changes nothing.
                viewPager.setCurrentItem(0);
                break;
            case R.id.pile:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
