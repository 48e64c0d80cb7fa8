/*
 * Collects free-text feedback and submits it through UserModel. onCreate attaches the
 * layout-height adjuster to the content view, binds a throttled back button, looks up the views,
 * sets the title and hides the right icon, then registers click listeners. Tapping the pay view
 * builds a FeedbackRequest from the edit text and sends it. On success a thank-you toast is shown
 * and the screen closes; on error only the loading indicator is hidden. Every click is reported to
 * the click aspect after it is handled.
 */
package com.melveren.yongche.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.request.FeedbackRequest;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.LayoutHeightAdjuster;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * 应用反馈
 */
public class AppFeedbackActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleText;

    private ImageView backButton,rightButton;

    private EditText feedbackEdit;

    /**
     * Despite its name, the view with id pay is the submit control for the feedback text.
     */
    private TextView payButton;

    /**
     * Built once in the static block and combined with the clicked view in each onClick call.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AppFeedbackActivity.java", AppFeedbackActivity.class);
        // Describes onClick (public, one View parameter, returns void) as a method-execution join
        // point.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.melveren.yongche.ui.setting.AppFeedbackActivity", "android.view.View", "arg0", "", "void"), 81);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appfeedback);
        LayoutHeightAdjuster.attach(findViewById(R.id.content));
        bindBackButton();
        initView();
        initData();
        initEvent();
    }

    private void bindBackButton() {
        // throttleFirst lets only the first tap in each two-second window through to finish.
        addDisposable(RxView.clicks(findViewById(R.id.back))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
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
        // This screen has no use for the right header icon, so it is removed from the layout with
        // GONE rather than just hidden.
        rightButton.setVisibility(View.GONE);
    }

    public void initEvent() {
        backButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Created before the switch so the finally block can pass it to the click aspect on every
        // path.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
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
        // app_type is always 1 from this screen. The content is sent exactly as typed, with no
        // length check, so an untouched field sends an empty string.
        request.setApp_type(1);
        request.setContent(feedbackEdit.getText().toString());
        showLoading();

        // The success object is cast to String, but its value is never read; handleResult only
        // hides the loading indicator, shows the thank-you toast and closes the screen.
        UserModel.getInstance().feedback(request, new ModelCallBack() {
            @Override
            public void error(int code, String msg) {
                // On failure no message is shown; the screen stays open and the typed text is
                // kept.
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
