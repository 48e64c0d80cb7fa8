/*
 * Shows the user's wallet (balance, frozen deposit amounts and pay points) and routes taps to the
 * recharge, deposit refund, account record, coupon, card recharge, protocol and zhima
 * authorization screens. Money info is loaded on every onResume and on dataChang code 0, first
 * from DataCache and then from UserModel. It is kept in userMoneyInfo, which the recharge and
 * refund taps need. The recharge path turns on two checks: whether zhima is authorized, and
 * whether the deposit is covered, meaning isAvoidFrozenMoney is 1 or frozen money reaches the car
 * cash pledge. startIntent uses the deposit check to pick the payment screen.
 */
package com.melveren.yongche.ui.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.melveren.yongche.AccountRecordListActivity;
import com.melveren.yongche.AuthorizeZhimaIsActivity;
import com.melveren.yongche.InputDHQActivity;
import com.melveren.yongche.PayActivity;
import com.melveren.yongche.R;
import com.melveren.yongche.ReturnMoneyActivity;
import com.melveren.yongche.WalletRechargeActivity;
import com.melveren.yongche.YHQActivity;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.hcd.wxapi.WXPayEntryActivity;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.cache.DataCache;
import com.melveren.yongche.model.response.Get_user_zhimascoreRsponse;
import com.melveren.yongche.model.response.ResponseZhimaAuthorize;
import com.melveren.yongche.model.response.UserMoneyInfo;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.ui.setting.ShowURLActivity;
import com.melveren.yongche.webview.CommentWebviewActivity;
import com.melveren.yongche.widgets.CustomLayout;
import com.melveren.yongche.widgets.TipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    private TextView rechargeButton;
    private TextView moneyView;
    private TextView frozenMoneyView;
    private TextView carFrozenMoneyView;
    private CustomLayout payPointsLayout;
    private TextView returnMoneyView;
    private ImageView zhimaIcon;
    private TextView rechargeProtocolView;
    /**
     * Latest money info from the cache or the network; it stays null until a load returns, and
     * while it is null the recharge and refund taps reload instead of acting.
     */
    private UserMoneyInfo userMoneyInfo;
    /**
     * Shared by the click handlers and callbacks; each use builds a new Intent before starting it.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet);
        initBackButton();
        initView();
        initData();

    }

    private void initBackButton() {
        // throttleFirst keeps only the first tap in each 2-second window, so a double tap triggers
        // finish once; the subscription is handed to addDisposable.
        addDisposable(RxView.clicks(findViewById(R.id.back))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        finish();
                    }
                }));

        TextView title = (TextView) findViewById(R.id.title);
        title.setText("我的钱包");
    }

    public void initView() {
        rechargeButton = (TextView) findViewById(R.id.chongzhi);
        moneyView = (TextView) findViewById(R.id.tv_money);
        frozenMoneyView = (TextView) findViewById(R.id.tv_frozen_money);
        carFrozenMoneyView = (TextView) findViewById(R.id.tv_car_frozen_money);
        returnMoneyView= (TextView) findViewById(R.id.tv_returnMoney);
        payPointsLayout = (CustomLayout) findViewById(R.id.cl_pay_points);
        CustomLayout accountRecordListLayout = (CustomLayout) findViewById(R.id.cl_account_record_list);
        CustomLayout couponsListLayout = (CustomLayout) findViewById(R.id.cl_coupons_list);
        CustomLayout recharageCardLayout = (CustomLayout) findViewById(R.id.cl_recharge);
        CustomLayout shiwucouponlayou = (CustomLayout) findViewById(R.id.cl_electronic_coupons);
        zhimaIcon = (ImageView) findViewById(R.id.iv_zhima);
        rechargeProtocolView = (TextView) findViewById(R.id.tv_recharge_protocol);

        rechargeButton.setOnClickListener(this);
        returnMoneyView.setOnClickListener(this);
        accountRecordListLayout.setOnClickListener(this);
        recharageCardLayout.setOnClickListener(this);
        couponsListLayout.setOnClickListener(this);
        shiwucouponlayou.setOnClickListener(this);
        zhimaIcon.setOnClickListener(this);
        rechargeProtocolView.setOnClickListener(this);
    }

    public void initData() {
        SpannableString spanString = new SpannableString("押金退款");
        // Underlines all four characters of the refund label.
        spanString.setSpan(new UnderlineSpan(), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        returnMoneyView.setText(spanString);
        String sourceText="点击充值即代表您同意《蓝途充值协议》，知悉充值金额不可退知悉充值金额不可退。";
        String specialText="《蓝途充值协议》";
        // The span bounds come from indexOf, so the colour follows the bracketed protocol title
        // wherever it sits in the sentence; the title must stay inside sourceText.
        int startIndex=sourceText.indexOf(specialText);
        int endIndex=startIndex+specialText.length();
        SpannableStringBuilder builder=new SpannableStringBuilder(sourceText);
        ForegroundColorSpan foregroundColorSpan=new ForegroundColorSpan(getResources().getColor(R.color.yellow_mine));
        // Only the title is coloured; the whole line responds to taps through the listener set in
        // initView.
        builder.setSpan(foregroundColorSpan,startIndex,endIndex,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        rechargeProtocolView.setText(builder);
    }

    @Override
    public Object dataChang(int what, Object obj) {
        // Code 0 reloads the money info; other codes only reach the base class.
        switch (what) {
            case 0:
                loadMoneyInfo();
                break;
            default:break;
        }
        return super.dataChang(what, obj);
    }

    private void loadMoneyInfo() {
        // The loading view is hidden only in the network callbacks, not after the cached data is
        // shown.
        showLoading();
        // Cached info, if any, is shown at once so the screen is filled while the request runs;
        // the network result then replaces it.
        UserMoneyInfo userMoneyInfo = DataCache.getCache(new UserMoneyInfo());
        if(userMoneyInfo != null) {
            this.userMoneyInfo = userMoneyInfo;
            showMoneyInfo();
        }
        UserModel.getInstance().getUserMoneyInfo(new ModelCallBack<UserMoneyInfo>() {
            @Override
            public void success(@android.support.annotation.NonNull UserMoneyInfo userMoneyInfo) {
                hideLoading();
                MyWalletActivity.this.userMoneyInfo = userMoneyInfo;
                showMoneyInfo();
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
            }
        });
    }

    private void showMoneyInfo() {
        // Amounts use the pattern 0.00, so 12.5 shows as 12.50.
        moneyView.setText("" + AppUtils.formatWithPattern(userMoneyInfo.getUserMoney(), "0.00"));
        frozenMoneyView.setText("" + AppUtils.formatWithPattern(userMoneyInfo.getFrozenMoney(), "0.00"));
        carFrozenMoneyView.setText("" + AppUtils.formatWithPattern(userMoneyInfo.getCarFrozenMoney(), "0.00"));
        payPointsLayout.setText2(userMoneyInfo.getPayPoints());
        // The deposit counts as covered when it is waived (flag 1) or frozen money reaches the
        // pledge; frozen 0 against a pledge of 299 gives the deposit label. onClick and
        // startIntent use the same test.
        if(userMoneyInfo.getIsAvoidFrozenMoney() == 1 || userMoneyInfo.getFrozenMoney() >= userMoneyInfo.getCarCashPledge()){
            rechargeButton.setText("充值");
        }else
            rechargeButton.setText("充值(押金)");
        // The refund link shows only when some deposit is frozen, in either the frozen or the car
        // frozen amount.
        if (userMoneyInfo.getFrozenMoney() <=0.0 && userMoneyInfo.getCarFrozenMoney() <=0.0){
            returnMoneyView.setVisibility(View.GONE);
        }else {
            returnMoneyView.setVisibility(View.VISIBLE);
        }
        if (userMoneyInfo.getZhimaIsAuthorize()==1){
            zhimaIcon.setImageResource(R.drawable.zhima);
        }else {
            zhimaIcon.setImageResource(R.drawable.zhima_gray_icon);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the figures each time the screen comes back into view, such as
        // after returning from a payment or refund screen.
        loadMoneyInfo();
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.chongzhi:
                // Without money info the tap only starts a load, and the user must tap again.
                if (userMoneyInfo != null) {
                    // Checks run in this order: an authorized user goes on with isAuthorize true;
                    // otherwise a covered deposit goes on with false; only when neither holds is
                    // the zhima status fetched again from the server.
                    if (userMoneyInfo.getZhimaIsAuthorize()==1){
                        startIntent(true);
                    }else if (userMoneyInfo.getIsAvoidFrozenMoney() == 1 || userMoneyInfo.getFrozenMoney() >= userMoneyInfo.getCarCashPledge()) {
                        startIntent(false);
                    }else{
                        showLoading();
                        UserModel.getInstance().getUserZhimaScore(new ModelCallBack<Get_user_zhimascoreRsponse>() {
                            @Override
                            public void success(Get_user_zhimascoreRsponse get_user_zhimascoreRsponse) {
                                hideLoading();
                                // The server may report an authorization that the loaded money
                                // info did not yet show.
                                if (get_user_zhimascoreRsponse.zhima_is_authorize==1){
                                    startIntent(true);
                                }else{
                                    // The first callback goes on to payment without authorization;
                                    // the second, behind the right button labeled 去授权, starts the
                                    // authorization flow.
                                    TipDialog geshcDialog=new TipDialog(MyWalletActivity.this, "温馨提示", "认证芝麻信用可以减少押金哦!", new SimpleCallback() {
                                        @Override
                                        public void onDone() {
                                            startIntent(false);
                                        }
                                    }, new SimpleCallback() {
                                        @Override
                                        public void onDone() {
                                            startZhimaAuthorize();
                                        }
                                    });
                                    geshcDialog.setRightText("去授权");
                                    geshcDialog.show();
                                }
                            }
                            @Override
                            public void error(int code, String msg) {
                                hideLoading();
                            }
                        });
                    }

                } else {
                    loadMoneyInfo();
                }
                break;
            case R.id.cl_account_record_list:
                intent = new Intent(MainAppcation.getInstance(), AccountRecordListActivity.class);
                startActivity(intent);
                break;
            case R.id.cl_coupons_list:
                intent = new Intent(MainAppcation.getInstance(), YHQActivity.class);
                startActivity(intent);
                break;
            case R.id.cl_recharge:
                intent = new Intent(MainAppcation.getInstance(), CZKCZActivity.class);
                startActivity(intent);
                break;
            case R.id.cl_electronic_coupons:
                intent = new Intent(MainAppcation.getInstance(), InputDHQActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_recharge_protocol:
                // Unlike the other screens, which are started with the application instance, this
                // intent uses the activity as its context.
                Intent protocolIntent=new Intent(MyWalletActivity.this,CommentWebviewActivity.class);
                protocolIntent.putExtra("url","https://test.app.bluetrip.example:8543/v26/web/recharge-agreement");
                startActivity(protocolIntent);
                break;
            case R.id.tv_returnMoney:
                // The refund screen receives userMoneyInfo, so when it is missing this tap only
                // starts a load.
                if (userMoneyInfo==null){
                    loadMoneyInfo();
                    break;
                }
                intent = new Intent(MainAppcation.getInstance(), ReturnMoneyActivity.class);
                intent.putExtra("bean",userMoneyInfo);
                startActivity(intent);
                break;
            case R.id.iv_zhima:
               // 创建芝麻信用
                showLoading();
                // Authorized users see their authorization details. Others go into
                // startZhimaAuthorize, which hides the loading view shown here once its own
                // request ends.
                UserModel.getInstance().getUserZhimaScore(new ModelCallBack<Get_user_zhimascoreRsponse>() {
                    @Override
                    public void success(Get_user_zhimascoreRsponse get_user_zhimascoreRsponse) {
                        if (get_user_zhimascoreRsponse.zhima_is_authorize==1){
                            hideLoading();
                            intent=new Intent(MainAppcation.getInstance(), AuthorizeZhimaIsActivity.class);
                            intent.putExtra("bean",get_user_zhimascoreRsponse);
                            startActivity(intent);
                        }else {
                            startZhimaAuthorize();
                        }
                    }
                    @Override
                    public void error(int code, String msg) {
                        hideLoading();
                    }
                });
                break;
            default:
                break;

        }

    }

    //获取芝麻授权URL
    protected void startZhimaAuthorize() {
        // Requests the authorization URL and opens it in ShowURLActivity with the title 芝麻信用;
        // callers show the loading view first, and both callbacks hide it.
        UserModel.getInstance().zhimaAuthorize(new ModelCallBack<ResponseZhimaAuthorize>() {
            @Override
            public void success(ResponseZhimaAuthorize responseZhimaAuthorize) {
                hideLoading();
                intent = new Intent(MainAppcation.getInstance(), ShowURLActivity.class);
                intent.putExtra("url", responseZhimaAuthorize.authorize_url);
                intent.putExtra("title", "芝麻信用");
                startActivity(intent);
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
            }
        });
    }
    /**
     * Needs a non-null userMoneyInfo, which every caller checks first. Sets the static
     * WXPayEntryActivity.currentStatus before launching: 5 with PayActivity when the deposit is
     * covered, otherwise 7 with WalletRechargeActivity, which also receives the money info.
     * isAuthorize is passed on to either screen.
     */
    public void startIntent(boolean isAuthorize){
        // The deposit test runs again here, so an authorized user whose deposit is not covered
        // still reaches WalletRechargeActivity, with isAuthorize true.
        if (userMoneyInfo.getIsAvoidFrozenMoney() == 1 || userMoneyInfo.getFrozenMoney() >= userMoneyInfo.getCarCashPledge()) {
            WXPayEntryActivity.currentStatus=5;
            intent=new Intent(MainAppcation.getInstance(), PayActivity.class);
            intent.putExtra("isAuthorize",isAuthorize);
            startActivity(intent);
        }else {
            WXPayEntryActivity.currentStatus=7;
            intent = new Intent(MainAppcation.getInstance(), WalletRechargeActivity.class);
            intent.putExtra("bean", userMoneyInfo);
            intent.putExtra("isAuthorize", isAuthorize);
            startActivity(intent);
        }
    }
}
