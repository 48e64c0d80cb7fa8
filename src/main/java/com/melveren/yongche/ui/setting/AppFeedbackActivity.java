package com.melveren.yongche.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.o;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.request.FeedbackRequest;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.ScreenUtils;

import io.reactivex.a.b.a_2;
import io.reactivex.c.g;

import java.util.concurrent.TimeUnit;

import org.aspectj.b.b.e;
import org.aspectj.lang.c;

/**
 * 应用反馈
 */
public class AppFeedbackActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleText;

    private ImageView backButton,rightButton;

    private EditText feedbackEdit;

    private TextView payButton;

    private static c.b clickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        e factory = new e("AppFeedbackActivity.java", AppFeedbackActivity.class);
        clickJoinPoint = factory.a("method-execution", factory.a("1", "onClick", "com.melveren.yongche.ui.setting.AppFeedbackActivity", "android.view.View", "arg0", "", "void"), 81);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appfeedback);
        ScreenUtils.adjustContentView(findViewById(R.id.content), this);
        bindBackButton();
        initView();
        initData();
        initEvent();
    }

    private void bindBackButton() {
        addDisposable(o.d(findViewById(R.id.back))
                .m(2, TimeUnit.SECONDS)
                .c(a_2.a())
                .j(new g<Object>() {
                    @Override
                    public void a(@io.reactivex.annotations.e Object o) throws Exception {
                        finish();
                    }
                }));

        ((TextView)findViewById(R.id.title)).setText("建议反馈");
    }

    public void initView() {
        titleText = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        rightButton = (ImageView) findViewById(R.id.right);
        feedbackEdit = (EditText) findViewById(R.id.edit);
        payButton = (TextView) findViewById(R.id.pay);
    }

    public void initData() {
        titleText.setText("建议反馈");
        rightButton.setVisibility(View.GONE);
    }

    public void initEvent() {
        backButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        c joinPoint = e.a(clickJoinPoint, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.pay:
                    submitFeedback();
                    break;
            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }

    }


    private void submitFeedback(){

        FeedbackRequest request = new FeedbackRequest();
        request.setApp_type(1);
        request.setContent(feedbackEdit.getText().toString());
        showLoading();

        UserModel.getInstance().feedback(request, new ModelCallBack() {
            @Override
            public void error(int code, String msg) {
                hideLoading();
            }

            @Override
            public void success(Object object) {
                String res = (String) object;
                handleResult(res);
            }

            public void handleResult(String result){
                hideLoading();
                AppUtils2.showToast("谢谢您反馈的意见,我们将会及时跟进并改进。");
                finish();
            }

        });
    }
}
