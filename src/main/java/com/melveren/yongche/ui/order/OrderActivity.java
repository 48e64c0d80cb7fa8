/*
 * Shows the user's orders under three tabs in one container: time-share orders in a RecyclerView
 * owned by the activity, rent orders in LongOrderFragment and charging orders in ChargingFragment.
 * onCreate first makes sure ChargingFragment exists, either added fresh or found by tag after
 * recreation. It then builds the time-share list and calls tabClick for the time-share tab.
 * tabClick is the one place that switches tabs: it hides the other tabs' content, shows its own
 * and recolours the three labels. LongOrderFragment is created only when its tab is first chosen.
 */
package com.melveren.yongche.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.common.utils.Utils;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.TimeShareModel;
import com.melveren.yongche.model.request.TimeShareUserOrdersRequest;
import com.melveren.yongche.model.response.TimeShareOrderList;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.ui.order.adapter.ShortOrderAdapter;
import com.melveren.yongche.ui.timeshare.TimeShareOrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单Activity
 */
public class OrderActivity extends BaseActivity {

    public static final int FLAG_MENU_SHORT_TIME =0;
    public static final int FLAG_MENU_LONG_TIME =1;
    public static final int FLAG_MENU_BATTERY_CHARGE=2;

    @BindView(R.id.tv_fenshi)
    TextView shortText;
    @BindView(R.id.tv_changshi)
    TextView longText;
    @BindView(R.id.tv_chongdian)
    TextView chargingText;
    /**
     * showFragment sets this before any tab click, so tabClick hides or shows it without a null
     * check.
     */
    private ChargingFragment chargingFragment;
    /**
     * Stays null until the 长时 tab is first chosen, or until a recreated activity finds it by tag.
     */
    private LongOrderFragment longOrderFragment;
    private RecyclerView timeShareOrders;
    /**
     * The same list the adapter holds; each load refills it in place before notifyDataSetChanged.
     */
    private final List<TimeShareOrderList.Record> timeShareRecords = new ArrayList<>();
    private ShortOrderAdapter timeShareAdapter;
    private int currentTab=0;//当前tab 0分时tab 1 长时tab 2充电

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        Utils.setStatusTextColor(true,this);
        // Must run before the tabClick call at the end of onCreate, which hides chargingFragment.
        showFragment(savedInstanceState);
        updateTabColors();
        timeShareOrders = (RecyclerView) findViewById(R.id.rvTimeShareOrders);
        timeShareAdapter = new ShortOrderAdapter(timeShareRecords, this);
        timeShareAdapter.setChildClickListener((parent, childView, position) -> {
            // A negative position, such as NO_POSITION, is ignored, so records are read only at a
            // valid index.
            if (position >= 0) {
                Intent intent = new Intent(this, TimeShareOrderActivity.class);
                intent.putExtra(TimeShareOrderActivity.INTENT_ORDER_SN, timeShareRecords.get(position).getOrderSn());
                startActivity(intent);
            }
        });
        timeShareOrders.setLayoutManager(new LinearLayoutManager(this));
        timeShareOrders.setAdapter(timeShareAdapter);
        // opens on the tab updateTabColors marks, with its list
        tabClick(shortText);
    }

    /**
     * 分时: the user's time-share orders, newest first.
     */
    private void showTimeShareOrders() {
        timeShareOrders.setVisibility(View.VISIBLE);
        // Asks only for page 1 with up to 20 orders; this screen requests no later page.
        TimeShareUserOrdersRequest request = new TimeShareUserOrdersRequest();
        request.setPage(1);
        request.setPageSize(20);
        TimeShareModel.getInstance().userOrders(request, new ModelCallBack<TimeShareOrderList>() {
            @Override
            public void success(TimeShareOrderList list) {
                // A success replaces the rows rather than appending them. A null reply or record
                // list leaves the list empty.
                timeShareRecords.clear();
                if (list != null && list.getRecords() != null) {
                    timeShareRecords.addAll(list.getRecords());
                }
                timeShareAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(int errCode, String errMsg) {
                // On failure only a toast appears; rows from an earlier load stay on screen.
                AppUtils2.showToast(errMsg);
            }
        });
    }


    /**
     * 设置
     */
    private void updateTabColors(){
        // Gives the 分时 label white text with the baseline background and the other two the grey,
        // blank look, matching the tab onCreate opens on.
        shortText.setTextColor(ContextCompat.getColor(this,R.color.text_white));
        shortText.setBackgroundResource(R.drawable.tab_baseline);

        longText.setTextColor(ContextCompat.getColor(this,R.color.text999_mine));
        longText.setBackgroundResource(R.drawable.tab_blank);

        chargingText.setTextColor(ContextCompat.getColor(this,R.color.text999_mine));
        chargingText.setBackgroundResource(R.drawable.tab_blank);
    }

    private void showFragment(Bundle savedInstanceState){
        // Fresh start: ChargingFragment is added under its tag. commitAllowingStateLoss lets the
        // commit go through even after the state has been saved.
        if (savedInstanceState==null){
            FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
            if (chargingFragment==null){
                chargingFragment=new ChargingFragment();
                ft.add(R.id.container,chargingFragment, ChargingFragment.TAG);
                ft.show(chargingFragment);
            }
            ft.commitAllowingStateLoss();
        }else {
            // After recreation the fragment manager has re-added the fragments, so they are found
            // by tag rather than added twice; LongOrderFragment is absent if its tab was never
            // opened.
            chargingFragment= (ChargingFragment) getSupportFragmentManager()
                    .findFragmentByTag(ChargingFragment.TAG);
            longOrderFragment= (LongOrderFragment) getSupportFragmentManager()
                    .findFragmentByTag(LongOrderFragment.TAG);
            FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
            if (chargingFragment==null && chargingFragment==null){
                chargingFragment= new ChargingFragment();
                ft.add(R.id.container,chargingFragment, ChargingFragment.TAG);
                ft.show(chargingFragment);
            }

            // The tabClick call in onCreate hides this fragment again for the 分时 tab.
            ft.show(chargingFragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 处理tab点击
     */
    @OnClick({R.id.tv_fenshi,R.id.tv_changshi,R.id.tv_chongdian})
    void tabClick(View view){
        // The charging tab has a fragment, the 分时 tab the time-share order list and the 长时 tab the
        // rent orders (LongOrderFragment); each tab hides the others'.
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        // Hidden on every tab change; the 长时 case shows it again in the same transaction.
        if (longOrderFragment != null) {
            ft.hide(longOrderFragment);
        }
        switch (view.getId()){
            // Every click on this tab sends a new request, so the list reloads each time the tab
            // is chosen.
            case R.id.tv_fenshi://点击了分时
                currentTab=0;
                ft.hide(chargingFragment);
                showTimeShareOrders();
                shortText.setTextColor(ContextCompat.getColor(this,R.color.text_white));
                shortText.setBackgroundResource(R.drawable.tab_baseline);

                longText.setTextColor(ContextCompat.getColor(this,R.color.text999_mine));
                longText.setBackgroundResource(R.drawable.tab_blank);

                chargingText.setTextColor(ContextCompat.getColor(this,R.color.text999_mine));
                chargingText.setBackgroundResource(R.drawable.tab_blank);
                break;
            case R.id.tv_changshi://点击了长时
                currentTab=1;
                ft.hide(chargingFragment);
                // After recreation an instance may already be in the fragment manager; looking it
                // up by tag avoids adding a second copy.
                if (longOrderFragment == null) {
                    longOrderFragment = (LongOrderFragment) getSupportFragmentManager().findFragmentByTag(LongOrderFragment.TAG);
                }
                if (longOrderFragment == null) {
                    longOrderFragment = new LongOrderFragment();
                    ft.add(R.id.container, longOrderFragment, LongOrderFragment.TAG);
                }
                ft.show(longOrderFragment);
                timeShareOrders.setVisibility(View.GONE);
                longText.setTextColor(ContextCompat.getColor(this,R.color.text_white));
                longText.setBackgroundResource(R.drawable.tab_baseline);

                shortText.setTextColor(ContextCompat.getColor(this,R.color.text999_mine));
                shortText.setBackgroundResource(R.drawable.tab_blank);

                chargingText.setTextColor(ContextCompat.getColor(this,R.color.text999_mine));
                chargingText.setBackgroundResource(R.drawable.tab_blank);

                break;
            case R.id.tv_chongdian://点击了充电
                currentTab=2;
                // Showing the fragment does not start a new refresh; it keeps the list it already
                // had.
                ft.show(chargingFragment);
                timeShareOrders.setVisibility(View.GONE);

                chargingText.setTextColor(ContextCompat.getColor(this,R.color.text_white));
                chargingText.setBackgroundResource(R.drawable.tab_baseline);

                shortText.setTextColor(ContextCompat.getColor(this,R.color.text999_mine));
                shortText.setBackgroundResource(R.drawable.tab_blank);

                longText.setTextColor(ContextCompat.getColor(this,R.color.text999_mine));
                longText.setBackgroundResource(R.drawable.tab_blank);
                break;
            default:
        }
        // The hide, show and add calls above all take effect together in this one commit.
        ft.commitAllowingStateLoss();
    }

    /**
     * 返回按钮点击
     */
    @OnClick(R.id.back)
    void back(){
        finish();
    }

    /**
     * Only passes the result to the base class; this activity handles no result itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
