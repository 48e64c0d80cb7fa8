/*
 * Runs the return-car payment screen for a short-term rental order: it polls the server for the
 * current fee, shows the fee breakdown and wallet balance, and lets the user pick a coupon and
 * then pay. Fee and balance replies arrive through the OrderPayView callbacks from
 * ShortTimeOrderPayPresenter and are kept in the orderMoney and userMoneyInfo fields.
 * refreshPayMoney combines orderMoney with any chosen coupon into payMoney, and the return dialog
 * checks payMoney against the balance. initData must run before initEvent, because initEvent reads
 * the orderInfo that initData builds from the intent.
 */
package com.melveren.yongche.ui.usecar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melveren.yongche.PayActivity;
import com.melveren.yongche.R;
import com.melveren.yongche.YHQActivity;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.hcd.wxapi.WXPayEntryActivity;
import com.melveren.yongche.model.cache.DataCache;
import com.melveren.yongche.model.request.PayOrderRequest;
import com.melveren.yongche.model.response.AppConfig;
import com.melveren.yongche.model.response.BigCustomerOrderBean;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.ResponseUserCouponsList;
import com.melveren.yongche.model.response.ResponseUserOrderMoney;
import com.melveren.yongche.model.response.StandardOrderInfo;
import com.melveren.yongche.model.response.UserMoneyInfo;
import com.melveren.yongche.presenter.usecar.ShortTimeOrderPayPresenter;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.tools.CountDownTimerHelper;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.ui.main.MainActivity;
import com.melveren.yongche.ui.main.ShortTimeUseCarFragment;
import com.melveren.yongche.ui.usecar.view.OrderPayView;
import com.melveren.yongche.widgets.CustomLayout;
import com.melveren.yongche.widgets.GiveBackCarDialog;
import com.melveren.yongche.widgets.TipDialog;

import java.io.Serializable;
import java.text.DecimalFormat;

