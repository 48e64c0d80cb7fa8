/*
 * Shows a waiting screen while asking the charging pile to start. onCreate starts a once-a-second
 * progress loop and sends a start-charge request built from intent extras and the current user.
 * When the request succeeds or fails, the callback sets responded, which stops the loop. The
 * activity then opens either the short-rent success web page or the charging screen, or it shows a
 * toast and closes. Back presses are ignored during the wait.
 */
package com.melveren.yongche.ui.charging;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.common.widgets.countdownView.CountdownView;
import com.melveren.yongche.model.ChargingPileModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.h5.ShortTimeChargeBean;
import com.melveren.yongche.model.request.StartChargeRequest;
import com.melveren.yongche.model.response.ResponseStartCharge;
import com.melveren.yongche.tools.JsonUtils;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.webview.CommentWebviewActivity;

import java.lang.ref.WeakReference;

/**
 * 等待充电桩响应
 */

public class WaitEquipmentResponseActivity extends BaseActivity {
    private CountdownView countdownView;

    private CountdownHandler countdownHandler = new CountdownHandler(this);

    private String operatorId;

    private int progressSeconds;

    /**
     * Set by either callback. CountdownHandler checks it before each tick, so once it is true the
     * next pending tick returns without scheduling another one.
     */
    private boolean responded = false;

    public static final String SN = "sn";
    public static final String INTENT_CHARGE_START_WAY = "chargeStartWay";
    public static final String INTENT_CHARGE_SOURCE = "chargeSource";
    public static final String INTENT_USECAR_ORDER_SN = "usecar_order_sn";//短租订单号
    public static final String INTENT_USECAR_OPERATOR_ID = "operatorid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_equipment_response);
        countdownView = (CountdownView) findViewById(R.id.countDownView);
        // Progress runs from 1 toward a total of 100, one step per second: after 98 ticks it
        // reaches 99 and reschedules, and the 99th tick sets 100 and stops, about 99 seconds in
        // all.
        countdownView.setTotalProgress(100);
        countdownView.setCurrentProgress(1);
        progressSeconds = 1;
        // The first tick is queued before the request goes out, so the bar moves while the network
        // call is pending.
        countdownHandler.sendEmptyMessageDelayed(1, 1000);

        Intent intent = getIntent();
        operatorId = intent.getStringExtra(INTENT_USECAR_OPERATOR_ID);

        StartChargeRequest request = new StartChargeRequest();
        request.setSn(getIntent().getStringExtra(SN));
        request.setChargeStartWay(getIntent().getStringExtra(INTENT_CHARGE_START_WAY));
        request.setChargeSource(getIntent().getStringExtra(INTENT_CHARGE_SOURCE));
        request.setOperatorId(operatorId);
        // The user id is sent as a string, so getCurrentUser must return a user at this point.
        request.setUserSn(String.valueOf(MainAppcation.getInstance().getCurrentUser().getUserId()));
        ChargingPileModel.getInstance().startCharge(request, new ModelCallBack() {
            @Override
            public void success(Object data) {
                onChargeStarted((ResponseStartCharge) data);
            }

            public void onChargeStarted(ResponseStartCharge responseStartCharge) {
                responded = true;
                // A null response, or one without an order number, counts as failure: a toast is
                // shown and the activity closes.
                if (responseStartCharge != null && !TextUtils.isEmpty(responseStartCharge.getOrderSn())) {
                    String usecar_order_sn = getIntent().getStringExtra(INTENT_USECAR_ORDER_SN);
                    String orderSn = responseStartCharge.getOrderSn();
                    // A short-rent order number in the extras selects the web success page, which
                    // receives both order numbers as JSON; otherwise the charging screen opens
                    // with only the charge order number.
                    if (!TextUtils.isEmpty(usecar_order_sn)) {
                        ShortTimeChargeBean bean = new ShortTimeChargeBean();
                        bean.setShortTimeUseCarOrderSn(usecar_order_sn);
                        bean.setChargeOrderSn(orderSn);
                        Intent intent = new Intent(WaitEquipmentResponseActivity.this, CommentWebviewActivity.class);
                        intent.putExtra("url", "http://test.app.charging.example:8080/main/#/charge-success?from=wait_charge_response");
                        intent.putExtra("shorttime_charge_success", JsonUtils.getInstance().toJson(bean));
                        intent.putExtra("back_to_home", true);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent iChargingView = new Intent(WaitEquipmentResponseActivity.this, ChargingActivity.class);
                        iChargingView.putExtra("orderSn", orderSn);
                        startActivity(iChargingView);
                        finish();
                    }
                } else {
                    Toast.makeText(WaitEquipmentResponseActivity.this, "开始充电返回数据为空", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void error(int errorCode, String message) {
                // Errors also set responded, so the progress loop stops; a null message is shown
                // as an empty toast.
                responded = true;
                Toast.makeText(WaitEquipmentResponseActivity.this, ObjectUtils.nullToEmpty(message), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Left empty, so the back key cannot leave the screen while the pile is being asked to start.
     */
    @Override
    public void onBackPressed() {
        // 不能点击返回
    }

    /**
     * Holds the activity weakly so pending delayed messages do not keep it reachable; once the
     * reference is cleared, a tick does nothing.
     */
    static class CountdownHandler extends Handler {
        WeakReference<WaitEquipmentResponseActivity> activityRef;

        CountdownHandler(WaitEquipmentResponseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WaitEquipmentResponseActivity activity = activityRef.get();
            if (activity == null || activity.responded) {
                return;
            }
            switch (msg.what) {
                case 1:
                    activity.progressSeconds++;
                    if (activity.progressSeconds < 100) {
                        activity.countdownView.setCurrentProgress(activity.progressSeconds);
                        activity.countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        activity.countdownView.setCurrentProgress(activity.progressSeconds);
                    }
                    break;
            }
        }
    }
}
