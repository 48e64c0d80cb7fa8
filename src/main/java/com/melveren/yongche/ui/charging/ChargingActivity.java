/*
 * Shows the live state of one charging order and lets the user end it. onCreate reads the order SN
 * from the intent and builds a repeating timer. onStart and onStop start and cancel that timer
 * along with the EventBus subscription. Each tick asks ChargingPileModel for the current state,
 * stores it in chargingState and draws it with showChargingState. Push events either reset the
 * timer or open the unpaid-order screen. The finish button asks for confirmation, and then
 * stopCharging sends the stop request and hands over to the unpaid-order screen.
 */
package com.melveren.yongche.ui.charging;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.base.util.StringUtils;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.common.utils.Utils;
import com.melveren.yongche.common.widgets.chargingview.ChargingView;
import com.melveren.yongche.message.JPushChargeOperation;
import com.melveren.yongche.model.ChargingPileModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.request.CharingStateRequest;
import com.melveren.yongche.model.request.StopChargeRequest;
import com.melveren.yongche.model.response.CharingState;
import com.melveren.yongche.tools.CountDownTimerHelper;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.tools.TimeFormatter;
import com.melveren.yongche.ui.main.MainActivity;
import com.melveren.yongche.ui.order.ChargeUnPayActivity;
import com.melveren.yongche.widgets.CommonDialog;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargingActivity extends BaseActivity {

    public static final String ORDER_SN = "orderSn";
    /**
     * SN from the launching intent. Every polling request uses it, and it is the fallback when no
     * state has arrived yet.
     */
    private String orderSn;
    private CountDownTimerHelper countDownTimer;
    /**
     * Latest polled state. It is null until the first success, and it becomes null again if the
     * model returns null, which is why finishCharging and stopCharging both check it.
     */
    private CharingState chargingState;
    /**
     * Never reset, so only the first tick in the activity's life shows loading. Ticks after a
     * restart or a push-driven reset do not.
     */
    private boolean isFirstQuery = true;

    @BindView(R.id.chargingView)
    ChargingView mChargingView;
    @BindView(R.id.tvCurrentA)
    TextView tvCurrentA;
    @BindView(R.id.tvVoltageA)
    TextView tvVoltageA;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvElecMoney)
    TextView tvElecMoney;
    @BindView(R.id.tvServiceMoney)
    TextView tvServiceMoney;
    @BindView(R.id.tvParkingMoney)
    TextView tvParkingMoney;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvFinishCharging)
    TextView tvFinishCharging;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging);
        StatusBarUtil.setTransparent(this);
        Utils.setStatusTextColor(true, this);
        orderSn = getIntent().getStringExtra(ORDER_SN);
        // With no SN nothing can be queried, so views are not bound and no timer is made. onStart
        // and onStop skip the timer through their null checks.
        if (TextUtils.isEmpty(orderSn)) {
            //没有订单id，按返回处理
            finish();
        } else {
            ButterKnife.bind(this);
            startPolling();
        }
    }

    /**
     * 开启轮询器
     * 轮询器每10s查询一次
     */
    private void startPolling() {
        // 100000 ms total with a 10000 ms interval gives about 10 queries per cycle. onFinish
        // restarts the cycle, so polling only stops through cancel().
        countDownTimer = new CountDownTimerHelper(100000, 10000);
        countDownTimer.setListener(new CountDownTimerHelper.CountDownListener() {
            @Override
            public void onFinish() {
                countDownTimer.cancel();
                countDownTimer.start();
            }

            @Override
            public void onTick(long l) {
                if (isFirstQuery) {
                    isFirstQuery = false;
                    //第一次查询，显示loading
                    queryChargingState(true);
                } else {
                    //后续查询无loading
                    queryChargingState(false);
                }

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribes here and unsubscribes in onStop, so push events are handled only while the
        // activity is started.
        EventBus.getDefault().register(this);
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 处理充电相关的推送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeFinish(JPushChargeOperation operation) {
        //充电已经结束
        if (operation.getType() == 2002) {
            Intent intent = new Intent(this, ChargeUnPayActivity.class);
            // Uses the SN from the latest polled state and falls back to the intent's SN. This
            // activity is not finished here.
            intent.putExtra(ORDER_SN, chargingState != null ? chargingState.getOrderSn() : orderSn);
            intent.putExtra("backToMain", true);
            startActivity(intent);
        } else if (operation.getType() == 2001) {
            //收到推送时重置轮询器
            countDownTimer.cancel();
            // A new helper and listener replace the cancelled one. isFirstQuery stays false, so
            // the restarted cycle shows no loading.
            startPolling();
            countDownTimer.start();
        }
    }

    /**
     * 使用轮询查询充电状态
     *
     * @param showLoading 是否显示loading样式，首次查询时显示loading
     */
    private void queryChargingState(final boolean showLoading) {
        // showLoading is captured as final so both callbacks hide the loading view only when this
        // call showed it.
        if (showLoading) {
            showLoading();
        }
        CharingStateRequest request = new CharingStateRequest();
        request.setOrderSn(orderSn);
        ChargingPileModel.getInstance().chargingStating(request, new ModelCallBack() {
            @Override
            public void success(Object arg) {
                // The result is cast to CharingState. A null result is passed on as is and clears
                // the screen.
                handleState((CharingState) arg);
            }

            public void handleState(CharingState arg) {
                if (showLoading) {
                    hideLoading();
                }
                // Stored before rendering, so the finish button and the push handler use this
                // newest state and its SN.
                chargingState = arg;
                showChargingState(chargingState);
            }

            @Override
            public void error(int code, String detail) {
                if (showLoading) {
                    hideLoading();
                }

                // 552012：跳转待支付页面进行处理
                if (552012 == code) {
                    Intent intent = new Intent(ChargingActivity.this, ChargeUnPayActivity.class);
                    // Same SN rule as the push handler: the polled state's SN first, the intent's
                    // SN otherwise.
                    if (chargingState != null) {
                        intent.putExtra(ORDER_SN, chargingState.getOrderSn());
                    } else {
                        intent.putExtra(ORDER_SN, orderSn);
                    }
                    intent.putExtra("backToMain", true);
                    startActivity(intent);
                } else {
                    // Every other error code only shows the detail text and leaves polling
                    // running.
                    Toast.makeText(ChargingActivity.this, ObjectUtils.nullToEmpty(detail),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 将充电信息显示在UI上
     */
    private void showChargingState(CharingState chargingStateModel) {
        if (chargingStateModel != null) {
            // 充电时长
            long timeDiff = chargingStateModel.getEndTime() - chargingStateModel.getStartTime();
            //先设置充电状态
            //接口上返回的字符串格式是：充电状态描述\n状态描述
            if (StringUtils.isEmpty(chargingStateModel.getChargingStatusDes())) {
                // With no status description, mode 2 is rendered with the total power to two
                // decimals, so 12.5 becomes "12.50".
                mChargingView.setData2Render(2, String.format(Locale.CHINA, "%.2f",
                        chargingStateModel.getTotalPower()), null);
            } else {
                // The limit of 2 splits only at the first newline: "A\nB\nC" gives "A" and "B\nC".
                // With no newline the array has one entry, and null is passed as the second text.
                String[] split = chargingStateModel.getChargingStatusDes().split("\n", 2);
                // If the sign is neither "1" nor "0", the charging view keeps what it showed
                // before.
                if ("1".equals(chargingStateModel.getChargingNormalSign())) {
                    //充电正常
                    mChargingView.setData2Render(1, split[0], split.length >= 2 ? split[1] : null);
                } else if ("0".equals(chargingStateModel.getChargingNormalSign())) {
                    mChargingView.setData2Render(3, split[0], split.length >= 2 ? split[1] : null);
                }
            }
            // Locale.CHINA keeps "." as the decimal mark whatever the device locale, so 220.456
            // shows as "220.46".
            tvCurrentA.setText(String.format(Locale.CHINA, "%.2f", chargingStateModel.getCurrentA()));
            tvVoltageA.setText(String.format(Locale.CHINA, "%.2f", chargingStateModel.getVoltageA()));
            tvTotalMoney.setText(String.format(Locale.CHINA, "%.2f元",
                    chargingStateModel.getTotalMoney()));
            tvElecMoney.setText(String.format(Locale.CHINA, "%.2f元",
                    chargingStateModel.getElecMoney()));
            tvServiceMoney.setText(String.format(Locale.CHINA, "%.2f元",
                    chargingStateModel.getServiceMoney()));
            tvParkingMoney.setText(String.format(Locale.CHINA, "%.2f元",
                    chargingStateModel.getParkingMoney()));
            tvDuration.setText(TimeFormatter.formatMillisClock(timeDiff));
            // The finish button is clickable only while a state is shown, and a null state
            // disables it again.
            tvFinishCharging.setClickable(true);
        } else {
            tvCurrentA.setText("");
            tvVoltageA.setText("");
            tvTotalMoney.setText("");
            tvElecMoney.setText("");
            tvServiceMoney.setText("");
            tvParkingMoney.setText("");
            tvDuration.setText("");
            tvFinishCharging.setClickable(false);
        }
    }

    @OnClick(R.id.back)
    void back() {
        //返回键
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * 结束充电
     */
    @OnClick(R.id.tvFinishCharging)
    void finishCharging() {
        //结束充电
        if (chargingState == null) {
            Toast.makeText(this, "获取充电信息为空", Toast.LENGTH_SHORT).show();
        } else {
            // The cancel button has no callback; only the confirm button leads to stopCharging.
            new CommonDialog.Builder(this)
                    .title("你确定要结束充电吗？")
                    .message("结束充电后，请尽快拔枪喔~")
                    .leftText("取消", null)
                    .rightText("确定", new SimpleCallback() {
                        @Override
                        public void onDone() {
                            stopCharging();
                        }
                    }).build().show();
        }

    }

    /**
     * 向后台通知用户停止充电了
     */
    private void stopCharging() {
        // Checked again because a poll finishing while the dialog is open can set chargingState to
        // null. In that case a quiet re-query runs instead of a stop request.
        if (chargingState == null) {
            Toast.makeText(this, "获取充电状态为空，正在重新获取！", Toast.LENGTH_SHORT).show();
            queryChargingState(false);
        } else {
            showLoading();
            StopChargeRequest request = new StopChargeRequest();
            // The SN is captured now, so the unpaid screen gets the order that was stopped even if
            // later polls replace chargingState.
            final String chargeOrderSn = chargingState.getOrderSn();
            request.setOrderSn(chargeOrderSn);
            ChargingPileModel.getInstance().stopCharge(request, new ModelCallBack() {
                @Override
                public void success(final Object response) {
                    // The response is cast to String before the hand-over.
                    handleStopped((String) response);
                }

                public void handleStopped(String desc) {
                    hideLoading();
                    // Unlike the push and error-code paths, no backToMain extra is set. Finishing
                    // this activity also ends polling through onStop.
                    Intent intent = new Intent(ChargingActivity.this, ChargeUnPayActivity.class);
                    intent.putExtra(ORDER_SN, chargeOrderSn);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void error(int code, String detail) {
                    hideLoading();
                    Toast.makeText(ChargingActivity.this, ObjectUtils.nullToEmpty(detail),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