public class ShortTimeOrderPayActivity extends BaseActivity implements View.OnClickListener, OrderPayView {
    /**
     * Request code for the coupon picker; onActivityResult compares it against the result code, so
     * the picker has to return this same value.
     */
    public static final int YHQCode = 5;
    private static final String TAG = "ShortTimeOrderPayActivity";
    /**
     * Intent extra read by MainActivity after leaving this screen: 0 after the result dialog is
     * confirmed, 1 on pay code 3003, 2 on fee error 10004.
     */
    public static final String GIVE_BACK_CAR_STATUS = "give_back_car_status";
    private TextView tvPayMoney, tvAccountBalance, tvCarOnTime, tvCarOffTime,
            tvCarOnMoney, tvCarOffMoney, tvTip, tvGiveBackCar, tvRechargePay, tvDiscountCoupon;
    /**
     * Latest successful fee reply; null until the first poll succeeds, and every path that builds
     * a payment checks it first.
     */
    private ResponseUserOrderMoney orderMoney;
    /**
     * Set only by a successful balance reply, so while it is null the return dialog treats the
     * balance as too low.
     */
    private UserMoneyInfo userMoneyInfo;
    /**
     * Coupon returned by the picker, or null when none is chosen.
     */
    private ResponseUserCouponsList coupons;
    private CustomLayout layoutPayMoney, layoutDay, layoutDayMoney, layoutDayMoneyTop, layoutServiceMoney;
    /**
     * Stays 0 until refreshPayMoney runs on the first fee reply.
     */
    private double payMoney;  //实付金额
    private String userCouponsId; //优惠券Id
    private StandardOrderInfo orderInfo; //订单信息
    /**
     * Created together with the activity, with this screen as its view, so callbacks can arrive as
     * soon as a request is made.
     */
    private ShortTimeOrderPayPresenter presenter = new ShortTimeOrderPayPresenter(this);
    private CountDownTimerHelper countdownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_time_order_pay);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fee poll only runs for a logged-in user and is cancelled in onPause, so requests
        // stop while the screen is hidden.
        if (MainAppcation.getInstance().getCurrentUser() != null) {
            countdownTimer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        countdownTimer.cancel();
    }

    public void initView() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("还车");
        this.tvPayMoney = (TextView) findViewById(R.id.tv_paymoney);
        this.tvAccountBalance = (TextView) findViewById(R.id.tv_account_balance);
        this.tvCarOnTime = (TextView) findViewById(R.id.tv_car_on_time);
        this.tvCarOffTime = (TextView) findViewById(R.id.tv_car_off_time);
        this.tvCarOnMoney = (TextView) findViewById(R.id.tv_car_on_money);
        this.tvCarOffMoney = (TextView) findViewById(R.id.tv_car_off_money);
        this.tvGiveBackCar = (TextView) findViewById(R.id.tv_give_back_car);
        this.tvRechargePay = (TextView) findViewById(R.id.tv_recharge_pay);
        this.layoutPayMoney = (CustomLayout) findViewById(R.id.shifu);
        this.layoutDay = (CustomLayout) findViewById(R.id.day);
        this.layoutDayMoney = (CustomLayout) findViewById(R.id.daymoney);
        this.layoutDayMoneyTop = (CustomLayout) findViewById(R.id.daymoneytop);
        this.layoutServiceMoney = (CustomLayout) findViewById(R.id.service_money);
        this.tvTip = (TextView) findViewById(R.id.tishi);
        this.tvDiscountCoupon = (TextView) findViewById(R.id.tv_discount_coupon);
    }

    public void initData() {
        // Poll interval in seconds; 30 unless the app config gives a positive value.
        int requestTime = 30;
        AppConfig appConfig = MainAppcation.getInstance().getAppConfig();
        if (appConfig != null && appConfig.getRequestShortOrderMoneySecond() > 0) {
            requestTime = appConfig.getRequestShortOrderMoneySecond();
        }

        // With the default of 30 the helper gets 60000 ms in total and a 30000 ms step; each tick
        // requests the fee, and onFinish restarts the countdown so polling continues.
        countdownTimer = new CountDownTimerHelper(2 * requestTime * 1000, requestTime * 1000);  //请求接口的时间
        tvTip.setText("计费出现问题，请致电客服：400-000-0000");
        Serializable bean = getIntent().getSerializableExtra("bean");
        // A big-customer bean only supplies the order id; the other StandardOrderInfo fields keep
        // whatever a new instance holds, which is what initEvent then reads for the lock state.
        if (bean instanceof BigCustomerOrderBean) { //大客户的用车订单（flag=true）
            orderInfo = new StandardOrderInfo();
            orderInfo.setId(((BigCustomerOrderBean) bean).order_id);
        } else {
            orderInfo = (StandardOrderInfo) bean;
        }
        countdownTimer.setListener(new CountDownTimerHelper.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                presenter.requestOrderMoney(orderInfo.getId());
            }

            @Override
            public void onFinish() {
                // Cancelling before start restarts the countdown from full length, which turns the
                // one-shot timer into a repeating poll.
                countdownTimer.cancel();
                countdownTimer.start();
            }
        });
        refreshAccountBalance();
    }

    //获取账户余额
    private void refreshAccountBalance() {
        // Shows the cached balance at once as a placeholder, then asks the presenter for a fresh
        // one that overwrites it in getUserMoneyReslut.
        UserMoneyInfo userMoneyInfo = DataCache.getCache(new UserMoneyInfo());
        if (userMoneyInfo != null) {
            double money = userMoneyInfo.getUserMoney();
            tvAccountBalance.setText(String.valueOf(money));
        }
        presenter.requestUserMoneyInfo(true);
    }

    /**
     * Requires orderMoney to be non-null; both callers check this before calling.
     */
    private void refreshPayMoney() {
        boolean isStartPrice = false;
        // When the starting fare exceeds the online money the fee is the starting price, which
        // only changes the label suffix built below.
        if (orderMoney.getOrderMoneyInfoArr().starting_fare > orderMoney.getOnlineMoney()) {
            isStartPrice = true;
        }

        if (coupons != null) { //有优惠券时按优惠券计算实付金额
            // Type 1 is a cash coupon: money 50 with a 10 coupon gives 40. Otherwise the discount
            // is a percentage: money 50 with discount 80 gives 50 × 80 / 100 = 40.
            if (coupons.coupons_type == 1) {
                payMoney = orderMoney.getMoney() - Double.parseDouble(coupons.coupons_money + "");
            } else {
                payMoney = orderMoney.getMoney() * coupons.coupons_discount / 100.0;
            }
            // The amount is formatted as a string and parsed back, so payMoney holds the same
            // rounded value that is displayed and checked against the balance.
            payMoney = Double.parseDouble(AppUtils.formatAmountString(payMoney + ""));
            // A coupon worth more than the fee makes payMoney negative; the label shows 0 instead.
            layoutPayMoney.setText2((payMoney > 0 ? AppUtils.formatNumber(payMoney) : "0") + "元");
        } else { //无优惠券时实付金额为订单金额
            payMoney = orderMoney.getMoney();
            layoutPayMoney.setText2(AppUtils.formatNumber(orderMoney.getMoney()) + "元");
        }

        // The suffix tells the user what the paid amount includes: the starting price, the
        // delivery service fee, both, or nothing.
        String goToSite = "";
        if (orderMoney.getOrderMoneyInfoArr().send_car_service_money > 0) {
            layoutServiceMoney.setVisibility(View.VISIBLE);
            layoutServiceMoney.setText2(orderMoney.getOrderMoneyInfoArr().send_car_service_money + "元");
            if (isStartPrice) {
                goToSite = "(起步价+服务费)";
            } else {
                goToSite = "(含服务费)";
            }
        } else {
            layoutServiceMoney.setVisibility(View.GONE);
            if (isStartPrice) {
                goToSite = "(起步价)";
            } else {
                goToSite = "";
            }
        }
        // The first label becomes the paid-amount caption plus the suffix; the suffix is passed
        // separately so the helper can style it at two units below the label's current text size.
        layoutPayMoney.setText1(AppUtils.highlightTextSized(4, goToSite, "实付金额" + goToSite
                , (int) (layoutPayMoney.getText1Size() - 2)));
    }

    public void initEvent() {
        findViewById(R.id.back).setOnClickListener(this);
        tvRechargePay.setOnClickListener(this);
        findViewById(R.id.ll_yhq).setOnClickListener(this);
        //判断订单是否被锁单
        switch (orderInfo.getIs_lock_money()) {
            case 0:
                tvGiveBackCar.setOnClickListener(this);
                break;
            case 1:
                tvGiveBackCar.setOnClickListener(null);
                tvGiveBackCar.setText("被锁单");
                tvGiveBackCar.setBackgroundResource(R.drawable.myborder4);
                break;
            default:
                tvGiveBackCar.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: //返回
                finish();
                break;
            case R.id.tv_recharge_pay: //充值
                // Sets a static status on the WeChat pay entry activity before opening the
                // recharge screen.
                WXPayEntryActivity.currentStatus = 4;
                startActivity(new Intent(MainAppcation.getInstance(), PayActivity.class));
                break;
            case R.id.ll_yhq: //优惠券
                Intent intent = new Intent(MainAppcation.getInstance(), YHQActivity.class);
                intent.putExtra("flag", 1);
                // The selected coupon goes under "bean", where YHQActivity reads it. The money is
                // added only once the fee has loaded.
                intent.putExtra("bean", coupons);
                // Before the first fee reply there is no money to pass, so the picker receives
                // only the flag and the current coupon.
                if (orderMoney != null) {
                    intent.putExtra("money", orderMoney.getMoney());
                }
                startActivityForResult(intent, YHQCode);
                break;
            case R.id.tv_give_back_car: //点击还车
                showGiveBackDialog();
                break;
        }
    }

    private void showGiveBackDialog() {
        //判断余额是否充足
        if (userMoneyInfo == null || userMoneyInfo.getUserMoney() < payMoney) {
            new TipDialog(this, "温馨提示", "钱包余额不足，去充值?", new SimpleCallback() {
                @Override
                public void onDone() {
                    tvRechargePay.performClick();
                }
            }).show();
            return;
        }
        if (orderMoney == null) {
            AppUtils2.showToast("获取还车费用失败，请稍后再试！");
            return;
        }

        // Shows the coupon-adjusted amount, clamped to 0 when negative.
        String msg = "你的还车费用是" + (payMoney > 0 ? payMoney : "0") + "元，是否立即还车?";
        new TipDialog(this, "温馨提示", msg, new SimpleCallback() {
            @Override
            public void onDone() {
                // orderMoney is checked again because the poll may replace it while the dialog is
                // open.
                if (orderMoney != null) {
                    PayOrderRequest request = new PayOrderRequest();
                    request.order_id = orderInfo.getId();
                    // The request carries the order money before the coupon, plus the coupon id
                    // and the time sign from the same fee reply.
                    request.money = orderMoney.getMoney();
                    request.user_coupons_id = userCouponsId;
                    request.time_sign = orderMoney.getTimeSign();
                    presenter.payOrder(true, request);
                } else {
                    AppUtils2.showToast("获取还车费用失败，请稍后再试！");
                }
            }
        }).show();
    }

    @Override
    public Object dataChang(int which, Object obj) {
        switch (which) {
            // Case 0 asks for a fresh balance; case 1 returns result 1 to the caller and closes
            // the screen.
            case 0:
                presenter.requestUserMoneyInfo(true);
                break;
            case 1:
                setResult(1);
                finish();
                break;
        }
        return super.dataChang(which, obj);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == YHQCode) {
            // A null coupon clears the selection, resetting the id and the label below.
            coupons = (ResponseUserCouponsList) data.getSerializableExtra("bean");
            // The paid amount is recalculated only once a fee is known, because refreshPayMoney
            // reads orderMoney.
            if (orderMoney != null) {
                refreshPayMoney();
            }
            if (coupons != null) {
                userCouponsId = coupons.user_coupons_id;
                if (coupons.coupons_type == 1) {
                    tvDiscountCoupon.setText("已选择" + AppUtils.formatNumber(coupons.coupons_money) + "元现金券");
                } else {
                    // The discount is kept as a percentage and shown in tenths: 85 is shown as
                    // 8.5.
                    tvDiscountCoupon.setText("已选择" + (coupons.coupons_discount / 10.0) + "折折扣券");
                }
            } else {
                userCouponsId = null;
                tvDiscountCoupon.setText("请选择使用优惠券");
            }
        }
    }

    @Override
    public void getUserMoneyReslut(boolean isOk, UserMoneyInfo userMoneyInfo, int errCode, String errMsg) {
        if (isOk) {
            this.userMoneyInfo = userMoneyInfo;
            tvAccountBalance.setText(String.valueOf(userMoneyInfo.getUserMoney()));
        }
    }

    @Override
    public void getOrderMoneyResult(boolean isOk, ResponseUserOrderMoney orderMoney, int errCode, String errMsg) {
        // Error 10004 sends the user back to the main screen with status 2; there is no return,
        // but the success branch below needs isOk and is skipped.
        if (!isOk && errCode == 10004) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(GIVE_BACK_CAR_STATUS, 2);
            startActivity(intent);
            finish();
        }
        if (isOk && orderMoney != null) { //获取费用成功
            this.orderMoney = orderMoney;
            tvPayMoney.setText(String.valueOf(orderMoney.getMoney()));
            refreshPayMoney();

            DecimalFormat df = new DecimalFormat("0.00");
            // The daily cap arrives as a string and is shown with two decimals: "30" becomes
            // "30.00".
            String dayMoneyTop = df.format(Double.parseDouble(orderMoney.getOrderMoneyInfoArr().today_max_money));
            layoutDayMoneyTop.setText2(dayMoneyTop + "元/天");

            // Minutes are split into hours within a day and remaining minutes: 135 gives 2 hours
            // 15 minutes, and 1500 gives 25 hours, shown as 1 hour 0 minutes because whole days
            // are dropped.
            int hourT = Integer.parseInt(orderMoney.getOrderMoneyInfoArr().car_on_minute_total) / 60 % 24;
            int timeMinute = Integer.parseInt(orderMoney.getOrderMoneyInfoArr().car_on_minute_total) % 60;
            tvCarOnTime.setText((hourT == 0 ? "" : hourT + "小时") + timeMinute + "分钟");
            tvCarOnMoney.setText(orderMoney.getOrderMoneyInfoArr().car_on_money_total + "元");

            // Same split for time with the car off, with the modulo 24 applied at display time.
            int timeOut = Integer.parseInt(orderMoney.getOrderMoneyInfoArr().car_off_minute_total) / 60;
            int outMinute = Integer.parseInt(orderMoney.getOrderMoneyInfoArr().car_off_minute_total) % 60;
            tvCarOffTime.setText((timeOut % 24 == 0 ? "" : timeOut % 24 + "小时") + outMinute + "分钟");
            tvCarOffMoney.setText(orderMoney.getOrderMoneyInfoArr().car_off_money_total + "元");

            // Re-applies the lock state from every reply, so the button can switch between enabled
            // and locked while polling.
            switch (orderMoney.getOrderMoneyInfoArr().is_lock_money) {
                case 0:
                    tvGiveBackCar.setText("还车");
                    tvGiveBackCar.setBackgroundResource(R.drawable.onclickbackground1);
                    tvGiveBackCar.setOnClickListener(this);
                    break;
                case 1:
                    tvGiveBackCar.setOnClickListener(null);
                    tvGiveBackCar.setText("被锁单");
                    tvGiveBackCar.setBackgroundResource(R.drawable.myborder4);
                    break;
                default:
                    tvGiveBackCar.setText("还车");
                    tvGiveBackCar.setBackgroundResource(R.drawable.onclickbackground1);
                    tvGiveBackCar.setOnClickListener(this);
                    break;
            }

            // The day count and the daily total rows are hidden when their value is zero or below.
            if (orderMoney.getOrderMoneyInfoArr().today_money_times <= 0) {
                layoutDay.setVisibility(View.GONE);
            } else {
                layoutDay.setVisibility(View.VISIBLE);
                layoutDay.setText2(orderMoney.getOrderMoneyInfoArr().today_money_times + "天");
            }
            if (orderMoney.getOrderMoneyInfoArr().today_money_total <= 0) {
                layoutDayMoney.setVisibility(View.GONE);
            } else {
                layoutDayMoney.setVisibility(View.VISIBLE);
                layoutDayMoney.setText2(orderMoney.getOrderMoneyInfoArr().today_money_total + "元");
            }
        }
    }

    @Override
    public void getPayOrderResult(final DataResp<String> result) {
        int resultCode = result.getErrCode();
        // Code 3003 sends the user to the main screen with status 1 and the order id instead of
        // showing the result dialog.
        if (resultCode == 3003) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(GIVE_BACK_CAR_STATUS, 1);
            intent.putExtra("order_id", orderInfo.getId());
            startActivity(intent);
            finish();
        } else {
            // Any other code opens the result dialog with three actions: confirm, call customer
            // service, or retry the payment.
            new GiveBackCarDialog(this, resultCode,
                    result.getErrMsg(),
                    new SimpleCallback() {
                        @Override
                        public void onDone() { //通知刷新并返回主界面
                            // Tells the short-time use-car fragment to refresh with code 0 before
                            // returning to the main screen with status 0.
                            MainAppcation.getInstance().notifyDataSetChanged(ShortTimeUseCarFragment.class, 0);
                            Intent intent = new Intent(ShortTimeOrderPayActivity.this, MainActivity.class);
                            intent.putExtra(GIVE_BACK_CAR_STATUS, 0);
                            startActivity(intent);
                            finish();
                        }
                    }, new SimpleCallback() {
                @Override
                public void onDone() { //拨打客服电话
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }, new SimpleCallback() {
                @Override
                public void onDone() {
                    // The retry builds the request from the current fields, so it uses the latest
                    // fee reply and the current coupon.
                    if (orderMoney != null) {
                        PayOrderRequest request = new PayOrderRequest();
                        request.order_id = orderInfo.getId();
                        request.money = orderMoney.getMoney();
                        request.user_coupons_id = userCouponsId;
                        request.time_sign = orderMoney.getTimeSign();
                        presenter.payOrder(true, request);
                    } else {
                        AppUtils2.showToast("获取还车费用失败，请稍后再试！");
                    }
                }
            }).show();
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void dismissLoadingDialog() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is only null if initData never ran, so the check guards a screen torn down
        // before setup finished.
        if (countdownTimer != null)
            countdownTimer.cancel();
    }
}
