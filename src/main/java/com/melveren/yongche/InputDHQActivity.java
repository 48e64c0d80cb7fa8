/*
 * Lets the user type a redeem code and submit it through UserMoneyModel. On success it opens
 * RedeemCouponsActivity with the response and the code, then clears the input. The back view
 * finishes the screen. Each onClick run builds a join point from the static part made when the
 * class loads, and hands it to the click aspect in a finally block, so tracking runs even when the
 * handler returns early or throws.
 */
package com.melveren.yongche;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserMoneyModel;
import com.melveren.yongche.model.request.Redeem_electronic_couponsRequest;
import com.melveren.yongche.model.response.ResponseUserCouponsList;
import com.melveren.yongche.tools.AppUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class InputDHQActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built once in the static initializer; onClick pairs it with this activity and the clicked
     * view on every call.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    private EditText exchangeCodeInput;

    static {
        initJoinPoints();
    }

    // Join point used by the click tracking aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("InputDHQActivity.java", InputDHQActivity.class);
        // The signature must describe the public void onClick(View) method so the aspect reports
        // the method that actually ran.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.melveren.yongche.InputDHQActivity", "android.view.View", "v", "", "void"), 64);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputdhq);
        setupTitleBar();
        initView();
    }

    private void setupTitleBar() {
        // throttleFirst keeps only the first back click in each two-second window, so rapid taps
        // call finish once; the subscription is registered with the base class through
        // addDisposable.
        addDisposable(RxView.clicks(findViewById(R.id.back)).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        InputDHQActivity.this.finish();
                    }
                }));
        ((TextView) findViewById(R.id.title)).setText("兑换券");
    }

    public void initView() {
        this.exchangeCodeInput = (EditText) findViewById(R.id.duihuanma);
        ImageView dhqImage = (ImageView) findViewById(R.id.duihuan);
        // Only the redeem image is wired to this listener; the text input has none.
        dhqImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            try {
                switch (v.getId()) {
                    case R.id.duihuan:
                        // An empty input stops here with a toast and sends no request;
                        // whitespace-only text is not empty and passes.
                        if (this.exchangeCodeInput.getText().toString().equals("")) {
                            AppUtils2.showToast("请输入电子兑换码");
                            return;
                        }
                        Redeem_electronic_couponsRequest request = new Redeem_electronic_couponsRequest();
                        // The code is read again in the success callback, so the input must still
                        // hold it when the response arrives.
                        request.setRedeem_code(this.exchangeCodeInput.getText().toString());
                        showLoading();
                        UserMoneyModel.getInstance().redeemElectronicCoupons(request, new ModelCallBack<ResponseUserCouponsList>() {
                            @Override
                            public void success(ResponseUserCouponsList response) {
                                handleCoupons(response);
                            }

                            // Hides the loading view, then passes the response under "bean" and
                            // the code under "redeem_code"; the input is cleared only after the
                            // code has been copied into the intent.
                            public void handleCoupons(ResponseUserCouponsList response) {
                                InputDHQActivity.this.hideLoading();
                                Intent intent = new Intent(InputDHQActivity.this.getApplicationContext(), RedeemCouponsActivity.class);
                                intent.putExtra("bean", response);
                                intent.putExtra("redeem_code", InputDHQActivity.this.exchangeCodeInput.getText().toString());
                                InputDHQActivity.this.exchangeCodeInput.setText("");
                                InputDHQActivity.this.startActivity(intent);
                            }

                            @Override
                            public void error(int code, String err) {
                                // On failure only the loading view is hidden; the input keeps the
                                // code so the user can retry.
                                InputDHQActivity.this.hideLoading();
                            }
                        });
                        return;
                    default:
                        return;
                }
            } finally {
                // Runs after the early returns and after the request is sent alike, so each click
                // on the redeem image is reported to the aspect once.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves the method unwrapped through rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
