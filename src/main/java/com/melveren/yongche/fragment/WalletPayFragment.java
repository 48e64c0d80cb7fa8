/*
 * Wallet top-up screen: the user picks an amount from a grid and a payment method, then pays
 * through three chained calls (create a pay order of type 1, fetch a signature, hand it to
 * PayManager). Unlike the car screen, the grid comes from a server request for top-up privileges,
 * padded with fallback amounts 100, 300 and 500 and followed by one empty entry. payType, set by
 * the method rows, chooses the server pay-type code, the signing call and the check icons. The pay
 * button is disabled while the chain runs and re-enabled when the signature arrives or a server
 * call reports an error. A separate button opens an authorization URL page and finishes the host
 * activity.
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
import com.melveren.yongche.adapter.GridViewAdapter;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.log.ExceptionLogger;
import com.melveren.yongche.base.BaseFragment;
import com.melveren.yongche.model.CommonModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.OrderModel;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.UserMoneyModel;
import com.melveren.yongche.model.request.Add_pay_orderRequest;
import com.melveren.yongche.model.request.Get_ali_pay_signRequest;
import com.melveren.yongche.model.request.Get_weixin_pay_signRequest;
import com.melveren.yongche.model.response.Get_user_pay_privilegeResponse;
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

public class WalletPayFragment extends BaseFragment implements View.OnClickListener {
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
	 * Amount parsed from the selected grid entry in onClick; applyRestoredState sends it as the
	 * order price.
	 */
	private double price;
	private GridViewAdapter privilegeAdapter;
	private TextView hintText;
	/**
	 * Grid entries as string arrays; onClick reads only index 0 as the amount, and entries added
	 * by this class have a null second element.
	 */
	private ArrayList<String[]> privileges = new ArrayList<String[]>();
	boolean isAuthorize;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_pay;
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
		// Missing arguments leave isAuthorize false.
		if (bundle != null)
			isAuthorize = bundle.getBoolean("isAuthorize");
		payType = 1;
		privilegeGrid.setVisibility(View.VISIBLE);
		hintText.setVisibility(View.VISIBLE);
		// The adapter holds the same list object that showPrivileges fills, so a notify is enough
		// after each rebuild.
		privilegeAdapter = new GridViewAdapter(privileges, getActivity(),
				R.layout.item_privilege);

		privilegeGrid.setAdapter(privilegeAdapter);

		privilegeAdapter.setActivity(getActivity());
		// 显示加载提示
		showLoading();
		// The loading view shown just above stays up until the privilege request answers, in
		// either callback.
		showLoadingView();
	}

	// 加载充值优惠信息
	private void showLoadingView() {
		CommonModel.getInstance().getUserPayPrivilege(new ModelCallBack() {
			@Override
			public void success(Object response) {
				onPrivileges((Get_user_pay_privilegeResponse) response);
			}

			public void onPrivileges(Get_user_pay_privilegeResponse res) {
				hideLoading();
				showPrivileges(res);
			}

			@Override
			public void error(int errorId, String errorContent) {
				hideLoading();
				// A failed request still builds the grid, with fallback amounts only: 100, 300,
				// 500 and the empty entry.
				showPrivileges(null);
			}

		});
	}

	private void showPrivileges(Get_user_pay_privilegeResponse res) {
		// Clearing first makes each call rebuild the grid rather than append to it.
		if (privileges != null)
			privileges.clear();
		if (res != null) {
			// Server entries are used only when is_privilege is 1; any other value, like a failed
			// request, leaves only fallback amounts.
			if (res.is_privilege == 1) {
				privileges.addAll(res.privilege);
				// 显示截止日期
				if (res.end_date != null && !res.end_date.equals("")) {
					// The end date replaces the hint text only when it is non-empty; otherwise the
					// hint keeps its previous text.
					hintText.setText("优惠截止日期:" + res.end_date);
				}
			}
		}
		// These checks top up the grid to three amounts by position: no server entries gives [100,
		// 300, 500], one entry X gives [X, 300, 500], two entries X and Y give [X, Y, 500], and
		// three or more add nothing.
		if (privileges.size() == 0) {
			privileges.add(new String[] { "100", null });
		}
		if (privileges.size() == 1) {
			privileges.add(new String[] { "300", null });
		}
		if (privileges.size() == 2) {
			privileges.add(new String[] { "500", null });
		}
		// Always appends an entry with both elements null; selecting it while its amount is still
		// null gives the enter-amount toast on pay.
		privileges.add(new String[2]);
		privilegeAdapter.notifyDataSetChanged();
	}

	/**
	 * 开始支付宝支付
	 */
	private void startAliPay(String payNum) {
		// The order number comes from the order created in applyRestoredState; the reply is JSON
		// text holding the Alipay sign string.
		Get_ali_pay_signRequest getAliPaySignRequest = new Get_ali_pay_signRequest();
		getAliPaySignRequest.setPay_order_number(payNum);
		UserMoneyModel.getInstance().getAliPaySign(getAliPaySignRequest,
				new ModelCallBack() {
					@Override
					public void success(Object response) {
						onAlipaySign((String) response);
					}

					// The button is re-enabled and loading hidden before parsing, so a bad
					// response below still leaves the screen usable.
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
							// Parse or launch failures are only logged; the user sees no message.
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
			// The selected position indexes privileges; a null or empty amount, including the
			// trailing empty entry, stops before any server call.
			if (privileges.get(privilegeAdapter.getSelectedPosition())[0] == null
					|| privileges.get(privilegeAdapter.getSelectedPosition())[0]
							.equals("")) {
				AppUtils2.showToast("请输入充值金额!");
			} else {
				try {
					// Non-numeric text, such as "abc", throws here and reaches the catch, which
					// shows the same toast and sends nothing.
					price = Double.parseDouble(privileges
							.get(privilegeAdapter.getSelectedPosition())[0]);
					// If this call throws, the disable below is skipped and the button remains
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
		// The method rows only change payType and the icons; the choice takes effect when pay is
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
					// The page is started from the application context, then the host activity is
					// finished so this screen closes.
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
		// Any payType other than 1 shows the second option as selected.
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
		Add_pay_orderRequest request = new Add_pay_orderRequest();
		// Order type 1 is used here, while the car screen sends 13; pay-type codes 2 and 6 follow
		// from payType below.
		request.setType(1);
		request.setPrice(price);
		if (payType == 1) {
			// 设置支付方式为支付宝
			request.setPayType(2);
		} else {
			// 设置支付方式为微信
			request.setPayType(6);
		}
		// The loading view shown here lasts until the sign request answers or the order step
		// fails.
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
					// payType is read when the order comes back, so a method change while the
					// order is pending decides the signer.
					if (payType == 1) {
						// 如果是支付宝支付
						startAliPay(res.pay_order_number);
					} else {
						// 如果是微信支付
						startWeixinPay(res.pay_order_number);
					}
				} catch (Exception e) {
					// A malformed order response stops the flow here; only the loading view is
					// hidden.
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
		// loadingDialog is the base class's dialog; dismissing it keeps it from outliving the
		// paused fragment.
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
							// The JSON is parsed twice so that the packageValue string read from
							// the generic object can be copied onto the bean, replacing its bound
							// value.
							JSONObject jObject = JSONObject.parseObject(sign);
							ResponseWXpaysign res = JSON.parseObject(sign,
									ResponseWXpaysign.class);
							res.packageValue = jObject
									.getString("packageValue");
							// This second loading view covers the WeChat handoff and is hidden by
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

}
