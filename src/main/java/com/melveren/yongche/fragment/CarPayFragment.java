/*
 * Lets the user pick a top-up amount from a grid and a payment method (Alipay or WeChat), then
 * pays through three chained server calls: create a pay order, fetch a signature for that order,
 * and hand the signature to PayManager. fetchData fills the grid with three fixed amounts plus the
 * amount passed in as initMoney, and preselects that last entry when it is non-empty. payType is
 * shared state: the two method rows set it, hideLoadingView mirrors it in the check icons, and
 * both order creation and the choice of signing call read it. A separate button requests an
 * authorization URL, opens it in ShowURLActivity and finishes the host activity.
 */
package com.melveren.yongche.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melveren.yongche.R;
import com.melveren.yongche.adapter.CarGridViewAdapter;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.log.ExceptionLogger;
import com.melveren.yongche.base.BaseFragment;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.OrderModel;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.UserMoneyModel;
import com.melveren.yongche.model.request.Add_pay_orderRequest;
import com.melveren.yongche.model.request.Get_ali_pay_signRequest;
import com.melveren.yongche.model.request.Get_weixin_pay_signRequest;
import com.melveren.yongche.model.response.ResponseALIpaysign;
import com.melveren.yongche.model.response.ResponseAddPayOrder;
import com.melveren.yongche.model.response.ResponseWXpaysign;
import com.melveren.yongche.model.response.ResponseZhimaAuthorize;
import com.melveren.yongche.pay.PayCallback;
import com.melveren.yongche.pay.PayManager;
import com.melveren.yongche.pay.PayResultListener;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.ui.setting.ShowURLActivity;

import java.util.ArrayList;

public class CarPayFragment extends BaseFragment implements View.OnClickListener {

	private TextView payButton;

