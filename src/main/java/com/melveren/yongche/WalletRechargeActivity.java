/*
 * Runs the violation deposit top-up screen and drives its payment. initView reads the money info
 * and the authorization flag from the launching intent and computes the amount owed, and the two
 * option rows set selectedPayType. Tapping pay calls createPayOrder, whose success callback
 * chooses startAliPay or startWeixinPay by selectedPayType. Each of those fetches a signature for
 * the returned order number and hands it to PayManager. The pay button is disabled on tap and
 * re-enabled when the order or sign request fails, or once a sign arrives. The authorize button
 * requests an authorization URL, opens it in ShowURLActivity and closes this screen.
 */
package com.melveren.yongche;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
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
import com.melveren.yongche.model.response.UserMoneyInfo;
import com.melveren.yongche.pay.PayCallback;
import com.melveren.yongche.pay.PayManager;
import com.melveren.yongche.pay.PayResultListener;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.ui.setting.ShowURLActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class WalletRechargeActivity extends BaseActivity implements View.OnClickListener {
    private TextView payButton;
    private ImageView firstOptionImage;
    private ImageView secondOptionImage;
    /**
     * Amount to pay, set in initView as cash pledge minus frozen money and sent unchanged as the
     * order price.
     */
    private double payableAmount;
    // 1: Alipay, 2: WeChat Pay
    private int selectedPayType;
    /**
     * Taken from the "isAuthorize" extra, defaulting to false; it only decides whether the zhima
     * layout is shown.
     */
    boolean authorized;

    /**
     * Type 0 closes this screen; every type, including 0, is then passed on to the base
     * implementation, whose result is returned.
     */
    @Override
    public Object dataChang(int type, Object data) {
        switch (type) {
            case 0:
                finish();
                break;
            default:
                break;
        }
        return super.dataChang(type, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recharge_wallet);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        // Back clicks are throttled, so only the first click in each 2-second window finishes the
        // activity.
        addDisposable(RxView.clicks(findViewById(R.id.back)).throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object event) throws Exception {
                        WalletRechargeActivity.this.finish();
                    }
                }));
        TextView titleView = findViewById(R.id.title);
        titleView.setText("违章押金");
    }

    public void initView() {
        this.payButton = findViewById(R.id.pay);
        RelativeLayout alipayLayout = findViewById(R.id.rel1);
        RelativeLayout wechatLayout = findViewById(R.id.rel2);
        this.firstOptionImage = findViewById(R.id.img1);
        this.secondOptionImage = findViewById(R.id.img2);
        LinearLayout payLayout = findViewById(R.id.lin1);
        TextView depositText = findViewById(R.id.money);
        TextView depositWarning = findViewById(R.id.tishi);
        TextView depositRequirement = findViewById(R.id.text1);
        LinearLayout zhimaLayout = findViewById(R.id.zhima);
        TextView authorizeButton = findViewById(R.id.go);
        // Alipay is the default choice until one of the option rows is tapped.
        this.selectedPayType = 1;
        // The launching intent must supply a UserMoneyInfo under "bean", because its getters are
        // called below without a null check.
        UserMoneyInfo moneyInfo = (UserMoneyInfo) getIntent().getSerializableExtra("bean");
        payLayout.setVisibility(View.VISIBLE);
        // Two decimals with at least one integer digit, e.g. pledge 300 and frozen 50.5 display as
        // "249.50元".
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");

        depositText.setText(decimalFormat.format(moneyInfo.getCarCashPledge() - moneyInfo.getFrozenMoney()) + "元");
        depositWarning.setText("*违章押金可申请退还");
        // The requirement line shows the full pledge through AppUtils.formatWhole, not the
        // remaining difference shown above it.
        depositRequirement.setText("违章押金不足,请先补足" + AppUtils.formatWhole(moneyInfo.getCarCashPledge()) + "元押金");
        // Same difference as the displayed amount but kept unformatted: pledge 500 and frozen 200
        // give 300.0 to pay.
        payableAmount = moneyInfo.getCarCashPledge() - moneyInfo.getFrozenMoney();
        authorized = getIntent().getBooleanExtra("isAuthorize", false);
        if (authorized) {
            zhimaLayout.setVisibility(View.GONE);
        } else {
            zhimaLayout.setVisibility(View.VISIBLE);
        }

        payButton.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        authorizeButton.setOnClickListener(this);
    }

    /**
     * Requests an Alipay sign string for the order number, then starts Alipay through PayManager;
     * success shows a toast and tells PayManager, and failure toasts the error text.
     */
    private void startAliPay(String orderNumber) {
        Get_ali_pay_signRequest signRequest = new Get_ali_pay_signRequest();
        signRequest.setPay_order_number(orderNumber);

        showLoading();
        UserMoneyModel.getInstance().getAliPaySign(signRequest, new ModelCallBack() {
            @Override
            public void success(Object response) {
                handleAliSign((String) response);
            }

            public void handleAliSign(String response) {
                hideLoading();
                // The pay button is re-enabled as soon as the sign arrives, before the payment
                // itself finishes.
                payButton.setClickable(true);
                ResponseALIpaysign aliSign = JSON.parseObject(response, ResponseALIpaysign.class);
                PayManager.getInstance().payWithAlipay(WalletRechargeActivity.this, aliSign.sign_string, new PayResultListener() {
                    @Override
                    public void onSuccess() {
                        AppUtils2.showToast("支付成功");
                        PayManager.getInstance().onPaySuccess();
                    }

                    @Override
                    public void onFailure(String error) {
                        AppUtils2.showToast(error);
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                payButton.setClickable(true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Pay disables its button right after starting the order request, so further taps are
        // ignored until one of the callbacks re-enables it.
        switch (view.getId()) {
            case R.id.pay:
                createPayOrder();
                payButton.setClickable(false);
                break;
            case R.id.rel1:
                this.selectedPayType = 1;
                updateOptionImages();
                break;
            case R.id.rel2:
                this.selectedPayType = 2;
                updateOptionImages();
                break;
            case R.id.go:
                showLoading();
                // Fetches a zhima authorization URL and shows it in ShowURLActivity; on error only
                // the loading view is hidden and the screen stays open.
                UserModel.getInstance().zhimaAuthorize(new ModelCallBack() {
                    @Override
                    public void success(Object response) {
                        handleAuthorize((ResponseZhimaAuthorize) response);
                    }

                    public void handleAuthorize(ResponseZhimaAuthorize responseZhimaAuthorize) {
                        hideLoading();
                        Intent intent = new Intent(MainAppcation.getInstance(), ShowURLActivity.class);
                        intent.putExtra("url", responseZhimaAuthorize.authorize_url);
                        intent.putExtra("title", "芝麻信用");
                        startActivity(intent);
                        // This screen closes after launching the authorization page, so returning
                        // does not land back on it.
                        finish();
                    }

                    @Override
                    public void error(int code, String msg) {
                        hideLoading();
                    }
                });
                break;
        }
    }

    /**
     * Puts the nor icon on the selected row and the dis icon on the other; any type other than 1
     * selects the second row.
     */
    private void updateOptionImages() {
        if (this.selectedPayType == 1) {
            this.firstOptionImage.setImageResource(R.drawable.icon_xuanze_nor);
            this.secondOptionImage.setImageResource(R.drawable.icon_xuanze_dis);
            return;
        }
        this.firstOptionImage.setImageResource(R.drawable.icon_xuanze_dis);
        this.secondOptionImage.setImageResource(R.drawable.icon_xuanze_nor);
    }

    private void createPayOrder() {
        Add_pay_orderRequest orderRequest = new Add_pay_orderRequest();
        orderRequest.setType(2);
        orderRequest.setPrice((double) this.payableAmount);

        // Maps the screen's choice to the request's pay type: choice 1 sends 2, any other choice
        // sends 6.
        if (this.selectedPayType == 1) {
            orderRequest.setPayType(2);
        } else {
            orderRequest.setPayType(6);
        }

        showLoading();
        OrderModel.getInstance().payAddPayOrder(orderRequest, new ModelCallBack() {
            @Override
            public void success(Object response) {
                handleOrder((String) response);
            }

            // selectedPayType is read when the order response arrives, so the row selected at that
            // moment decides which payment method receives the order number.
            public void handleOrder(String response) {
                hideLoading();
                ResponseAddPayOrder orderResponse = JSON.parseObject(response, ResponseAddPayOrder.class);
                if (selectedPayType == 1) {
                    startAliPay(orderResponse.pay_order_number);
                } else {
                    startWeixinPay(orderResponse.pay_order_number);
                }
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                payButton.setClickable(true);
            }
        });
    }

    /**
     * Hides the loading view whenever the screen pauses, so it is not left showing when another
     * screen takes the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideLoading();
    }

    /**
     * Requests a WeChat sign for the order number, builds a ResponseWXpaysign from it and starts
     * WeChat Pay through PayManager; the button and loading state are handled as in startAliPay.
     */
    protected void startWeixinPay(String orderNumber) {
        final Get_weixin_pay_signRequest weixinSignRequest = new Get_weixin_pay_signRequest();
        weixinSignRequest.setPay_order_number(orderNumber);

        showLoading();
        UserMoneyModel.getInstance().getWeixinPaySign(weixinSignRequest, new ModelCallBack() {
            @Override
            public void success(Object response) {
                handleWeixinSign((String) response);
            }

            public void handleWeixinSign(String response) {
                hideLoading();
                payButton.setClickable(true);
                // The response is parsed twice: the bean parse fills the sign fields, and
                // packageValue is then copied separately from the raw object's "packageValue" key.
                JSONObject wxSignObject = JSONObject.parseObject(response);
                ResponseWXpaysign wxSign = JSON.parseObject(response, ResponseWXpaysign.class);
                wxSign.packageValue = wxSignObject.getString("packageValue");
                // Loading is shown again for the length of the WeChat payment and hidden by either
                // result callback.
                showLoading();
                PayManager.getInstance().payWithWeChat(WalletRechargeActivity.this, wxSign, new PayCallback() {
                    @Override
                    public void onSuccess() {
                        hideLoading();
                        AppUtils2.showToast("支付成功");
                        PayManager.getInstance().onPaySuccess();
                    }

                    @Override
                    public void onFailure(String error) {
                        hideLoading();
                        AppUtils2.showToast(error);
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                // A failed sign request leaves the order created but unpaid; re-enabling the
                // button lets a new tap create another order.
                payButton.setClickable(true);
            }
        });
    }
}
