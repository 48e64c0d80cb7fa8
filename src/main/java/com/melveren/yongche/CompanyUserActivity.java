/*
 * Lets the user apply for company vehicle use by entering a company name. The last name applied
 * for is saved per user id in base64 preferences, and it is shown with the name highlighted in red
 * each time the screen opens. A successful submission saves the name again and updates the same
 * message. The dataChang flag 1 closes the screen from outside.
 */
package com.melveren.yongche;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.BigCustomerModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.request.Apply_big_customerRequest;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.PreferenceHelper;

/**
 * 企业用车
 */
public class CompanyUserActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private ImageView applyView;
    private ImageView backView;
    private TextView infoView;
    private EditText inputEdit;
    private Apply_big_customerRequest applyRequest;

    @Override
    public Object dataChang(int flag, Object object) {
        // Only flag 1 closes the screen. Every flag, 1 included, is still passed on to the base
        // class.
        switch (flag) {
            case 1:
                finish();
                break;
        }
        return super.dataChang(flag, object);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companyuser);
        initView();
        initData();
        initEvent();
    }

    public void initView() {
        titleView = (TextView) findViewById(R.id.title);
        applyView = (ImageView) findViewById(R.id.shenqing);
        backView = (ImageView) findViewById(R.id.back);
        inputEdit = (EditText) findViewById(R.id.text);
        infoView = (TextView) findViewById(R.id.info);

    }

    public void initData() {
        titleView.setText("企业用车");
        // 初始化请求参数类.
        applyRequest = new Apply_big_customerRequest();

        // The preference key includes the user id, so each account sees only its own pending
        // application.
        String info = PreferenceHelper.getBase64String("info" + MainAppcation.getInstance().getUid());
        if (info != null) {
            String str = "您申请的" + info + "已提交\n请等待客服人员与您联系";
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            //设置指定位置textview的前景色为红色
            style.setSpan(new ForegroundColorSpan(Color.RED), 4, 4 + info.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            infoView.setText(style);
        }
    }

    public void initEvent() {
        backView.setOnClickListener(this);
        applyView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shenqing:
                // Input is rejected when it is empty, or when removeSpecialChars would change it.
                // For example, any character that function strips makes the two strings differ.
                if (inputEdit.getText().toString().equals("") || !AppUtils.removeSpecialChars(inputEdit.getText().toString()).equals(inputEdit.getText().toString())) {
                    AppUtils2.showToast("不能输入非法字符！");
                    return;
                }
                //申请
                if (applyRequest == null) {
                    applyRequest = new Apply_big_customerRequest();
                }
                // The untrimmed text is sent to the server, while the success handler saves and
                // shows the trimmed text.
                applyRequest.big_customer_name = inputEdit.getText().toString();
                submitApply();
                break;
        }
    }

    /**
     * 提交申请.
     */
    private void submitApply() {
        showLoading();
        BigCustomerModel.getInstance().applyBigCustomer(applyRequest, new ModelCallBack() {
            @Override
            public void success(@android.support.annotation.NonNull Object object) {
                onApplySuccess((String) object);
            }

            public void onApplySuccess(@android.support.annotation.NonNull String str) {
                hideLoading();
                String bigCustomerName = inputEdit.getText().toString().trim();
                // 保存申请的企业名称.
                PreferenceHelper.saveBase64String("info" + MainAppcation.getInstance().getUid(), bigCustomerName);
                String info = "您申请的" + bigCustomerName + "已提交\n请等待客服人员与您联系";
                SpannableStringBuilder style = new SpannableStringBuilder(info);
                // The span length comes from the trimmed name, which is the same string inserted
                // after the 4-character prefix, so the red part lines up.
                style.setSpan(new ForegroundColorSpan(Color.RED), 4, 4 + bigCustomerName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                infoView.setText(style);

            }

            @Override
            public void error(int code, String msg) {
                // A failure only hides the loading state, so the user sees no message and the
                // input stays for a retry.
                hideLoading();
            }
        });
    }
}
