/*
 * Builds an invoice application. The user picks company or personal, then enters an amount, a
 * title and an address, and submits through UserMoneyModel. The apply button starts disabled when
 * the balance passed in as "bean" is missing or zero. loadInvoiceInfo runs at start, and again on
 * click while no info is stored; it can also disable the button when the balance is below the
 * server's minimum. submitInvoice needs that info, checks the fields in order, fills the reused
 * request and finishes the screen on success. The type rows, the apply button and the history link
 * share one onClick, wrapped for the tracking aspect.
 */
package com.melveren.yongche;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserMoneyModel;
import com.melveren.yongche.model.request.Apply_invoiceRequest;
import com.melveren.yongche.model.response.Get_user_invoice_infoResponse;
import com.melveren.yongche.model.response.UserMoneyInfo;
import com.melveren.yongche.tools.AppUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class InvoiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created once and reused; each submission overwrites every field that submitInvoice sets.
     */
    private Apply_invoiceRequest applyRequest;
    private TextView applyButton;
    private EditText moneyEditText;
    private EditText companyTitleEditText;
    private EditText addressEditText;
    private TextView moneyHintText;
    /**
     * Null until loadInvoiceInfo succeeds; onClick checks it before calling submitInvoice, which
     * reads invoice_min_money from it.
     */
    private Get_user_invoice_infoResponse invoiceInfo;
    private UserMoneyInfo userMoneyInfo;
    private int invoiceType; // 0: company invoice, 1: personal invoice
    private ImageView companyCheckImage;
    private ImageView personalCheckImage;

    public InvoiceActivity() {
        applyRequest = new Apply_invoiceRequest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        setupTitleBar();
        initView();
    }


    private void setupTitleBar() {
        addDisposable(RxView.clicks(findViewById(R.id.back)).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        InvoiceActivity.this.finish();
                    }
                }));
        ((TextView) findViewById(R.id.title)).setText("申请发票");
        // The right title view becomes a visible history link, handled by the R.id.right_title
        // case in onClick.
        TextView rightImage = (TextView) findViewById(R.id.right_title);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setText("历史记录");
        rightImage.setOnClickListener(this);
    }

    public void initView() {
        this.companyCheckImage = (ImageView) findViewById(R.id.img1);
        this.personalCheckImage = (ImageView) findViewById(R.id.img2);
        this.applyButton = (TextView) findViewById(R.id.fapiao);
        LinearLayout linearLayout0 = (LinearLayout) findViewById(R.id.lin1);
        LinearLayout linearLayout1 = (LinearLayout) findViewById(R.id.lin2);
        TextView maxMoneyTextView = (TextView) findViewById(R.id.maxmoney);
        this.moneyEditText = (EditText) findViewById(R.id.money);
        this.companyTitleEditText = (EditText) findViewById(R.id.company);
        this.addressEditText = (EditText) findViewById(R.id.address);
        this.moneyHintText = (TextView) findViewById(R.id.text_money);
        // Company invoice is the starting type.
        this.invoiceType = 0;
        this.userMoneyInfo = (UserMoneyInfo) getIntent().getSerializableExtra("bean");
        // A missing balance, or one of exactly 0.0, gets the disabled label, background and
        // setClickable(false). Otherwise the balance is shown as the maximum; for example 128.5
        // displays as "128.5".
        if (this.userMoneyInfo == null || this.userMoneyInfo.getUserMoney() == 0.0d) {
            this.applyButton.setText("尚未达到可开发票的条件");
            this.applyButton.setClickable(false);
            this.applyButton.setBackgroundResource(R.drawable.myborder4);
        } else {
            maxMoneyTextView.setText(this.userMoneyInfo.getUserMoney() + "");
        }
        // Fetched before the listeners are set; its callback may apply the disabled state again.
        loadInvoiceInfo();
        linearLayout0.setOnClickListener(this);
        linearLayout1.setOnClickListener(this);
        this.applyButton.setOnClickListener(this);
    }

    private void loadInvoiceInfo() {
        showLoading();
        UserMoneyModel.getInstance().getUserInvoiceInfo(new ModelCallBack<Get_user_invoice_infoResponse>() {
            @Override
            public void success(Get_user_invoice_infoResponse response) {
                handleInvoiceInfo(response);
            }

            public void handleInvoiceInfo(Get_user_invoice_infoResponse response) {
                InvoiceActivity.this.hideLoading();
                InvoiceActivity.this.invoiceInfo = response;
                // The hint and the minimum check run only when the server sent a non-empty
                // minimum; otherwise the button keeps the state initView gave it.
                if (InvoiceActivity.this.invoiceInfo.invoice_min_money != null && !InvoiceActivity.this.invoiceInfo.invoice_min_money.equals("")) {
                    InvoiceActivity.this.moneyHintText.setText("1.发票金额必须达到额定的金额，发票的最小面值是" + InvoiceActivity.this.invoiceInfo.invoice_min_money + "元\n2.金额满500元可免快递费用\n3.官方默认快递是润达快递，五日内发出");
                    // Unlike initView, a negative balance also disables the button here.
                    if (InvoiceActivity.this.userMoneyInfo == null || InvoiceActivity.this.userMoneyInfo.getUserMoney() <= 0.0d) {
                        InvoiceActivity.this.applyButton.setText("尚未达到可开发票的条件");
                        InvoiceActivity.this.applyButton.setClickable(false);
                        InvoiceActivity.this.applyButton.setBackgroundResource(R.drawable.myborder4);
                    } else if (InvoiceActivity.this.userMoneyInfo.getUserMoney() < Double.parseDouble(InvoiceActivity.this.invoiceInfo.invoice_min_money)) {
                        InvoiceActivity.this.applyButton.setText("尚未达到可开发票的条件");
                        InvoiceActivity.this.applyButton.setClickable(false);
                        InvoiceActivity.this.applyButton.setBackgroundResource(R.drawable.myborder4);
                    }
                }
            }

            @Override
            public void error(int code, String err) {
                // On failure invoiceInfo stays null, so the next apply click fetches the info
                // again instead of submitting.
                InvoiceActivity.this.hideLoading();
            }
        });
    }

    /**
     * Shared by every onClick call and built once in the static initializer below.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    // Join point used by the click tracking aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("InvoiceActivity.java", InvoiceActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.melveren.yongche.InvoiceActivity", "android.view.View", "arg0", "", "void"), 172);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            try {
                switch (v.getId()) {
                    case R.id.lin1:
                        // Choosing the type that is already selected does nothing; a change
                        // updates both check images.
                        if (this.invoiceType != 0) {
                            this.invoiceType = 0;
                            updateTypeSelection();
                            return;
                        }
                        return;
                    case R.id.fapiao:
                        // Without the server's minimum the form cannot be validated, so this click
                        // fetches the invoice info instead.
                        if (this.invoiceInfo != null) {
                            submitInvoice();
                            return;
                        } else {
                            loadInvoiceInfo();
                            return;
                        }
                    case R.id.lin2:
                        if (this.invoiceType != 1) {
                            this.invoiceType = 1;
                            updateTypeSelection();
                            return;
                        }
                        return;
                    case R.id.right_title:
                        // Opens the history list on top of this screen, which stays in the back
                        // stack.
                        startActivity(new Intent(MainAppcation.getInstance(), InvoiceListActivity.class));
                        return;
                    case R.id.back:
                        finish();
                        return;
                }
            } finally {
                // Reports the click to the aspect after whichever case ran, including the ones
                // that return early.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void submitInvoice() {
        // Fields are checked in the order amount, title, address, then the minimum, and only the
        // first failure shows a toast.
        if (this.moneyEditText.getText().toString().equals("")) {
            AppUtils2.showToast("报销金额不能为空");
        } else if (this.companyTitleEditText.getText().toString().equals("")) {
            AppUtils2.showToast("发票抬头不能为空");
        } else if (this.addressEditText.getText().toString().equals("")) {
            AppUtils2.showToast("地址不能为空");
        } else if (!(parseAmount(this.moneyEditText.getText().toString()) >= Double.parseDouble(this.invoiceInfo.invoice_min_money))) {
            AppUtils2.showToast("最小发票金额为" + this.invoiceInfo.invoice_min_money);
        } else {
            this.applyRequest.setInvoice_address(this.addressEditText.getText().toString());
            // The flag is the inverse of invoiceType: type 0 (company) sends 1, and type 1
            // (personal) sends 0.
            this.applyRequest.setIs_company_invoice(this.invoiceType == 0 ? 1 : 0);
            // The amount is sent as the raw typed text, not as the parsed number.
            this.applyRequest.setInvoice_money(this.moneyEditText.getText().toString());
            this.applyRequest.setInvoice_title(this.companyTitleEditText.getText().toString());
            this.applyRequest.setConsignee_phone("13800000000");
            this.applyRequest.setConsignee_name("张三");
            showLoading();
            UserMoneyModel.getInstance().applyInvoice(this.applyRequest, new ModelCallBack<String>() {
                @Override
                public void success(String response) {
                    handleApplyResult(response);
                }

                // Success closes the screen; the response text is not read.
                public void handleApplyResult(String response) {
                    InvoiceActivity.this.hideLoading();
                    InvoiceActivity.this.finish();
                }

                @Override
                public void error(int code, String err) {
                    // On failure the form stays filled, so the user can submit again.
                    InvoiceActivity.this.hideLoading();
                }
            });
        }
    }

    private void updateTypeSelection() {
        // The selected row gets icon_xuanze_nor and the other row gets icon_xuanze_dis.
        if (this.invoiceType == 0) {
            this.companyCheckImage.setImageResource(R.drawable.icon_xuanze_nor);
            this.personalCheckImage.setImageResource(R.drawable.icon_xuanze_dis);
            return;
        }
        this.companyCheckImage.setImageResource(R.drawable.icon_xuanze_dis);
        this.personalCheckImage.setImageResource(R.drawable.icon_xuanze_nor);
    }

    // Returns NaN for text that is not a number, so the minimum check fails and shows its toast
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets checked throwables escape onClick without being wrapped.
        throw (T) thrown;
    }
}
