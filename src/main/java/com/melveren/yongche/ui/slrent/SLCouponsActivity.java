/*
 * Shows the coupons a user can apply to a rental order and returns the chosen one to the caller.
 * Filters come from intent extras and go into one reused request. Pull-to-refresh asks for page 1
 * and load-more asks for the page after currentPage, with the activity itself as the callback for
 * both. Two flags record which request is in flight, so success knows whether to replace or append
 * the list. Picking a usable coupon returns RESULT_OK with it under "couponItem"; the "不用券" title
 * returns RESULT_OK with no extra, and back returns no result.
 */
package com.melveren.yongche.ui.slrent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melveren.yongche.R;
import com.melveren.yongche.adapter.UseCouponsAdapter;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melveren.yongche.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melveren.yongche.common.utils.LinearLayoutManagerWrapper;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.SLRentModel;
import com.melveren.yongche.model.request.SLRentCouponListReq;
import com.melveren.yongche.model.response.CouponItem;
import com.melveren.yongche.model.response.UserCouponsListResponse;
import com.melveren.yongche.tools.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class SLCouponsActivity extends BaseActivity implements UseCouponsAdapter.UseCouponsChildClickListener, ModelCallBack<UserCouponsListResponse> {

    /**
     * Keys the caller uses for the filter extras; the order money is read under the plain key
     * "money" instead.
     */
    public static final String INTENT_AMOUNT = "amount";
    public static final String INTENT_CAR_GENRE_ID = "carGenreId";
    public static final String INTENT_TAKE_STATION_ID = "takeStationId";
    public static final String INTENT_COUPON_ID = "couponId";


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.fl_null_page)
    FrameLayout nullPage;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.tv_right_title_white)
    TextView tvRightTitleWhite;


    /**
     * One request object is reused by refresh and load-more, and each overwrites all its fields
     * before sending.
     */
    private SLRentCouponListReq couponListReq = new SLRentCouponListReq();
    /**
     * Each request sets exactly one of these; success reads and clears it to decide between
     * replacing and appending.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private ArrayList<CouponItem> coupons;
    private UseCouponsAdapter couponsAdapter;
    private double orderMoney;
    /**
     * Last page merged into the list: 1 after a refresh with records, plus one per non-empty
     * load-more. For example, after a refresh it is 1; load-more asks for page 2 and, if records
     * come back, it becomes 2.
     */
    private int currentPage;
    /**
     * Stays null when the caller gave no car genre, since -1 is the absent marker below.
     */
    private Integer carGenreId = null;
    private String takeStationId = "";
    private String amount = "";// 使用用券订单金额
    /**
     * 0 when the extra is missing; initViews hides the no-coupon option in that case.
     */
    private Long couponId;// 已使用的券ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slcoupons);
        ButterKnife.bind(this);
        orderMoney = getIntent().getDoubleExtra("money", 0);
        int tempCarGenreId = getIntent().getIntExtra(INTENT_CAR_GENRE_ID, -1);
        if (tempCarGenreId != -1) {
            carGenreId = tempCarGenreId;
        }
        takeStationId = getIntent().getStringExtra(INTENT_TAKE_STATION_ID);
        amount = getIntent().getStringExtra(INTENT_AMOUNT);
        couponId = getIntent().getLongExtra(INTENT_COUPON_ID, 0);
        // A negative amount closes the screen without building the views, so no list request is
        // sent.
        if (orderMoney < 0.0) {
            AppUtils2.showToast("获取用户订单金额小于0元！");
            finish();
        } else {
            initViews();
        }
    }

    private void initViews() {
        title.setText("优惠券");
        tvRightTitleWhite.setText("不用券");
        if (couponId == 0) {
            tvRightTitleWhite.setVisibility( View.GONE );
        } else {
            tvRightTitleWhite.setVisibility( View.VISIBLE );
        }
        coupons = new ArrayList<>();
        couponsAdapter = new UseCouponsAdapter(this, coupons);
        couponsAdapter.setChildClickListener(this);
        mRecyclerView.setAdapter(couponsAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false));

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Hide the empty page before reloading; success shows it again if page 1 comes
                // back empty.
                if (nullPage != null) {
                    nullPage.setVisibility(View.GONE);
                }
                isRefreshing = true;
                isLoadingMore = false;
                couponListReq.setPage(1);
                couponListReq.setPageSize(20);
                couponListReq.setAmount(amount);
                couponListReq.setCarGenreId(carGenreId);
                couponListReq.setTakeStationId(takeStationId);
                couponListReq.setUserId(String.valueOf(MainAppcation.getInstance().getCurrentUser().getUserId()));
                SLRentModel.getInstance().getRentCouponsList(couponListReq,
                        SLCouponsActivity.this);

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isRefreshing = false;
                isLoadingMore = true;
                couponListReq.setPage(currentPage + 1);
                couponListReq.setPageSize(20);
                couponListReq.setAmount(amount);
                couponListReq.setCarGenreId(carGenreId);
                couponListReq.setTakeStationId(takeStationId);
                couponListReq.setUserId(String.valueOf(MainAppcation.getInstance().getCurrentUser().getUserId()));
                SLRentModel.getInstance().getRentCouponsList(couponListReq,
                        SLCouponsActivity.this);
            }
        });

        // Triggers onRefresh, which loads the first page.
        mRefreshLayout.startRefresh();
    }


    @OnClick({R.id.back, R.id.tv_right_title_white})
    void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.tv_right_title_white) {
            // An empty result intent means no coupon is used, as opposed to back, which sets no
            // result.
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * 优惠券列表返回结果
     */
    @Override
    public void success(UserCouponsListResponse model) {
        // Both indicators are stopped since the callback does not know which one is running.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
        }
        // On a null response the flags stay set, but the next request resets them anyway.
        if (model == null) {
            AppUtils2.showToast("获取优惠券列表失败！");
            return;
        }
        List<CouponItem> couponList = model.getRecords();
        if (couponList != null && couponList.size() > 0) {
            if (isRefreshing) {
                isRefreshing = false;
                currentPage = 1;
                coupons.clear();
                coupons.addAll(couponList);
                couponsAdapter.notifyDataSetChanged();
            }
            if (isLoadingMore) {
                isLoadingMore = false;
                currentPage++;
                coupons.addAll(couponList);
                couponsAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty first page clears old coupons and shows the empty page; an empty load-more
            // only toasts and leaves currentPage as is.
            if (isRefreshing) {
                isRefreshing = false;
                coupons.clear();
                couponsAdapter.notifyDataSetChanged();
                nullPage.setVisibility(View.VISIBLE);
            }
            if (isLoadingMore) {
                isLoadingMore = false;
                AppUtils2.showToast("没有更多优惠券了");
            }
        }
    }

    /**
     * currentPage is left unchanged on error, so the next load-more asks for the same page again.
     */
    @Override
    public void error(int code, String msg) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
        }
        AppUtils2.showToast(msg);
    }


    @Override
    public void onChildClick(RecyclerView parent, View view, int position) {
        // Guards against a click on a row no longer bound to an adapter position.
        if (position == RecyclerView.NO_POSITION) return;
        CouponItem couponItem = coupons.get(position);
        if (couponItem == null) {
            AppUtils2.showToast("选择优惠券为空！");
            return;
        }
        if (couponItem.getCanUse()) {
            Intent intent = new Intent();
            // putExtra needs CouponItem to be Parcelable or Serializable for this to compile.
            intent.putExtra("couponItem", couponItem);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            AppUtils2.showToast("该订单不可用此优惠券");
            return;
        }
    }
}