	private ImageView option1Check;
	private ImageView option2Check;
	private RelativeLayout option1Layout;
	private RelativeLayout option2Layout;
	private GridView privilegeGrid;
	private TextView goButton;
	// 支付方式 1 为支付宝 2 为微信
	private int payType;
	/**
	 * Amount parsed from the selected grid entry in onClick and read by applyRestoredState when it
	 * builds the order.
	 */
	private double price;
	private CarGridViewAdapter privilegeAdapter;
	private TextView hintText;
	/**
	 * Each entry is an array whose index 0 is the amount text; this class only reads index 0 and
	 * always adds null as the second element.
	 */
	private ArrayList<String[]> privileges = new ArrayList<String[]>();
	boolean isAuthorize;
	/**
	 * Amount taken from the arguments; it becomes the fourth grid entry and may be null.
	 */
	String initMoney;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_pay;
	}

	@Override
	protected void prepareData() {

	}

	@Override
	public void initViews() {
		payButton = (TextView) findViewById(R.id.pay);
		option1Layout = (RelativeLayout) findViewById(R.id.rel1);
		option2Layout = (RelativeLayout) findViewById(R.id.rel2);
		option1Check = (ImageView) findViewById(R.id.img1);
		option2Check = (ImageView) findViewById(R.id.img2);
		privilegeGrid = (GridView) findViewById(R.id.gridView);
		hintText = (TextView) findViewById(R.id.text);
		goButton = (TextView) findViewById(R.id.go);
		lazyLoad = false;
	}

	@Override
	public void fetchData() {
		Bundle bundle = getArguments();
		// Arguments are optional; without them initMoney stays null, so the last grid entry has a
		// null amount and selecting it gives the enter-amount toast on pay.
		if (bundle != null) {
			isAuthorize = bundle.getBoolean("isAuthorize", false);
			initMoney = bundle.getString("initMoney");
		}
		// Alipay (1) is the default method until a method row is tapped.
		payType = 1;
		privilegeGrid.setVisibility(View.VISIBLE);
		hintText.setVisibility(View.VISIBLE);
		// The adapter is given the same list object, so showLoadingView changes it in place and
		// only has to call notifyDataSetChanged.
		privilegeAdapter = new CarGridViewAdapter(privileges, getActivity(),
				R.layout.item_privilege);

		privilegeGrid.setAdapter(privilegeAdapter);

		privilegeAdapter.setActivity(getActivity());
		// Despite its name, showLoadingView makes no server call here; it only fills the amount
		// grid.
		showLoadingView();
	}

	// 填充默认充值金额选项，最后一项为传入的金额
	private void showLoadingView() {
		// Clearing first lets a repeat call rebuild the grid instead of appending; after the
		// clear, the three size checks pass in turn and put 1000, 2000 and 3000 at positions 0 to
		// 2.
		if (privileges != null)
			privileges.clear();
		if (privileges.size() == 0) {
			privileges.add(new String[] { "1000", null });
		}
		if (privileges.size() == 1) {
			privileges.add(new String[] { "2000", null });
		}
		if (privileges.size() == 2) {
			privileges.add(new String[] { "3000", null });
		}
		// initMoney always takes position 3, even when null; for example "1500" gives four entries
		// and the check below selects index 3.
		privileges.add(new String[] { initMoney, null });
		// With a null or empty initMoney nothing is preselected here, so the adapter's own
		// selected position stays in effect.
		if (initMoney != null && !initMoney.equals("")) {
			privilegeAdapter.setSelectedPosition(privileges.size() - 1);
		}
		privilegeAdapter.notifyDataSetChanged();
	}

	/**
	 * 开始支付宝支付
	 */
	private void startAliPay(String payNum) {
		// The pay order number comes from the order created in applyRestoredState; the server
		// answers with JSON text holding the Alipay sign string.
		Get_ali_pay_signRequest getAliPaySignRequest = new Get_ali_pay_signRequest();
		getAliPaySignRequest.setPay_order_number(payNum);
		UserMoneyModel.getInstance().getAliPaySign(getAliPaySignRequest,
				new ModelCallBack() {
					@Override
					public void success(Object response) {
						onAlipaySign((String) response);
					}

					// Loading is hidden and the button re-enabled before parsing, so the screen is
					// usable again even if the steps below throw.
					public void onAlipaySign(String sign) {
						// 隐藏加载提示
						hideLoading();
						// 使支付按钮能点击
						payButton.setClickable(true);
						try {
							ResponseALIpaysign res = JSON.parseObject(sign,
									ResponseALIpaysign.class);
							// 支付
							PayManager.getInstance().payWithAlipay(
									getActivity(), res.sign_string,
									new PayResultListener() {
										@Override
										public void onSuccess() {
											// On success the toast comes first, then
											// PayManager.onPaySuccess is told about the payment.
											AppUtils2.showToast("支付成功");
											PayManager.getInstance()
													.onPaySuccess();
										}

										@Override
										public void onFailure(String message) {
											AppUtils2.showToast(message);
										}
									});
						} catch (Exception e) {
							// A malformed sign response or a failure starting Alipay is only
							// logged; no message is shown to the user.
							ExceptionLogger.logException(e);
						}
					}

					@Override
					public void error(int errorId, String errorContent) {
						// 隐藏加载提示
						hideLoading();
						// 使支付按钮能点击
						payButton.setClickable(true);
					}
				});
	}

	@Override
	public void setListeners() {
		payButton.setOnClickListener(this);
		option1Layout.setOnClickListener(this);
		option2Layout.setOnClickListener(this);
		goButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pay:
			// The selected position indexes privileges; a null or empty amount stops here before
			// any server call.
			if (privileges.get(privilegeAdapter.getSelectedPosition())[0] == null
					|| privileges.get(privilegeAdapter.getSelectedPosition())[0]
							.equals("")) {
				AppUtils2.showToast("请输入充值金额!");
			} else {
				try {
					// Text that is not a number, such as "abc", makes parseDouble throw into the
					// catch below, which shows the same toast and creates no order.
					price = Double.parseDouble(privileges
							.get(privilegeAdapter.getSelectedPosition())[0]);
					// If this call throws, the disable below is skipped and the button stays
					// clickable.
					applyRestoredState();
					// 在获得服务器回应之前顾客端做出反应
					// 使支付按钮不能点
					payButton.setClickable(false);
				} catch (Exception e) {
					AppUtils2.showToast("请输入充值金额!");
				}
			}
			break;
		// Both method rows only record payType and refresh the icons; nothing is sent until pay is
		// tapped.
		case R.id.rel1:
			payType = 1;
			hideLoadingView();
			break;
		case R.id.rel2:
			payType = 2;
			hideLoadingView();
			break;
		case R.id.go:
			showLoading();
			UserModel.getInstance().zhimaAuthorize(new ModelCallBack() {
				@Override
				public void success(Object response) {
					onAuthorize((ResponseZhimaAuthorize) response);
				}

				public void onAuthorize(ResponseZhimaAuthorize res) {
					// 隐藏加载提示
					hideLoading();
					// The intent is built from the application context; after starting it the host
					// activity is finished, so this screen closes once the URL page opens.
					Intent intent = new Intent(
							MainAppcation.getInstance(),
							ShowURLActivity.class);
					intent.putExtra("url", res.authorize_url);
					intent.putExtra("title", "芝麻信用");
					startActivity(intent);
					getActivity().finish();
				}

				@Override
				public void error(int errorId, String errorContent) {
					hideLoading();
				}
			});
			break;
		default:
			break;
		}
	}

	/**
	 * 更新支付方式的选中图标
	 */
	private void hideLoadingView() {
		// Any payType other than 1 is shown as the second option being selected.
		if (payType == 1) {
			option1Check.setImageResource(R.drawable.icon_xuanze_nor);
			option2Check.setImageResource(R.drawable.icon_xuanze_dis);
		} else {
			option1Check.setImageResource(R.drawable.icon_xuanze_dis);
			option2Check.setImageResource(R.drawable.icon_xuanze_nor);
		}
	}

	/**
	 * 创建充值订单，获得pay_order_number后按支付方式发起支付
	 */
	private void applyRestoredState() {
		// Order type 13 is sent here, while the wallet screen sends 1; the pay-type codes 2 and 6
		// are derived from payType below.
		Add_pay_orderRequest request = new Add_pay_orderRequest();
		request.setType(13);
		request.setPrice(price);
		if (payType == 1) {
			// 设置支付方式为支付宝
			request.setPayType(2);
		} else {
			// 设置支付方式为微信
			request.setPayType(6);
		}
		// This loading view stays up through the sign request and is hidden by that request's
		// callbacks.
		showLoading();
		OrderModel.getInstance().payAddPayOrder(request, new ModelCallBack() {
			@Override
			public void success(Object response) {
				onOrderCreated((String) response);
			}

			public void onOrderCreated(String orderResponse) {
				try {
					ResponseAddPayOrder res = JSON.parseObject(orderResponse,
							ResponseAddPayOrder.class);
					// payType is read again when the order comes back, so a method change made
					// while the order is pending decides which signer runs.
					if (payType == 1) {
						// 如果是支付宝支付
						startAliPay(res.pay_order_number);
					} else {
						// 如果是微信支付
						startWeixinPay(res.pay_order_number);
					}
				} catch (Exception e) {
					// A malformed order response ends the flow here with the loading view hidden
					// and no sign request.
					com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
					// 隐藏加载提示
					hideLoading();
				}
			}

			@Override
			public void error(int errorId, String errorContent) {
				// 隐藏加载提示
				hideLoading();
				// 使支付按钮能点
				payButton.setClickable(true);
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// loadingDialog belongs to the base class; dismissing it here keeps it from staying on
		// screen after the fragment pauses.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 开始微信支付
	 */
	protected void startWeixinPay(String payNum) {
		Get_weixin_pay_signRequest getWeixinPaySignRequest = new Get_weixin_pay_signRequest();
		getWeixinPaySignRequest.setPay_order_number(payNum);
		UserMoneyModel.getInstance().getWeixinPaySign(getWeixinPaySignRequest,
				new ModelCallBack() {
					@Override
					public void success(Object response) {
						onWeixinSign((String) response);
					}

					public void onWeixinSign(String sign) {
						// 隐藏加载提示
						hideLoading();
						// 使支付按钮能点击
						payButton.setClickable(true);
						try {
							// The same JSON is parsed twice: once into the bean and once as a
							// generic object whose packageValue string is then copied onto the
							// bean, replacing whatever the bean binding set.
							JSONObject jObject = JSONObject.parseObject(sign);
							ResponseWXpaysign res = JSON.parseObject(sign,
									ResponseWXpaysign.class);
							res.packageValue = jObject
									.getString("packageValue");
							// A second loading view covers the WeChat handoff and is hidden in
							// both PayCallback methods.
							showLoading();
							PayManager.getInstance().payWithWeChat(getContext(),
									res, new PayCallback() {
										@Override
										public void onSuccess() {
											hideLoading();
											AppUtils2.showToast("支付成功");
											PayManager.getInstance()
													.onPaySuccess();
										}

										@Override
										public void onFailure(String message) {
											hideLoading();
											AppUtils2.showToast(message);
										}
									});
						} catch (Exception e) {
							com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
						}
					}

					@Override
					public void error(int errorId, String errorContent) {
						// 隐藏加载提示
						hideLoading();
						// 使支付按钮能点击
						payButton.setClickable(true);
					}
				});

	}

}
