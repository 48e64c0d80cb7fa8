/*
 * Shows the user's coupons in a paged XListView, filtered by the coupon type and money amount set
 * through configure, with pull-to-refresh and load-more. configure has to be called before
 * fetchData, because fetchData copies those values into the shared request and into the adapter.
 * pageNumber is shared by the listeners and the loader: refresh resets it to 1, load-more
 * increments it, and a failed later page rolls it back.
 */
package com.melveren.yongche.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.melveren.yongche.R;
import com.melveren.yongche.adapter.CouponAdapter;
import com.melveren.yongche.base.BaseFragment;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.request.Get_user_coupons_listRequest;
import com.melveren.yongche.model.response.ResponseUserCouponsList;
import com.melveren.yongche.model.response.UserCouponsResponse;
import com.melveren.yongche.widgets.XListView;

import java.util.ArrayList;

public class YHQFragment extends BaseFragment {
	private XListView couponList;
	private CouponAdapter couponAdapter;

	private int couponStatus;

	private int couponType;
	private int pageNumber;
	private Get_user_coupons_listRequest couponRequest = new Get_user_coupons_listRequest();
	private ArrayList<ResponseUserCouponsList> coupons = new ArrayList<ResponseUserCouponsList>();
	private ResponseUserCouponsList selectedCoupon;
	private String moneyAmount;
	private RelativeLayout listContainer;

	/**
	 * Must run before fetchData; calling it afterwards does not change the request or adapter that
	 * are already built.
	 */
	public void configure(int couponType, int couponStatus,
			ResponseUserCouponsList selectedCoupon, String moneyAmount) {

		this.couponType = couponType;

		this.couponStatus = couponStatus;

		this.selectedCoupon = selectedCoupon;

		this.moneyAmount = moneyAmount;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_yhq;
	}

	@Override
	public void initViews() {
		couponList = (XListView) findViewById(R.id.xListView);
		listContainer = (RelativeLayout) findViewById(R.id.rel);
	}

	@Override
	public void fetchData() {
		pageNumber=1;
		// Each page asks for 10 coupons; only the page number changes between requests.
		couponRequest.setPagesize(10);
		couponRequest.setType(couponType);
		couponRequest.setMoney(moneyAmount);
		loadingDialog.show();
		couponList.setPullRefreshEnable(true);
		couponList.setPullLoadEnable(true);
		couponAdapter = new CouponAdapter(couponType, selectedCoupon,couponStatus,
				coupons, getActivity(), R.layout.item_fragment_yhq);
		couponList.setAdapter(couponAdapter);
		// The list stays hidden and the container stays visible until a response leaves at least
		// one coupon in the list.
		couponList.setVisibility(View.GONE);
		listContainer.setVisibility(View.VISIBLE);
		showLoadingView();
	}

	/**
	 * Loads page pageNumber of this tab's coupons: page 1 replaces the list, later pages append,
	 * and load-more stops after the last page.
	 */
	private void showLoadingView() {
		couponRequest.setPage(pageNumber);
		UserModel.getInstance().getUserCouponsList(couponRequest, new ModelCallBack<UserCouponsResponse>() {
			@Override
			public void success(UserCouponsResponse response) {
				hideLoading();
				couponList.stopRefresh();
				couponList.stopLoadMore();
				if (pageNumber == 1) {
					coupons.clear();
				}
				if (response.getList() != null) {
					coupons.addAll(response.getList());
				}
				// For example, with page_count 3, loading page 3 turns load-more off, and so does
				// an empty or missing page.
				if (response.getList() == null || response.getList().size() == 0 || response.getPage_count() <= pageNumber) {
					couponList.setPullLoadEnable(false);
				}
				if (coupons.size() > 0) {
					couponList.setVisibility(View.VISIBLE);
					listContainer.setVisibility(View.GONE);
				}
				couponAdapter.notifyDataSetChanged();
			}

			@Override
			public void error(int code, String msg) {
				hideLoading();
				// A failed later page steps pageNumber back, so the next load-more asks for the
				// same page again; page 1 stays at 1.
				if (pageNumber > 1) {
					pageNumber--;
				}
				couponList.stopRefresh();
				couponList.stopLoadMore();
			}
		});
	}

	@Override
	public void setListeners() {
		couponList.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Load-more is turned on again because an earlier last-page load may have turned
				// it off.
				couponList.setPullLoadEnable(true);
				pageNumber = 1;
				showLoadingView();
			}

			@Override
			public void onLoadMore() {
				pageNumber++;
				showLoadingView();
			}
		});
	}

}
