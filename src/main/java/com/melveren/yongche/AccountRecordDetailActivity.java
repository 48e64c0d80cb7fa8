/*
 * Shows one account record passed in the intent under "bean" as a detail page and, for a pending
 * refund, lets the user cancel it. onCreate sets up the throttled back button and title, binds the
 * rows, fills them from the record in initData, then attaches the click listener. initData must
 * run after initView because it writes into the bound views. The record field is set once in
 * initData and read again on click to build the cancel request. A successful cancel signals
 * AccountRecordListActivity with id 0 so that list reloads, then this page closes.
 */
package com.melveren.yongche;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserMoneyModel;
import com.melveren.yongche.model.request.Cancel_refundRequset;
import com.melveren.yongche.model.response.ResponseAccountRecord;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.widgets.CustomLayoutText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 类描述：收支明细详情页
 */
public class AccountRecordDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Label/value rows; each is filled through setText2 or removed with setVisibility(View.GONE).
     */
    private CustomLayoutText statusLayout,orderSnLayout,addTimeLayout,operatTypeLayout,amountLayout,remarkLayout,payTypeLayout,
            mstatusLayout,donateMoneyLayout;

    private TextView submitButton;

    /**
     * Set by initData before initEvent attaches the listener, so onClick can always read it.
     */
    private ResponseAccountRecord record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        initTitleBar();
        initView();
        initData();
        initEvent();
    }

    public void initView() {

        statusLayout = findViewById(R.id.cl_status);
        orderSnLayout = findViewById(R.id.cl_order_sn);
        addTimeLayout = findViewById(R.id.cl_add_time);
        operatTypeLayout = findViewById(R.id.cl_operat_type);
        amountLayout = findViewById(R.id.cl_amount);
        remarkLayout = findViewById(R.id.cl_remark);

        payTypeLayout = findViewById(R.id.cl_pay_type);
        mstatusLayout = findViewById(R.id.cl_mstatus);
        donateMoneyLayout = findViewById(R.id.cl_donate_money);
        submitButton = findViewById(R.id.submit);
    }


    /**
     * The back click stream keeps only the first click in any two-second window, so a burst of
     * taps calls finish once; the subscription is handed to addDisposable.
     */
    private void initTitleBar() {

        //返回
        addDisposable(RxView.clicks(findViewById(R.id.back)).throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object obj) throws Exception {
                finish();
            }
        }));


        TextView title = findViewById(R.id.title);
        title.setText("账单详情");
    }

    public void initData() {
        // Precondition: the launcher must put a ResponseAccountRecord under "bean", as
        // AccountRecordListActivity does, because every later line dereferences record.
        record = (ResponseAccountRecord) getIntent().getSerializableExtra("bean");
        if (record.is_success == 1) {
            statusLayout.setText2("已完成");
        } else {
            statusLayout.setText2("未完成");
        }
        orderSnLayout.setText2(record.order_sn);
        // The pattern includes literal padding spaces, so the rendered time ends with trailing
        // blanks.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss     ");
        // add_time is in seconds; multiplying by 1000L gives the milliseconds Date expects and
        // keeps the product in long arithmetic, e.g. 1 becomes 1000 ms.
        String addTime = formatter.format(new Date(record.add_time * 1000L));
        addTimeLayout.setText2(addTime);
        operatTypeLayout.setText2(record.money_user_way_text);
        // Records of process_type 2 hide the payment method row; its text is still set below, just
        // not visible.
        if (record.process_type == 2){
            payTypeLayout.setVisibility(View.GONE);
        }
        amountLayout.setText2(AppUtils.formatMoney(record.amount) + "元");
        payTypeLayout.setText2(AppUtils.payTypeName(record.payment_type));
        // The bonus row appears only for a strictly positive donate_money; zero or a negative
        // value hides it.
        if (record.donate_money > 0) {
            donateMoneyLayout.setVisibility(View.VISIBLE);
            donateMoneyLayout.setText2(AppUtils.formatMoney(record.donate_money) + "元");
        } else {
            donateMoneyLayout.setVisibility(View.GONE);
        }
        // The sign picks the colour: a negative amount is red, zero or positive is green.
        if (record.amount < 0) {
            amountLayout.getTextView2().setTextColor(ContextCompat.getColor(this, R.color.red_color_text));

        } else {
            amountLayout.getTextView2().setTextColor(ContextCompat.getColor(this, R.color.green_color_text));
        }
        // A null or empty remark hides the row rather than showing a blank value.
        if (record.remark != null && !record.remark.equals("")) {
            remarkLayout.setText2(record.remark);
        } else {
            remarkLayout.setVisibility(View.GONE);
        }
        // Second status row: success shows green text; otherwise it starts as failed and may be
        // overwritten to in-progress below.
        if (record.is_success == 1) {
            mstatusLayout.setText2("成功");
            mstatusLayout.setText2Color("#4DAB68");
        } else {
            mstatusLayout.setText2("失败");
            // handle_time 0 with process_type 2 marks a refund not yet processed; only in this
            // branch can the cancel button be made visible.
            if (record.handle_time == 0 && record.process_type == 2){
                mstatusLayout.setText2("处理中");
                // 仅 type 为 2 或 3 时显示取消按钮
                if (record.type == 2 || record.type == 3) {
                    submitButton.setVisibility(View.VISIBLE);
                } else {
                    submitButton.setVisibility(View.GONE);
                }
            }
        }
    }

    public void initEvent() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // The loading indicator is hidden again on both the success and the error path.
                showLoading();
                Cancel_refundRequset cancel_refundRequset = new Cancel_refundRequset();
                cancel_refundRequset.setAccount_record_id(record.account_record_id);
                UserMoneyModel.getInstance().cancelRefund(cancel_refundRequset, new ModelCallBack() {
                    @Override
                    public void success(@NonNull Object object) {
                        handleSuccess((String) object);
                    }

                    public void handleSuccess(@NonNull String response) {
                        hideLoading();
                        // Id 0 is the case AccountRecordListActivity.dataChang handles by
                        // resetting to page 1 and reloading.
                        MainAppcation.getInstance().notifyDataSetChanged(AccountRecordListActivity.class, 0, null);
                        finish();
                    }

                    @Override
                    public void error(int errCode, String errMsg) {
                        // On error the page stays open with the button still shown, so the user
                        // can press it again.
                        hideLoading();
                    }
                });
                break;
        }
    }
}
