/*
 * Runs the pay step of a time-share order. It loads the server's price breakdown, lets the user
 * pick a coupon, a time package, the travel card and a pay method, and then sends the payment. The
 * order comes from the arguments or the saved state. bindOrderInfo clears the picks and starts the
 * pay info, coupon count and activity list requests. Each change to couponId, packageId, useCard
 * or the pay row calls requestPayInfo again, and showPayInfo redraws the amounts and rebuilds the
 * pay rows from its result. confirmPay routes the payment using the same shared selection fields;
 * success either opens the completion page from a callback or arrives as a PayMessage that sets a
 * flag read in onResume.
 */
package com.melveren.yongche.ui.timeshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.callback.ChildClickListener;
import com.melveren.yongche.hcd.wxapi.WXPayEntryActivity;
import com.melveren.yongche.common.utils.LinearLayoutManagerWrapper;
import com.melveren.yongche.message.PayMessage;
import com.melveren.yongche.message.SendPackageEvent;
import com.melveren.yongche.message.TimeSharePayPageChangeEvent;
import com.melveren.yongche.model.BaseCallback;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.TimeShareModel;
import com.melveren.yongche.model.request.TimeShareActivityRequest;
import com.melveren.yongche.model.request.TimeShareExtPayRequest;
import com.melveren.yongche.model.request.TimeShareOrderSnRequest;
import com.melveren.yongche.model.request.TimeShareWalletPayRequest;
import com.melveren.yongche.model.response.CouponsCountResponse;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.model.response.TimeShareActivitys;
import com.melveren.yongche.model.response.TimeShareExtPayParamInfo;
import com.melveren.yongche.model.response.TimeShareOrderInfo;
import com.melveren.yongche.model.response.TimeSharePays;
import com.melveren.yongche.pay.PayCallback;
import com.melveren.yongche.pay.PayManager;
import com.melveren.yongche.pay.PayResultListener;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.NumberUtils;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.ui.timeshare.adapter.PayPackageAdapter;
import com.melveren.yongche.ui.timeshare.viewhelper.PayLayoutHelper;
import com.melveren.yongche.webview.CommentWebviewActivity;
import com.melveren.yongche.widgets.CommonDialog;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimeSharePayInfoFragment extends TSBaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ChildClickListener {
    private TextView payMoneyText;
    private LinearLayout tipLayout;
    private TextView reduceMoneyText;
    private ImageView orderTipIcon;
    private LinearLayout payContainer;

    private FrameLayout couponEntry;
    private TextView couponText;
    private FrameLayout packageEntry;

    private TextView packageText;
    /**
     * One helper per pay-method row now in payContainer; showPayInfo rebuilds the list and
     * confirmPay searches it for the selected row.
     */
    private ArrayList<PayLayoutHelper> payLayoutHelpers = new ArrayList<>();
    /**
     * Mirrors cardCheckBox and is sent with every pay info and payment request.
     */
    private boolean useCard = false;
    private FrameLayout cardLayout;
    private TextView cardText;
    private CheckBox cardCheckBox;
    private TextView confirmPayButton;
    private LinearLayout payInfoLayout;
    private LinearLayout packageLayout;
    private RecyclerView packageRecycler;
    /**
     * Order being paid. Every request method reads it without a null check, so it must be bound
     * first.
     */
    private TimeShareOrderInfo orderInfo;
    /**
     * Last pay info from the server. confirmPay reads getNeedPayExtra from it, so it stays null
     * until the first requestPayInfo succeeds.
     */
    private TimeSharePays payInfo;
    private PayPackageAdapter packageAdapter;
    /**
     * Backing list of packageAdapter. showPackages creates it lazily and then refills it in place,
     * so the adapter keeps the same reference.
     */
    private ArrayList<TimeShareActivitys> activityList;
    /**
     * Code of the pay row last selected. It is passed into each new PayLayoutHelper, so the choice
     * survives the row rebuild after requestPayInfo.
     */
    private String selectedPayCode = null;
    /**
     * couponId and packageId never both stay set after a pick: choosing one sets the other to null
     * before pay info is fetched again.
     */
    private Long couponId;
    private Long packageId;
    /**
     * Set by payEvent and cleared in onResume, which then opens the completion page once.
     */
    private boolean paySucceeded = false;

    public static final String TAG = "TimeSharePayInfoFragmen";
    /**
     * Request code for the coupon picker, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_COUPON = 156;


    /**
     * Stores the order under "key_bean", the same key that onCreate and onSaveInstanceState use.
     */
    public static TimeSharePayInfoFragment newInstance(TimeShareOrderInfo orderInfo) {
        TimeSharePayInfoFragment fragment = new TimeSharePayInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_bean", orderInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over arguments. A recreated fragment therefore keeps the order last
        // bound through bindOrderInfo, which may differ from the one it was created with.
        if (savedInstanceState != null) {
            orderInfo = savedInstanceState.getParcelable("key_bean");
        } else if (getArguments() != null) {
            orderInfo = getArguments().getParcelable("key_bean");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (orderInfo != null) {
            outState.putParcelable("key_bean", orderInfo);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_share_pay_info, container, false);
        // ButterKnife binds the @OnClick methods, and bindViews wires the other listeners by hand.
        ButterKnife.bind(this, view);
        bindViews(view);
        // Views must exist before bindOrderInfo, because its callbacks and showPayInfo write into
        // them.
        if (orderInfo != null) {
            bindOrderInfo(orderInfo);
        }
        return view;
    }

    private void bindViews(View rootView) {
        ImageView closeIcon = (ImageView) rootView.findViewById(R.id.ivClose);
        closeIcon.setOnClickListener(this);
        this.payMoneyText = (TextView) rootView.findViewById(R.id.tvPayMoney);
        this.tipLayout = (LinearLayout) rootView.findViewById(R.id.tipLayout);
        this.reduceMoneyText = (TextView) rootView.findViewById(R.id.tvTipReduceMoney);
        this.orderTipIcon = (ImageView) rootView.findViewById(R.id.ivOrderTip);
        this.payInfoLayout = (LinearLayout) rootView.findViewById(R.id.payInfoLayout);
        this.packageLayout = (LinearLayout) rootView.findViewById(R.id.packageLayout);
        this.packageEntry = (FrameLayout) rootView.findViewById(R.id.flPackage);
        this.couponEntry = (FrameLayout) rootView.findViewById(R.id.flCoupons);
        this.cardLayout = (FrameLayout) rootView.findViewById(R.id.cardLayout);
        this.cardText = (TextView) rootView.findViewById(R.id.tvCard);
        this.cardCheckBox = (CheckBox) rootView.findViewById(R.id.cbCard);
        this.payContainer = (LinearLayout) rootView.findViewById(R.id.payContainer);
        this.confirmPayButton = (TextView) rootView.findViewById(R.id.tvConfirmPay);
        this.couponText = (TextView) rootView.findViewById(R.id.tvDiscountCoupon);
        this.packageText = (TextView) rootView.findViewById(R.id.tvPackageActivity);
        packageEntry.setOnClickListener(this);
        couponEntry.setOnClickListener(this);
        cardCheckBox.setOnCheckedChangeListener(this);
        confirmPayButton.setOnClickListener(this);
        this.packageRecycler = (RecyclerView) rootView.findViewById(R.id.recycler);
    }

    /**
     * Asks the server for the price breakdown under the current couponId, packageId and useCard.
     * Success hands the result to showPayInfo; an error shows the message as a toast. Every
     * selection change calls this, so the shown amounts come from the server, not from local
     * arithmetic.
     */
    private void requestPayInfo() {
        showLoading();
        TimeShareOrderSnRequest request = new TimeShareOrderSnRequest();
        request.setOrderSn(orderInfo.getOrderSn());
        request.setCouponId(couponId);
        request.setPackageId(packageId);
        request.setUseCard(useCard);
        TimeShareModel.getInstance().orderPayInfoList(request, new ModelCallBack() {
            @Override
            public void success(Object o) {
                handlePayInfo((TimeSharePays) o);
            }

            private void handlePayInfo(TimeSharePays o) {
                dismissLoading();
                showPayInfo(o);
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                dismissLoading();
                AppUtils2.showToast(errorMessage);
            }
        });
    }

    /**
     * Binds a new order and clears the coupon, package and pay method picks, then starts three
     * independent requests. Only the pay info request drives showPayInfo. The other two fill the
     * coupon and package labels and keep the label text in each view's tag, which showPayInfo
     * restores when no discount applies.
     */
    @Override
    public void bindOrderInfo(TimeShareOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        this.couponId = null;
        this.packageId = null;
        this.selectedPayCode = null;
        requestPayInfo();
        TimeShareModel.getInstance().userCouponsCount(this.orderInfo.getOrderSn(), new ModelCallBack() {
            @Override
            public void success(Object o) {
                handleCouponsCount((CouponsCountResponse) o);
            }

            private void handleCouponsCount(CouponsCountResponse o) {
                // A null response and a count of zero both make the coupon entry unclickable. A
                // count of 3, for example, puts 3 into the formatted label and leaves the entry
                // clickable.
                if (o != null && o.getCount() > 0) {
                    String text = String.format(Locale.CHINA, "%d张可用", o.getCount());
                    couponEntry.setClickable(true);
                    couponText.setText(text);
                    couponText.setTag(text);
                } else {
                    couponEntry.setClickable(false);
                    couponText.setText("暂无可用");
                    couponText.setTag("暂无可用");
                }
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                // On error the label and its tag are both emptied, so a later showPayInfo without
                // a discount restores an empty label.
                couponText.setText("");
                couponText.setTag("");
            }
        });
        TimeShareActivityRequest timeShareActivityRequest = new TimeShareActivityRequest();
        timeShareActivityRequest.setCarModelId(this.orderInfo.getCarGenreId());
        timeShareActivityRequest.setOrderSn(this.orderInfo.getOrderSn());
        TimeShareModel.getInstance().activityList(timeShareActivityRequest, new ModelCallBack() {
            @Override
            public void success(Object o) {
                // Unchecked cast: the model is expected to deliver a list of activities here.
                handleActivityList((ArrayList<TimeShareActivitys>) o);
            }

            // Only the label, its colour and clickability change here. openPackages fetches the
            // list again when the entry is tapped.
            private void handleActivityList(ArrayList<TimeShareActivitys> o) {
                if (o != null && o.size() > 0) {
                    String text = String.format(Locale.CHINA, "%d个可参与", o.size());
                    packageEntry.setClickable(true);
                    packageText.setText(text);
                    packageText.setTextColor(getResources().getColor(R.color.color_remind));
                    packageText.setTag(text);
                } else {
                    packageEntry.setClickable(false);
                    packageText.setText("暂无可用");
                    packageText.setTag("暂无可用");
                }
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                packageText.setText("");
                packageText.setTag("");
            }
        });
    }


    /**
     * Redraws the page from one pay info response: the total, the discount tip, the discount
     * labels, the card row, the confirm button text and the pay rows.
     */
    public void showPayInfo(TimeSharePays payInfo) {
        this.payInfo = payInfo;
        payMoneyText.setText(NumberUtils.formatNumber(payInfo.getOrderMoney()) + "元");
        // A discount of exactly 0 hides the tip. Any other value, such as 5, shows the tip with
        // the formatted amount.
        if (payInfo.getDiscountMoney() == 0) {
            tipLayout.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
            reduceMoneyText.setText("(已减" + NumberUtils.formatNumber(payInfo.getDiscountMoney()) + "元)");
        }
        // A coupon and a time package do not stack. The applied type shows its description and the
        // other label is marked as not stackable. With neither applied, both labels fall back to
        // the texts that bindOrderInfo saved in their tags.
        String discountType = payInfo.getDiscountType();
        if ("coupon".equals(discountType)) {
            this.couponText.setText(ObjectUtils.nullToEmpty(payInfo.getDiscountDesc()));
            this.packageText.setText("不可叠加使用");
        } else if ("timePackage".equals(discountType)) {
            this.packageText.setText(ObjectUtils.nullToEmpty(payInfo.getDiscountDesc()));
            couponText.setText("不可叠加使用");
        } else {
            couponText.setText((String) couponText.getTag());
            packageText.setText((String) packageText.getTag());
        }
        // The card row is shown only when the travel card balance is non-zero.
        if (payInfo.getTravelCardBalance() == 0) {
            cardLayout.setVisibility(View.GONE);
        } else {
            cardLayout.setVisibility(View.VISIBLE);
            cardText.setText("分时出行卡(余" + NumberUtils.formatNumber(payInfo.getTravelCardBalance()) + "元)");
        }
        if (cardLayout.getVisibility() == View.VISIBLE && cardCheckBox.isChecked()) {
            confirmPayButton.setText("确认支付" + NumberUtils.formatNumber(payInfo.getNeedPayExtra()) + "元");

        } else {
            confirmPayButton.setText("确认支付" + NumberUtils.formatNumber(payInfo.getNeedPayExtra()) + "元");
        }

        // When nothing extra is due, the button text is replaced to offer finishing the order at
        // zero; confirmPay handles that case with a wallet payment.
        if (payInfo.getNeedPayExtra() == 0) {
            confirmPayButton.setText("订单金额0元，点此完成订单");
        }
        // Rows are rebuilt on every response. Old helpers are dropped, so the selection listeners
        // loop only over the current rows.
        payContainer.removeAllViews();
        payLayoutHelpers.clear();
        if (this.payInfo != null && this.payInfo.getPayList() != null && this.payInfo.getPayList().size() > 0) {
            for (TimeSharePays.PayType payType : this.payInfo.getPayList()) {
                PayLayoutHelper.OnPayTypeSelectListener selectListener = new PayLayoutHelper.OnPayTypeSelectListener() {
                    @Override
                    public void onPayTypeSelected(boolean show, String payTypeCode) {
                        if (show) {
                            selectedPayCode = payTypeCode;
                            for (PayLayoutHelper helper : payLayoutHelpers) {
                                if (!helper.getPayType().getPayTypeCode().equals(payTypeCode)) {
                                    helper.setSelected(false);
                                }
                            }
                            requestPayInfo();
                        }

                    }
                };


                // The helper adds its row to payContainer and receives the stored code, so the
                // method chosen earlier stays selected after a rebuild.
                PayLayoutHelper payLayoutHelper = new PayLayoutHelper(getContext(), payContainer, payType, selectedPayCode, selectListener);
                payLayoutHelpers.add(payLayoutHelper);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a coupon picker result with RESULT_OK and data is handled; a cancel leaves the
        // selection as it was.
        if (requestCode == REQUEST_CODE_COUPON && resultCode == Activity.RESULT_OK && data != null) {
            couponId = (Long) data.getSerializableExtra("couponId");
            // A chosen coupon drops any package. A missing couponId clears the coupon. In both
            // cases pay info is fetched again.
            if (couponId != null) {
                packageId = null;
            }else{
                clearCoupon();
            }
            requestPayInfo();
        }
    }

    @OnClick(R.id.ivOrderTip)
    void ivOrderTip() {
        new CommonDialog.Builder(getActivity()).message("套餐活动和优惠券，仅抵扣租金，不减免其他费用").bottomText("我知道了", null).build().show();
    }

    @OnClick(2131690441)
    void closePackage() {
        // Returns from the package list to the pay view and refreshes the pay info.
        payInfoLayout.setVisibility(View.VISIBLE);
        packageLayout.setVisibility(View.GONE);
        requestPayInfo();
    }

    @OnClick(R.id.tvCantPackage)
    void unJoinPackage() {
        // Clears the package choice and every item's local selection mark before closing the list.
        // activityList and packageAdapter are set by showPackages, which opens this view.
        packageId = null;
        for (TimeShareActivitys activitys : activityList) {
            activitys.setLocalSelected(false);
        }
        packageAdapter.notifyDataSetChanged();
        closePackage();
    }

    private void clearCoupon() {
        this.couponId = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus registration lasts from onStart to onStop. The isRegistered checks keep the
        // fragment from registering twice or unregistering when not registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayMessage payMessage) {
        // Only a successful PayMessage matters, and it only sets a flag; onResume reads and clears
        // the flag before opening the completion page.
        if (payMessage.isOk()) {
            paySucceeded = true;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (paySucceeded) {
            paySucceeded = false;
            openCompletePage();
        }
    }

    private void openCompletePage() {
        // Opens the completion web page for this order. The return station serial is added only
        // when the order has a return station.
        Intent intent = new Intent(MainAppcation.getInstance(), CommentWebviewActivity.class);
        intent.putExtra("url", "http://test.app.example:8080/main/#/use-car-complete?from=short_rent_order_pay");
        intent.putExtra("back_to_home", true);
        intent.putExtra("order_sn", orderInfo.getOrderSn());
        NetworkInfo returnCarStation = orderInfo.getReturnStation();
        if (returnCarStation != null) {
            intent.putExtra("return_car_station_sn", returnCarStation.getSn());
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The ivClose case posts a page change event with false for other listeners. The
        // tvCantPackage case clears the package like unJoinPackage but leaves the package list
        // open.
        switch (v.getId()) {
            case R.id.ivClose:
                EventBus.getDefault().post(new TimeSharePayPageChangeEvent(false));
                break;
            case R.id.flPackage:
                openPackages();
                break;
            case R.id.flCoupons:
                openCoupons();
                break;
            case R.id.tvConfirmPay:
                confirmPay();
                break;
            case R.id.tvCantPackage:
                packageId = null;
                for (TimeShareActivitys activitys : activityList) {
                    activitys.setLocalSelected(false);
                }
                packageAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void confirmPay() {
        // Picks the payment route. If the card is used or extra money is due, a selected pay row
        // is required unless the card is used; with the card and no row, payWallet(null) pays with
        // code "wallet". Otherwise the row's code picks the route. With no card and needPayExtra
        // 0, payWallet(null) completes the order.
        if (useCard || payInfo.getNeedPayExtra() != 0) {
            TimeSharePays.PayType selectedPayType = null;
            for (PayLayoutHelper helper : payLayoutHelpers) {
                if (helper.isSelected()) {
                    selectedPayType = helper.getPayType();
                    break;
                }
            }

            if (selectedPayType == null && !useCard) {
                Toast.makeText(getContext(), "请选择支付方式！", Toast.LENGTH_SHORT).show();
                return;
            }

            if (selectedPayType == null && useCard) {
                payWallet(null);
                return;
            }

            // A code other than these four starts no payment.
            switch (selectedPayType.getPayTypeCode()) {
                case "wallet":
                    payWallet(selectedPayType);
                    break;
                case "companyWallet":
                    payCompanyWallet(selectedPayType);
                    break;
                case "weiXin":
                    payWeixin(selectedPayType);
                    break;
                case "alipay":
                    payAlipay(selectedPayType);
                    break;
            }
        } else {
            payWallet(null);
        }
    }

    @Override
    public void onChildClick(RecyclerView parent, View view, int position) {
        // A package row tap selects that package and drops any coupon, since the two do not stack.
        // It then returns to the pay view and refreshes the pay info. NO_POSITION taps are
        // ignored.
        if (position == RecyclerView.NO_POSITION) return;
        packageId = activityList.get(position).getPackageId();
        couponId = null;
        payInfoLayout.setVisibility(View.VISIBLE);
        packageLayout.setVisibility(View.GONE);
        packageText.setTextColor(getResources().getColor(R.color.color_7));
        requestPayInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageEvent(SendPackageEvent sendPackageEvent) {
        // Shows the package description, sent as HTML, in a web view screen.
        String packageInfo = sendPackageEvent.getDesc();
        Intent intent = new Intent(getContext(), CommentWebviewActivity.class);
        intent.putExtra("html_code", packageInfo);
        startActivity(intent);
    }

    private void openCoupons() {
        // The picker reports back in onActivityResult under REQUEST_CODE_COUPON.
        Intent intent = new Intent(getContext(), UseCouponsActivity.class);
        intent.putExtra("orderSn", orderInfo.getOrderSn());
        startActivityForResult(intent, REQUEST_CODE_COUPON);
    }

    private void openPackages() {
        // Fetches the package list anew on each tap, then shows it through showPackages; an error
        // shows only a toast.
        showLoading();
        TimeShareActivityRequest request = new TimeShareActivityRequest();
        request.setCarModelId(orderInfo.getCarGenreId());
        request.setOrderSn(orderInfo.getOrderSn());
        TimeShareModel.getInstance().activityList(request, new ModelCallBack() {
            @Override
            public void success(Object o) {
                handlePackageList((ArrayList<TimeShareActivitys>) o);
            }

            private void handlePackageList(ArrayList<TimeShareActivitys> o) {
                dismissLoading();
                showPackages(o);
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                dismissLoading();
                AppUtils2.showToast(errorMessage);
            }
        });
    }

    private void showPackages(ArrayList<TimeShareActivitys> packages) {
        // Switches to the package view and refills activityList in place. The adapter and its
        // layout manager are created only on the first call and keep that list. Items matching
        // packageId are marked selected; with packageId 7, the item whose getPackageId is 7 is
        // marked, compared as long values.
        payInfoLayout.setVisibility(View.GONE);
        packageLayout.setVisibility(View.VISIBLE);

        if (activityList == null) {
            activityList = new ArrayList<>();
        }
        if (packageAdapter == null) {
            packageAdapter = new PayPackageAdapter(getContext(), activityList);
            packageAdapter.setChildClickListener(this);
            packageRecycler.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false));
            packageRecycler.setAdapter(packageAdapter);
        }
        activityList.clear();
        if (packages != null && packages.size() > 0) {
            for (TimeShareActivitys activitys : packages) {
                activityList.add(activitys);
                if (packageId != null && activitys.getPackageId() == packageId.longValue()) {
                    activitys.setLocalSelected(true);
                }
            }
        }
        packageAdapter.notifyDataSetChanged();
    }

    private void payAlipay(TimeSharePays.PayType selectedPayType) {
        // Asks the server to start an external payment for needPayExtra, sending the current
        // coupon, package, card choice and the row's plugin id. The returned order string goes to
        // PayManager; success opens the completion page and failure shows its message.
        showLoading();
        TimeShareExtPayRequest extPayRequest = new TimeShareExtPayRequest();
        extPayRequest.setAmount(payInfo.getNeedPayExtra());
        if (couponId != null) {
            extPayRequest.setCouponId(couponId);
        }
        if (packageId != null) {
            extPayRequest.setPackageId(packageId);
        }
        extPayRequest.setUseCard(useCard);
        extPayRequest.setOrderSn(orderInfo.getOrderSn());
        extPayRequest.setPaymentPluginId(selectedPayType.getExtra().getPaymentPluginId());
        TimeShareModel.getInstance().thirdPayInit(extPayRequest, new ModelCallBack() {
            @Override
            public void success(Object o) {
                handleAlipayInit((TimeShareExtPayParamInfo) o);
            }

            private void handleAlipayInit(TimeShareExtPayParamInfo info) {
                dismissLoading();
                PayManager.getInstance().payWithAlipay(getActivity(), info.getParameters().getOrderInfo(), new PayResultListener() {
                    @Override
                    public void onSuccess() {
                        openCompletePage();
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                    }
                });
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                dismissLoading();
                showToast(errorMessage);
            }
        });
    }

    private void payWeixin(TimeSharePays.PayType selectedPayType) {
        // Starts the external payment on the server like payAlipay, then sets
        // WXPayEntryActivity.currentStatus before passing the parameters and loadingDialog to
        // PayManager. Loading stays up until the pay callback or the request error dismisses it.
        // This callback does not open the completion page.
        showLoading();
        TimeShareExtPayRequest extPayRequest = new TimeShareExtPayRequest();
        extPayRequest.setAmount(payInfo.getNeedPayExtra());
        if (couponId != null) {
            extPayRequest.setCouponId(couponId);
        }
        if (packageId != null) {
            extPayRequest.setPackageId(packageId);
        }
        extPayRequest.setOrderSn(orderInfo.getOrderSn());
        extPayRequest.setUseCard(useCard);
        extPayRequest.setPaymentPluginId(selectedPayType.getExtra().getPaymentPluginId());
        TimeShareModel.getInstance().thirdPayInit(extPayRequest, new ModelCallBack() {
            @Override
            public void success(Object o) {
                handleWeixinInit((TimeShareExtPayParamInfo) o);
            }

            private void handleWeixinInit(TimeShareExtPayParamInfo info) {
                WXPayEntryActivity.currentStatus = WXPayEntryActivity.FENSHIHC;
                PayCallback payCallback = new PayCallback() {
                    @Override
                    public void onSuccess() {
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        dismissLoading();
                        showToast(errMsg);
                    }
                };
                PayManager.getInstance().payWithWeChatDialog(getContext(), info.getParameters(), payCallback, loadingDialog);
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                dismissLoading();
                showToast(errorMessage);
            }
        });
    }

    private void payCompanyWallet(TimeSharePays.PayType selectedPayType) {
        // Pays through orderPay, sending the ids as strings and the row's company serial as extra.
        // Error code 100050 is shown in a dialog; other errors appear as a toast. Success opens
        // the completion page.
        showLoading();
        TimeShareWalletPayRequest walletPayRequest = new TimeShareWalletPayRequest();
        walletPayRequest.setOrderSn(orderInfo.getOrderSn());
        if (couponId != null) {
            walletPayRequest.setCouponId(String.valueOf(couponId));
        }
        if (packageId != null) {
            walletPayRequest.setPackageId(String.valueOf(packageId));
        }
        walletPayRequest.setUseCard(useCard);
        walletPayRequest.setPayType(selectedPayType.getPayTypeCode());
        walletPayRequest.setExtra(selectedPayType.getExtra().getCompanySn());
        TimeShareModel.getInstance().orderPay(walletPayRequest, new BaseCallback() {
            @Override
            public void success() {
                dismissLoading();
                openCompletePage();
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                dismissLoading();
                if (errorCode == 100050) {
                    new CommonDialog.Builder(getActivity()).message(errorMessage).bottomText("我知道了", null).build().show();
                } else {
                    showToast(errorMessage);
                }
            }
        });
    }

    private void payWallet(TimeSharePays.PayType selectedPayType) {
        // A null pay type sends the code "wallet"; confirmPay passes null when only the card is
        // used or nothing extra is due. Success opens the completion page, and an error shows a
        // toast.
        showLoading();
        TimeShareWalletPayRequest walletPayRequest = new TimeShareWalletPayRequest();
        walletPayRequest.setOrderSn(orderInfo.getOrderSn());
        if (selectedPayType == null) {
            walletPayRequest.setPayType("wallet");
        } else {
            walletPayRequest.setPayType(selectedPayType.getPayTypeCode());
        }
        if (couponId != null) {
            walletPayRequest.setCouponId(String.valueOf(couponId));
        }
        if (packageId != null) {
            walletPayRequest.setPackageId(String.valueOf(packageId));
        }
        walletPayRequest.setUseCard(useCard);
        TimeShareModel.getInstance().orderPay(walletPayRequest, new BaseCallback() {
            @Override
            public void success() {
                dismissLoading();
                //跳到完成支付页面
                openCompletePage();
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                dismissLoading();
                showToast(errorMessage);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            useCard = true;
        } else {
            useCard = false;
        }
        requestPayInfo();
    }
}
