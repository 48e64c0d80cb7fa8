/*
 * Shows an unpaid charging order and lets the user pick a payment method and a coupon, then pay
 * it. onCreate reads the order number from the Intent, sets up the payment-method list and
 * requests the unpaid details through ChargingPileModel. showUnPayInfo fills in the amounts and
 * replaces the list data; on the first response only, it also asks for the usable coupon count.
 * Choosing a coupon in a web page or finishing a top-up comes back through onActivityResult, which
 * reloads the details with the current couponId. Confirming calls doPay with the selected
 * payTypeCode and couponId; a successful payment or a push event of type 2003 opens
 * ChargeOrderDetailActivity with BACK_TO_MAIN set.
 */
package com.melveren.yongche.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.common.utils.Utils;
import com.melveren.yongche.message.JPushChargeOperation;
import com.melveren.yongche.model.ChargingPileModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.response.ChargeCouponNum;
import com.melveren.yongche.model.response.ChargePayResultRes;
import com.melveren.yongche.model.response.ChargeUnPayRes;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.ui.charging.ChargeOrderDetailActivity;
import com.melveren.yongche.ui.main.MainActivity;
import com.melveren.yongche.webview.CommentWebviewActivity;
import com.melveren.yongche.widgets.CommonDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeUnPayActivity extends BaseActivity {

    /**
     * Intent extra keys read by this screen and also put on the Intent sent to
     * ChargeOrderDetailActivity: the order number, and whether the back button starts MainActivity
     * instead of finishing.
     */
    public static final String ORDER_SN = "orderSn";
    public static final String BACK_TO_MAIN = "backToMain";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.actiob_bar)
    RelativeLayout actiobBar;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvStationName)
    TextView tvStationName;
    @BindView(R.id.tvB1)
    TextView tvB1;
    @BindView(R.id.tvTotalElecMoney)
    TextView tvTotalElecMoney;
    @BindView(R.id.tvB2)
    TextView tvB2;
    @BindView(R.id.tvB3)
    TextView tvB3;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvCouponsTag)
    TextView tvCouponsTag;
    @BindView(R.id.tvTotalServiceMoney)
    TextView tvTotalServiceMoney;
    @BindView(R.id.tvParkingMoney)
    TextView tvParkingMoney;
    @BindView(R.id.tvCouponsMoney)
    TextView tvCouponsMoney;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.rl_pay_list)
    RecyclerView rlPayList;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_count_money)
    TextView tvCountMoney;

    /**
     * State sent by doPay: orderSn comes from the Intent, payTypeCode is set when a list row is
     * tapped and stays empty until then, and couponId comes from the coupon page result. An empty
     * couponId leaves the coupon out of the selection URL and out of the detail reload.
     */
    private String orderSn = "";
    private String payTypeCode = "";
    private String couponId = "";

    /**
     * Backing list owned by payAdapter; it is cleared and refilled in place rather than replaced,
     * so the adapter keeps pointing at the same list.
     */
    private List<ChargeUnPayRes.PayListBean> payList = new ArrayList<>();
    private CommonAdapter<ChargeUnPayRes.PayListBean> payAdapter = null;

    /**
     * The two request codes are told apart in onActivityResult: coupon selection is 1000 and
     * recharge is 1001.
     */
    public final static int REQUEST_CODE_COUPON = 1000;
    public final static int REQUEST_CHARGE = REQUEST_CODE_COUPON + 1;

    // The coupon count is only requested once
    private boolean couponsLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_un_pay);
        ButterKnife.bind(this);

        StatusBarUtil.setTransparent(this);
        Utils.setStatusTextColor(true, this);

        // The order matters: readOrderSn must set orderSn, and initPayList must create payAdapter,
        // before loadUnPayInfo, because showUnPayInfo calls payAdapter.notifyDataSetChanged.
        readOrderSn();
        initPayList();
        loadUnPayInfo(orderSn, "");
    }

    /**
     * Fetches the unpaid order summary for the given coupon (an empty string for none) and renders
     * it. On failure only a long toast with the server message is shown, and the screen keeps its
     * previous values.
     */
    private void loadUnPayInfo(String orderSn, String couponId) {
        ChargingPileModel.getInstance().getUnPayInfo(orderSn, couponId, new ModelCallBack() {
            @Override
            public void success(Object data) {
                onUnPaySuccess((ChargeUnPayRes) data);
            }

            public void onUnPaySuccess(ChargeUnPayRes res) {
                showUnPayInfo(res);
            }

            @Override
            public void error(int code, String msg) {
                Toast.makeText(ChargeUnPayActivity.this, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showUnPayInfo(ChargeUnPayRes res) {
        tvTotalMoney.setText(String.valueOf(res.getTotalMoney()));
        tvStationName.setText(res.getStationName());
        tvTotalElecMoney.setText(String.valueOf(res.getTotalElecMoney()) + "元");
        tvTotalServiceMoney.setText(String.valueOf(res.getTotalServiceMoney()) + "元");
        tvParkingMoney.setText(String.valueOf(res.getParkingMoney()) + "元");
        tvFee.setText(String.valueOf(res.getNeedPay()));

        // The rows are replaced with fresh beans from the response, so any checked state from
        // before the reload is not carried over.
        payList.clear();
        payList.addAll(res.getPayList());
        payAdapter.notifyDataSetChanged();

        // The discount text and its divider view are shown only for a positive discount; a zero or
        // negative value hides both.
        if(res.getDiscountAmount() > 0){
            view.setVisibility(View.VISIBLE);
            tvCountMoney.setVisibility(View.VISIBLE);
            tvCountMoney.setText("已优惠¥"+res.getDiscountAmount()+"元");
        }else{
            view.setVisibility(View.GONE);
            tvCountMoney.setVisibility(View.GONE);
        }

        // couponsLoaded stops repeat count requests when the details reload after a coupon is
        // chosen or a recharge completes, so the label set by onActivityResult is not overwritten.
        if(!couponsLoaded){
            loadCouponCount(res.getOrderSn());
        }
    }

    /**
     * Asks how many coupons are usable on this order and sets the coupon label. A count of zero
     * makes the label col6 and unclickable; any other count shows the number with a suffix in col5
     * and makes the label clickable. couponsLoaded is also set on error, so a failed request is
     * never retried.
     */
    private void loadCouponCount(String orderSn) {
        ChargingPileModel.getInstance().userCouponsCount(orderSn,new ModelCallBack(){

            @Override
            public void success(Object data) {
                onCouponCount((ChargeCouponNum)data);

            }

            public void onCouponCount(ChargeCouponNum data){
                if(data.getCount()==0){
                    tvCouponsMoney.setText("无可用");
                    tvCouponsMoney.setTextColor(getResources().getColor(R.color.col6));
                    tvCouponsMoney.setClickable(false);
                }else{
                    tvCouponsMoney.setText(data.getCount()+"张可用");
                    tvCouponsMoney.setTextColor(getResources().getColor(R.color.col5));
                    tvCouponsMoney.setClickable(true);
                }
                couponsLoaded = true;
            }

            @Override
            public void error(int code, String msg) {
                couponsLoaded = true;
            }
        });
    }

    /**
     * Builds the vertical payment-method list; each row shows the icon loaded by Glide, the name
     * followed by the tip, and a checkbox that mirrors the bean's checked flag.
     */
    private void initPayList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlPayList.setLayoutManager(layoutManager);

        payAdapter = new CommonAdapter<ChargeUnPayRes.PayListBean>(this, R.layout.item_charge_unpay_paylist, payList) {

            @Override
            protected void convert(ViewHolder holder, ChargeUnPayRes.PayListBean payListBean, int pos) {
                Glide.with(ChargeUnPayActivity.this).load(payListBean.getPayTypeUrl()).into((ImageView) holder.getView(R.id.iv1));
                holder.setText(R.id.tv, payListBean.getPayTypeName()+payListBean.getTip());
                // Both branches are needed because row views are recycled: a reused row whose box
                // was checked must be unchecked explicitly.
                if (payListBean.isChecked()) {
                    ((CheckBox) holder.getView(R.id.cb1)).setChecked(true);
                } else {
                    ((CheckBox) holder.getView(R.id.cb1)).setChecked(false);
                }
            }
        };


        rlPayList.setAdapter(payAdapter);

        payAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single-choice selection: the tapped row is checked and its code is stored in
                // payTypeCode, every other row is unchecked, and then all rows are redrawn. For
                // example, tapping position 1 of three rows leaves only index 1 checked.
                for (int i = 0; i < payList.size(); i++) {
                    if (position == i) {
                        payList.get(i).setChecked(true);
                        payTypeCode = payList.get(i).getPayTypeCode();
                    } else {
                        payList.get(i).setChecked(false);
                    }
                }
                payAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void readOrderSn() {
        Intent intent = getIntent();
        // If the extra is absent, orderSn becomes null and replaces the empty default.
        orderSn = intent.getStringExtra(ORDER_SN);
    }

    /**
     * Bound to three views through the generated binding class; each branch is chosen by the id of
     * the clicked view.
     */
    @OnClick({R.id.tvCouponsMoney, R.id.tv_confirm,R.id.back})
    public void onClick(View view) {
        if (view.getId() == R.id.tvCouponsMoney) {
            String url = "";
            // The current couponId is added to the page URL only once one has been chosen. The
            // page's result comes back to onActivityResult under REQUEST_CODE_COUPON.
            if (TextUtils.isEmpty(couponId)) {
                url = "http://test.app.example:8080/#/coupon/select?orderSn=" + orderSn;
            } else {
                url = "http://test.app.example:8080/#/coupon/select?orderSn=" + orderSn + "&couponId=" + couponId;
            }
            Intent intent = new Intent(this, CommentWebviewActivity.class);
            intent.putExtra("url", url);
            startActivityForResult(intent, REQUEST_CODE_COUPON);
        } else if (view.getId() == R.id.tv_confirm) {
            doPay(orderSn, payTypeCode, couponId);
        }else if(view.getId() == R.id.back){
            // When BACK_TO_MAIN is true, MainActivity is started and this activity is not
            // finished; otherwise the activity just finishes.
            if(getIntent().getBooleanExtra(BACK_TO_MAIN,false)){
                startActivity(new Intent(this, MainActivity.class));
            }else{
                finish();
            }
        }
    }

    private void doPay(String orderSn, String payType, String couponId) {
        // On success, opens the order detail with the same orderSn and BACK_TO_MAIN true, then
        // shows a toast; every error is handed to showPayError.
        ChargingPileModel.getInstance().doPay(orderSn, payType, couponId, new ModelCallBack() {
            @Override
            public void success(Object data) {
                onPaySuccess((ChargePayResultRes)data);
            }

            public void onPaySuccess(ChargePayResultRes res) {
                Intent intent = new Intent(ChargeUnPayActivity.this, ChargeOrderDetailActivity.class);
                intent.putExtra(ORDER_SN, orderSn);
                intent.putExtra(BACK_TO_MAIN, true);
                startActivity(intent);
                AppUtils2.showToast("支付成功");
            }

            @Override
            public void error(int code, String msg) {
                showPayError(code, msg);
            }
        });
    }

    /**
     * Two server codes get dialogs instead of a toast. 100010 offers a button that opens
     * CommentWebviewActivity on a recharge page with isNeedFinish set, and an OK result from it
     * reloads the details. 100050 shows a message dialog whose button has no callback. Any other
     * code shows the server message as a toast.
     */
    private void showPayError(int code, String msg) {
        if (code == 100010) {
            new CommonDialog.Builder(ChargeUnPayActivity.this)
                    .message("账号余额不足，请充值").bottomText("去充值", new SimpleCallback() {
                @Override
                public void onDone() {
                    Intent intent = new Intent(ChargeUnPayActivity.this, CommentWebviewActivity.class);
                    intent.putExtra("url", "http://test.app.example:8080/#/wallet/recharge");
                    intent.putExtra("isNeedFinish", true);
                    startActivityForResult(intent, REQUEST_CHARGE);
                }
            }).build().show();
        } else if (code == 100050) {
            new CommonDialog.Builder(this)
                    .message("企业账户余额不足，请联系企业管理员充值，或选择其他支付方式").bottomText("我知道了", null).build().show();
        } else {
            AppUtils2.showToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A coupon result without data leaves couponId and the label unchanged. An empty
        // couponName shows the no-coupon label. Either way the label colour is reset to col6 and
        // the details reload with the new couponId, which is null if the extra is missing.
        if (requestCode == REQUEST_CODE_COUPON && resultCode == RESULT_OK) {
            if (data != null) {
                couponId = data.getStringExtra("couponId");
                if (TextUtils.isEmpty(data.getStringExtra("couponName"))) {
                    tvCouponsMoney.setText("暂不使用优惠券");
                } else {
                    tvCouponsMoney.setText(data.getStringExtra("couponName"));
                }
                tvCouponsMoney.setTextColor(getResources().getColor(R.color.col6));
                loadUnPayInfo(orderSn, couponId);
            }
        }else if (requestCode == REQUEST_CHARGE && resultCode == RESULT_OK) {
            loadUnPayInfo(orderSn, couponId);
        }
    }

    /**
     * Runs on the main thread, and only while the activity is between onStart and onStop; push
     * types other than 2003 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFinishEvent(JPushChargeOperation e) {
        // Push type 2003 opens the order detail
        if (e.getType() == 2003) {
            Intent intent = new Intent(ChargeUnPayActivity.this, ChargeOrderDetailActivity.class);
            intent.putExtra(ORDER_SN, orderSn);
            intent.putExtra(BACK_TO_MAIN, true);
            startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so push events arrive only while the
        // screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
