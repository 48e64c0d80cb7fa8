/*
 * Shows one invoice record passed in the intent under "bean": consignee name and phone, address,
 * title, amount and submit time. initView must find the views before initData fills them, so
 * onCreate keeps that order. Without a record, the views keep their layout text.
 */
package com.melveren.yongche;

import android.os.Bundle;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.response.Get_user_invoice_record_listResponse;
import com.melveren.yongche.tools.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class InvoiceDetailsActivity extends BaseActivity {
    private TextView addressText;
    private TextView otherText;
    private TextView moneyText;
    private TextView timeText;
    private TextView titleText;
    /**
     * Null when the intent carries no "bean" extra; in that case initData leaves every view
     * untouched.
     */
    private Get_user_invoice_record_listResponse.T invoiceRecord;
    private TextView nameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoicedetails);
        setupTitleBar();
        initView();
        initData();
    }

    private void setupTitleBar() {
        // Back clicks are throttled to one per two seconds before finishing.
        addDisposable(RxView.clicks(findViewById(R.id.back)).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        InvoiceDetailsActivity.this.finish();
                    }
                }));
        ((TextView) findViewById(R.id.title)).setText("发票详情");
    }

    public void initView() {
        this.nameText = (TextView) findViewById(R.id.name);
        this.addressText = (TextView) findViewById(R.id.address);
        this.titleText = (TextView) findViewById(R.id.fapiaotitle);
        this.moneyText = (TextView) findViewById(R.id.money);
        this.timeText = (TextView) findViewById(R.id.time);
        this.otherText = (TextView) findViewById(R.id.qita);
    }

    public void initData() {
        this.invoiceRecord = (Get_user_invoice_record_listResponse.T) getIntent().getSerializableExtra("bean");
        if (this.invoiceRecord != null) {
            // Name and phone share one line, separated by two spaces.
            this.nameText.setText(this.invoiceRecord.consignee_name + "  " + this.invoiceRecord.consignee_phone);
            this.addressText.setText(this.invoiceRecord.invoice_address);
            this.titleText.setText("公司抬头：" + this.invoiceRecord.invoice_title);
            this.moneyText.setText(this.invoiceRecord.invoice_money);
            // submit_time is multiplied by 1000 to give milliseconds; for example 1,000,000
            // becomes 1,000,000,000 ms before formatting. The pattern separates the time fields
            // with hyphens, not colons.
            this.timeText.setText("申请时间：" + AppUtils.formatMillis(this.invoiceRecord.submit_time * 1000L, "yyyy-MM-dd  HH-mm-ss"));
            this.otherText.setText("详情咨询：400-000-0000");
        }
    }
}
