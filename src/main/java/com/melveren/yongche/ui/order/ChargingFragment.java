/*
 * Shows the user's charging-pile orders as a paged list with pull-to-refresh and load-more, and
 * opens a screen for a tapped order. initViews wires the adapter to the records list and starts a
 * refresh. The refresh and load-more callbacks send the same reused request to ChargingPileModel,
 * with this fragment as callback. success passes each reply to both result handlers, and each
 * handler acts only while the refresh layout reports its own operation in progress.
 */
package com.melveren.yongche.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.ChildClickListener;
import com.melveren.yongche.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melveren.yongche.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melveren.yongche.common.utils.LinearLayoutManagerWrapper;
import com.melveren.yongche.model.ChargingPileModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.request.UserPileOrdersRequest;
import com.melveren.yongche.model.response.PileUserOrders;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.ui.charging.ChargeOrderDetailActivity;
import com.melveren.yongche.ui.charging.ChargingActivity;
import com.melveren.yongche.ui.order.adapter.ChargingAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChargingFragment extends Fragment implements ChildClickListener,ModelCallBack{

    public static final String TAG="ChargingFragment";

    /**
     * Reused for every call: page and page size are set again before each request.
     */
    private UserPileOrdersRequest request=new UserPileOrdersRequest();

    /**
     * Last page whose records are in the list. A refresh resets it to 1, and it rises only when a
     * load-more returns records.
     */
    private int currentPage=1;

    /**
     * The same list instance the adapter holds, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<PileUserOrders.Record> records;

    @BindView(R.id.refresh)TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler)RecyclerView mRecyclerView;
    @BindView(R.id.fl_null_page)FrameLayout mNullPage;
    private ChargingAdapter adapter;
    /**
     * 界面layout加载
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_charging, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * 初始化列表并开始刷新
     */
    private void initViews(){
        records= new ArrayList<PileUserOrders.Record>();
        adapter=new ChargingAdapter(getContext(),records);
        adapter.setChildClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getContext(),
                LinearLayoutManager.VERTICAL,false));
        //初始化下拉刷新控件
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Hides the empty-state view when a refresh starts; handleRefreshResult shows it
                // again if the reply is empty.
                mNullPage.setVisibility(View.GONE);
                request.setPage(1);
                request.setPageSize(10);
                ChargingPileModel.getInstance().userOrders(request,ChargingFragment.this);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Asks for the page after the last one shown. With currentPage 2, page 3 is
                // requested; an empty or failed reply leaves it at 2, so the next pull asks for
                // page 3 again.
                request.setPage(currentPage+1);
                request.setPageSize(10);
                ChargingPileModel.getInstance().userOrders(request,ChargingFragment.this);
            }

        });
        // startRefresh fires the onRefresh callback above, so the first page loads as soon as the
        // view is created.
        mRefreshLayout.startRefresh();
    }

    @Override
    public void onChildClick(RecyclerView parent, View childView, int position) {
        // NO_POSITION means the tapped view is no longer tied to a row; indexing records with it
        // would throw.
        if (position == RecyclerView.NO_POSITION) return;
        PileUserOrders.Record record=records.get(position);
        // Each known status opens its own screen with the order's serial number under "orderSn";
        // any other status does nothing.
        if ("CHARGING".equals(record.getOrderStatus())){
            Intent intent=new Intent(getContext(),ChargingActivity.class);
            intent.putExtra("orderSn",record.getSn());
            startActivity(intent);
        }else if ("COMPLETED".equals(record.getOrderStatus())){
            Intent intent=new Intent(getContext(),ChargeOrderDetailActivity.class);
            intent.putExtra("orderSn",record.getSn());
            startActivity(intent);
        }else if ("UN_PAY".equals(record.getOrderStatus())){
            Intent intent=new Intent(getContext(),ChargeUnPayActivity.class);
            intent.putExtra("orderSn",record.getSn());
            startActivity(intent);
        }
    }

    public void handleOrders(PileUserOrders pileUserOrders){
        // Both handlers run on every reply, but only the one whose animation is active changes the
        // list.
        handleRefreshResult(pileUserOrders);
        handleLoadMoreResult(pileUserOrders);
    }

    /**
     * 请求失败时
     * @param status 状态
     * @param msg 错误内容
     */
    @Override
    public void error(int status, String msg) {
        // Stops whichever animation is running and leaves the list unchanged.
        if (mRefreshLayout.isRefreshing) {
            mRefreshLayout.finishRefreshing();
        }
        if (mRefreshLayout.isLoadingMore) {
            mRefreshLayout.finishLoadmore();
        }
        AppUtils2.showToast(msg);
    }

    /**
     * 处理下拉刷新结果
     */
    private void handleRefreshResult(PileUserOrders pileUserOrders) {
        if (mRefreshLayout.isRefreshing) {
            mRefreshLayout.finishRefreshing();
            // A refresh restarts paging, so the list is cleared before the first page is added,
            // even when that page is null or empty.
            currentPage=1;
            records.clear();
            if (pileUserOrders!=null && pileUserOrders.getRecords()!=null && pileUserOrders.getRecords().size()>0){
                records.addAll(pileUserOrders.getRecords());
                adapter.notifyDataSetChanged();
            }else {
                adapter.notifyDataSetChanged();
                // A null reply, a null record list and zero records all count as empty: the
                // cleared list is redrawn and the empty-state view is shown.
                mNullPage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 处理上拉加载更多结果
     */
    private void handleLoadMoreResult(PileUserOrders pileUserOrders){
        if (mRefreshLayout.isLoadingMore){
            mRefreshLayout.finishLoadmore();
            if (pileUserOrders!=null && pileUserOrders.getRecords()!=null && pileUserOrders.getRecords().size()>0){
                // The page counter moves only when records arrive; an empty page shows a "no more
                // orders" toast instead.
                currentPage++;
                records.addAll(pileUserOrders.getRecords());
                adapter.notifyDataSetChanged();
            }else {
                Toast.makeText(getContext(),"没有更多订单了",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 请求成功回调函数
     */
    @Override
    public void success(Object object) {
        // Any reply that is not a PileUserOrders throws ClassCastException at this cast.
        handleOrders((PileUserOrders) object);
    }
}
