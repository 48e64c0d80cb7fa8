/*
 * Shows a paged list of the coupons for one order and reports the chosen coupon through the
 * activity result. onCreate reads the money and order-number extras; it finishes at once on a
 * negative amount, and otherwise builds the list and starts a refresh. Refresh and load-more both
 * send the shared GetUserCouponsListRequest through TimeShareModel with this activity as the
 * callback. The refreshing and loadingMore flags then tell success whether to replace or append
 * the returned page. A usable coupon yields RESULT_OK with a couponId extra, and the no-coupon
 * action yields RESULT_OK with no extra.
 */
package com.melveren.yongche.ui.timeshare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.melveren.yongche.R;
import com.melveren.yongche.adapter.UseCouponsAdapter;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melveren.yongche.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melveren.yongche.common.utils.LinearLayoutManagerWrapper;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.TimeShareModel;
import com.melveren.yongche.model.request.GetUserCouponsListRequest;
import com.melveren.yongche.model.response.CouponItem;
import com.melveren.yongche.model.response.UserCouponsListResponse;
import com.melveren.yongche.tools.AppUtils2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

public class UseCouponsActivity extends BaseActivity implements UseCouponsAdapter.UseCouponsChildClickListener, ModelCallBack<UserCouponsListResponse>
{
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.right)
    ImageView right;

    @BindView(R.id.right_title)
    TextView rightTitle;

    @BindView(R.id.tv_right_title_white)
    TextView tvRightTitleWhite;

    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.fl_null_page)
    FrameLayout nullPage;

    /**
     * Intent extra key under which the caller passes the order number.
     */
    public static final String INTENT_ORDER_SN = "orderSn";

    /**
     * Static join-point description of onClick. It is filled once at class load and used to build
     * the JoinPoint passed to the click-tracking aspect.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Read only for the negative-amount check in onCreate. With no extra present it defaults to
     * 0.0, which passes the check.
     */
    private double money;

    /**
     * Overwritten in onCreate by the intent extra. getStringExtra gives null when the extra is
     * absent, so the empty default does not survive then.
     */
    private String orderSn = "";

    /**
     * The backing list shared with the adapter, which is built on this same instance. It must be
     * changed in place and followed by notifyDataSetChanged.
     */
    private ArrayList<CouponItem> coupons;
    private UseCouponsAdapter adapter;

    /**
     * A single request object reused for every call. Each call overwrites page, page size and
     * orderSn before sending.
     */
    private GetUserCouponsListRequest couponsRequest = new GetUserCouponsListRequest();
    /**
     * The last page merged into coupons. A refresh with items sets it to 1, and a load-more with
     * items adds 1, so the next load-more asks for currentPage + 1.
     */
    private int currentPage;
    /**
     * At most one of refreshing and loadingMore is set per request; each listener sets one flag
     * and clears the other. success reads them to choose the merge mode.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;

    /**
     * Runs at class load, so onClickStaticPart is set before any onClick can build a join point.
     */
    static
    {
        initJoinPoints();
    }

    // 为 onClick 的点击埋点切面准备连接点信息
    private static void initJoinPoints()
    {
        Factory factory = new Factory("UseCouponsActivity.java", UseCouponsActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "onClick", "com.melveren.yongche.ui.timeshare.UseCouponsActivity", "android.view.View", "v",
                        "", "void"), 117);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_coupons);
        ButterKnife.bind(this);

        money = getIntent().getDoubleExtra("money", 0.0);
        orderSn = getIntent().getStringExtra(INTENT_ORDER_SN);
        // On a negative amount the screen closes before setupViews, so no list, adapter or request
        // is ever created.
        if (money < 0)
        {
            AppUtils2.showToast("获取用户订单金额小于0元！");
            finish();
        } else
        {
            setupViews();
        }
    }

    private void setupViews()
    {
        title.setText("优惠券");
        tvRightTitleWhite.setText("不用券");

        // coupons and the adapter must exist before the refresh listener is installed, because
        // success writes to both.
        coupons = new ArrayList<>();
        adapter = new UseCouponsAdapter(this, coupons);
        adapter.setChildClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false));

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter()
        {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout)
            {
                super.onRefresh(refreshLayout);
                // A refresh hides the empty-page view first. The empty branch in success shows it
                // again only when the new first page has no records.
                if (nullPage != null)
                {
                    nullPage.setVisibility(View.GONE);
                }
                refreshing = true;
                loadingMore = false;
                // A refresh always asks for page 1 with 20 records per page, whatever was loaded
                // before.
                couponsRequest.setPage(1);
                couponsRequest.setPageSize(20);
                couponsRequest.setOrderSn(orderSn);
                TimeShareModel.getInstance().getUserCouponsList(couponsRequest, UseCouponsActivity.this);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout)
            {
                super.onLoadMore(refreshLayout);
                refreshing = false;
                loadingMore = true;
                // Example: after a refresh that returned records, currentPage is 1, so this
                // requests page 2. If page 2 comes back non-empty, success raises currentPage to
                // 2.
                couponsRequest.setPage(currentPage + 1);
                couponsRequest.setPageSize(20);
                couponsRequest.setOrderSn(orderSn);
                TimeShareModel.getInstance().getUserCouponsList(couponsRequest, UseCouponsActivity.this);
            }
        });
        mRefreshLayout.startRefresh();
    }

    @Override
    public void success(UserCouponsListResponse couponsListResponse)
    {
        // Both indicators are stopped whichever one started the request, so success does not need
        // to know which gesture triggered it.
        if (mRefreshLayout != null)
        {
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
        }

        if (couponsListResponse == null)
        {
            AppUtils2.showToast("获取优惠券列表失败！");
        } else
        {
            List<CouponItem> couponItemList = couponsListResponse.getRecords();
            if (couponItemList != null && couponItemList.size() > 0)
            {
                // A refresh with records replaces the whole list and resets paging to page 1.
                if (refreshing)
                {
                    refreshing = false;
                    currentPage = 1;
                    coupons.clear();
                    coupons.addAll(couponItemList);
                    adapter.notifyDataSetChanged();
                }
                // A load-more with records appends them. Example: 20 shown, page 2 returns 20, the
                // list holds 40 and currentPage becomes 2.
                if (loadingMore)
                {
                    loadingMore = false;
                    currentPage++;
                    coupons.addAll(couponItemList);
                    adapter.notifyDataSetChanged();
                }
            } else
            {
                // A refresh with no records empties the list and shows the empty-page view.
                if (refreshing)
                {
                    refreshing = false;
                    coupons.clear();
                    adapter.notifyDataSetChanged();
                    nullPage.setVisibility(View.VISIBLE);
                }
                // An empty load-more leaves currentPage unchanged, so the next load-more requests
                // the same page again.
                if (loadingMore)
                {
                    loadingMore = false;
                    AppUtils2.showToast("没有更多优惠券了");
                }
            }
        }
    }

    @Override
    public void error(int code, String msg)
    {
        // On error only the indicators stop and the message is shown; the current list stays as it
        // was.
        if (mRefreshLayout != null)
        {
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
        }
        AppUtils2.showToast(msg);
    }

    @Override
    public void onChildClick(RecyclerView parent, View view, int position)
    {
        // NO_POSITION marks an item whose adapter position is not yet known, so the click is
        // ignored rather than indexing with -1.
        if (position == RecyclerView.NO_POSITION) return;
        CouponItem couponItem = coupons.get(position);
        if (couponItem == null)
        {
            AppUtils2.showToast("选择优惠券为空！");
        } else if (couponItem.getCanUse())
        {
            Intent intent = new Intent();
            intent.putExtra("couponId", couponItem.getUserCouponId());
            setResult(RESULT_OK, intent);
            finish();
        } else
        {
            AppUtils2.showToast("该订单不可用此优惠券");
        }
    }

    /**
     * The body runs inside a try whose finally hands the join point to ViewOnClickListenerAspectj,
     * so the click is tracked even when finish or setResult throws. The outer catch rethrows any
     * Throwable unchanged, without a throws clause.
     */
    @OnClick({R.id.back, R.id.tv_right_title_white})
    void onClick(View view)
    {
        try
        {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try
            {
                if (view.getId() == R.id.back)
                {
                    finish();
                } else if (view.getId() == R.id.tv_right_title_white)
                {
                    // The no-coupon action returns RESULT_OK with an intent carrying no couponId,
                    // unlike a coupon pick.
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } finally
            {
                // 神策点击埋点
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } catch (Throwable throwable)
        {
            // sneakyThrow never returns normally; the throw keyword only lets the compiler see
            // that this path ends.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is erased, so the cast is unchecked and a checked exception escapes without being
        // declared or wrapped.
        throw (T) thrown;
    }
}
