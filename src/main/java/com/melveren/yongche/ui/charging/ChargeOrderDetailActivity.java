/*
 * Shows the detail of one charging order, fetched using the order SN passed in the launching
 * intent. onCreate checks the SN, binds the views and starts an asynchronous load through
 * ChargingPileModel. On success the bound text views are filled; on error a toast is shown and the
 * screen closes. The BACK_TO_MAIN extra decides whether back opens MainActivity or only finishes.
 */
package com.melveren.yongche.ui.charging;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.common.utils.Utils;
import com.melveren.yongche.model.ChargingPileModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.response.ChargeOrderDetail;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.tools.TimeFormatter;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.ui.main.MainActivity;

import java.util.Locale;

public class ChargeOrderDetailActivity extends BaseActivity {
    /**
     * Intent extra keys read by this screen: the order SN, which is required, and an optional
     * back-navigation flag.
     */
    public static final String ORDER_SN = "orderSn";
    public static final String BACK_TO_MAIN = "backToMain";

    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvStationName)
    TextView tvStationName;
    @BindView(R.id.tvTotalElecMoney)
    TextView tvTotalElecMoney;
    @BindView(R.id.tvTotalServiceMoney)
    TextView tvTotalServiceMoney;
    @BindView(R.id.tvParkingMoney)
    TextView tvParkingMoney;
    @BindView(R.id.tvTotalPower)
    TextView tvTotalPower;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvOperatorConnectorId)
    TextView tvOperatorConnectorId;
    @BindView(R.id.tvStopReason)
    TextView tvStopReason;
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;
    @BindView(R.id.tvCouponsTag)
    TextView tvCouponsTag;
    @BindView(R.id.tvCouponsMoney)
    TextView tvCouponsMoney;
    /**
     * Read once in onCreate; after the empty check passes it is non-empty for the rest of the
     * screen's life.
     */
    private String orderSn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pile_order_detail);
        StatusBarUtil.setTransparent(this);
        Utils.setStatusTextColor(true, this);
        orderSn = this.getIntent().getStringExtra(ORDER_SN);
        // TextUtils.isEmpty treats null and "" the same way; in either case the screen finishes
        // before binding, so the view fields stay null and no request is made.
        if (TextUtils.isEmpty(orderSn)) {
            Toast.makeText(this, "获取订单SN为空", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Binding must come before loadOrderDetail because the callbacks write to the bound
            // fields.
            ButterKnife.bind(this);
            initView();
            loadOrderDetail();
        }
    }

    private void initView() {

    }

    private void loadOrderDetail() {
        // The loading indicator is shown before the request, and both the success and error paths
        // call hideLoading.
        showLoading();
        ChargingPileModel.getInstance().userOrderDetail(orderSn, new ModelCallBack<ChargeOrderDetail>() {
            @Override
            public void success(ChargeOrderDetail chargeOrderDetail) {
                handleDetail(chargeOrderDetail);
            }

            @Override
            public void error(int code, String msg) {
                // A failure gives no retry: the model's message is shown and the screen closes.
                hideLoading();
                Toast.makeText(ChargeOrderDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                finish();
            }

            private void handleDetail(ChargeOrderDetail chargeOrderDetail) {
                // Hides the indicator before rendering, so it is also hidden when the detail is
                // null.
                hideLoading();
                showOrderDetail(chargeOrderDetail);
            }
        });
    }

    /**
     * A null detail clears every text and hides both coupon views instead of throwing.
     */
    private void showOrderDetail(ChargeOrderDetail detail) {
        if (detail != null) {
            // Locale.CHINA gives a dot decimal separator, so 12.5 becomes "12.50". The paid total
            // has no unit suffix, while the amounts below get 元 and power gets 度.
            tvTotalMoney.setText(String.format(Locale.CHINA, "%.2f", detail.getActualPay()));
            tvStationName.setText(ObjectUtils.nullToEmpty(detail.getStationName()));
            tvTotalElecMoney.setText(String.format(Locale.CHINA, "%.2f元", detail.getTotalElecMoney()));
            tvTotalServiceMoney.setText(String.format(Locale.CHINA, "%.2f元", detail.getTotalServiceMoney()));
            tvParkingMoney.setText(String.format(Locale.CHINA, "%.2f元", detail.getParkingMoney()));
            tvTotalPower.setText(String.format(Locale.CHINA, "%.2f度", detail.getTotalPower()));
            // Passes end minus start to TimeFormatter.formatMillisClock, so both timestamps must
            // be in the unit that formatter expects; an end before the start gives a negative
            // span.
            tvDuration.setText(TimeFormatter.formatMillisClock(detail.getEndTime() - detail.getStartTime()));
            // Start and end use a month-day pattern with 24-hour time and seconds.
            tvStartTime.setText(AppUtils.formatTimestamp(false, detail.getStartTime(), "MM月dd日 HH:mm:ss"));
            tvEndTime.setText(AppUtils.formatTimestamp(false, detail.getEndTime(), "MM月dd日 HH:mm:ss"));
            tvOperatorConnectorId.setText(ObjectUtils.nullToEmpty(detail.getOperatorConnectorId()));
            tvStopReason.setText(ObjectUtils.nullToEmpty(detail.getStopReason()));
            tvPayWay.setText(ObjectUtils.nullToEmpty(detail.getPayWay()));
            double discountAmount = detail.getDiscountAmount();
            // Exact comparison on a double: only a value of exactly zero hides the coupon row, and
            // any other value, including a negative one, is shown.
            if (discountAmount == 0) {
                tvCouponsMoney.setVisibility(View.GONE);
                tvCouponsTag.setVisibility(View.GONE);
            } else {
                // Only the text is set here; the views are shown with the visibility the layout
                // gives them.
                tvCouponsMoney.setText(String.format(Locale.CHINA, "%.2f元", discountAmount));
            }
        } else {
            tvTotalMoney.setText("");
            tvStationName.setText("");
            tvTotalElecMoney.setText("");
            tvTotalServiceMoney.setText("");
            tvParkingMoney.setText("");
            tvTotalPower.setText("");
            tvDuration.setText("");
            tvStartTime.setText("");
            tvEndTime.setText("");
            tvOperatorConnectorId.setText("");
            tvStopReason.setText("");
            tvPayWay.setText("");
            tvCouponsMoney.setVisibility(View.GONE);
            tvCouponsTag.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.back)
    void back() {
        // The flag defaults to false when the extra is absent; when it is true, MainActivity is
        // started instead of calling finish.
        if (getIntent().getBooleanExtra(BACK_TO_MAIN, false)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default behaviour without calling super, so the system back key follows the
        // same rule as the on-screen back view.
        if (getIntent().getBooleanExtra(BACK_TO_MAIN, false)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            finish();
        }
    }
}
