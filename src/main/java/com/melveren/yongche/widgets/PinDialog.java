/*
 * Collects a six-character PIN behind six masked boxes, encrypts it, submits the order request
 * carried by PinEvent, and reports the result to the caller. A hidden EditText holds the input,
 * and afterTextChanged mirrors its length into the boxes; on the sixth character it hides the
 * keyboard and calls userCarByPin. That method picks the short-time or the big-customer request by
 * pin type. The model callback then either dismisses the dialog and calls successEvent or
 * errorEvent, or clears the input, shows the error and shakes the boxes for another try. A
 * LoadingDialog covers each request.
 */
package com.melveren.yongche.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.callback.PairCallback;
import com.melveren.yongche.message.PinEvent;
import com.melveren.yongche.model.CarModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.OrderModel;
import com.melveren.yongche.model.request.AddUserOrderReq;
import com.melveren.yongche.model.request.Big_customer_rent_carRequest;
import com.melveren.yongche.model.response.BaseResp;
import com.melveren.yongche.model.response.BigCustomerOrderBean;
import com.melveren.yongche.model.response.UseCarResponse;
import com.melveren.yongche.tools.DesCipher;
import com.melveren.yongche.ui.setting.ResetPinActivity;

public class PinDialog extends Dialog implements TextWatcher, View.OnClickListener {

    private Context mContext;
    private LinearLayout container;
    private EditText edittext;
    private TextView rectangle1, rectangle2, rectangle3, rectangle4, rectangle5, rectangle6,pinError,pinForget;

    /**
     * Supplies the pin type and the prebuilt request; its pin type is also passed back as the
     * first value of both callbacks.
     */
    private PinEvent mPinEvent;
    /**
     * Receives (pinType, data): the BigCustomerOrderBean for type 2 and null for type 1.
     */
    private PairCallback<Integer, Object> successEvent;
    /**
     * Receives (pinType, BaseResp built from the error code and message). Only big-customer errors
     * other than the wrong-PIN message reach it.
     */
    private PairCallback<Integer, BaseResp> errorEvent;
    /**
     * Created on the first submit and reused for later ones.
     */
    private LoadingDialog mLoadingDialog;


    public PinDialog(@NonNull Context context, @NonNull PinEvent pinEvent, PairCallback<Integer, Object> success, PairCallback<Integer, BaseResp> error) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.mPinEvent = pinEvent;
        this.successEvent = success;
        this.errorEvent = error;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(mContext).inflate(R.layout.pin_view, null);

        this.container = (LinearLayout) view.findViewById(R.id.ll_container);
        this.edittext = (EditText) view.findViewById(R.id.edit);
        this.rectangle1 = (TextView) view.findViewById(R.id.tv_rectangle_1);
        this.rectangle2 = (TextView) view.findViewById(R.id.tv_rectangle_2);
        this.rectangle3 = (TextView) view.findViewById(R.id.tv_rectangle_3);
        this.rectangle4 = (TextView) view.findViewById(R.id.tv_rectangle_4);
        this.rectangle5 = (TextView) view.findViewById(R.id.tv_rectangle_5);
        this.rectangle6 = (TextView) view.findViewById(R.id.tv_rectangle_6);

        pinError = (TextView) view.findViewById(R.id.tv_pin_error);
        pinForget = (TextView) view.findViewById(R.id.tv_forget_pin);

        // All typing goes to the single EditText. The six boxes only display the masked input and,
        // when tapped, reopen the keyboard.
        this.edittext.addTextChangedListener(this);
        this.rectangle1.setOnClickListener(this);
        this.rectangle2.setOnClickListener(this);
        this.rectangle3.setOnClickListener(this);
        this.rectangle4.setOnClickListener(this);
        this.rectangle5.setOnClickListener(this);
        this.rectangle6.setOnClickListener(this);
        pinForget.setOnClickListener(this);

        // The error text stays hidden until a request fails.
        pinError.setVisibility(View.GONE);
        setContentView(view);

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            params.width = (int) (dm.widthPixels * 0.8);
            window.setAttributes(params);
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
            // Asks for the keyboard to be visible when the window gains focus, and the call below
            // also shows it for the EditText right away.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            showSoftInputFromWindow(this.edittext);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit hides the previous error, including the clear that the code performs after a
        // failed request.
        this.pinError.setVisibility(View.GONE);
        String text = s.toString();

        // Marks the first min(length, 6) boxes; for example, "123" puts * in boxes 1 to 3.
        for (int i = 0, length = text.length(); i < length; i++) {
            switch (i) {
                case 0:
                    this.rectangle1.setText("*");
                    break;
                case 1:
                    this.rectangle2.setText("*");
                    break;
                case 2:
                    this.rectangle3.setText("*");
                    break;
                case 3:
                    this.rectangle4.setText("*");
                    break;
                case 4:
                    this.rectangle5.setText("*");
                    break;
                case 5:
                    this.rectangle6.setText("*");
                    break;
                default:
                    break;
            }
        }

        // Then blanks the boxes past the current length so that deletions show: length 3 clears
        // boxes 4 to 6. Length 6 submits at once, and a length above 6 changes nothing here.
        switch (text.length()) {
            case 0:
                this.rectangle6.setText("");
                this.rectangle5.setText("");
                this.rectangle4.setText("");
                this.rectangle3.setText("");
                this.rectangle2.setText("");
                this.rectangle1.setText("");
                break;
            case 1:
                this.rectangle6.setText("");
                this.rectangle5.setText("");
                this.rectangle4.setText("");
                this.rectangle3.setText("");
                this.rectangle2.setText("");
                break;
            case 2:
                this.rectangle6.setText("");
                this.rectangle5.setText("");
                this.rectangle4.setText("");
                this.rectangle3.setText("");
                break;
            case 3:
                this.rectangle6.setText("");
                this.rectangle5.setText("");
                this.rectangle4.setText("");
                break;
            case 4:
                this.rectangle6.setText("");
                this.rectangle5.setText("");
                break;
            case 5:
                this.rectangle6.setText("");
                break;
            case 6:
                hideKeyBoard();
                // Reaching six characters is the only submit trigger; there is no confirm button.
                userCarByPin();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rectangle_1:
                showSoftInputFromWindow(this.edittext);
                break;
            case R.id.tv_rectangle_2:
                showSoftInputFromWindow(this.edittext);
                break;
            case R.id.tv_rectangle_3:
                showSoftInputFromWindow(this.edittext);
                break;
            case R.id.tv_rectangle_4:
                showSoftInputFromWindow(this.edittext);
                break;
            case R.id.tv_rectangle_5:
                showSoftInputFromWindow(this.edittext);
                break;
            case R.id.tv_rectangle_6:
                showSoftInputFromWindow(this.edittext);
                break;
            // Opens the reset screen through the dialog's context and leaves the dialog open; the
            // Intent is built with the application instance.
            case R.id.tv_forget_pin: {
                Intent boltPass = new Intent(MainAppcation.getInstance(), ResetPinActivity.class);
                mContext.startActivity(boltPass);
            }
            break;
            default:
                break;
        }
    }

    /**
     * The field is made focusable in touch mode and focused before the input method is asked to
     * show, because showSoftInput acts on the focused view.
     */
    private void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * Shakes the box row: 100 ms from 0 to -25 px, repeated 3 times in reverse. That makes 4
     * passes over 400 ms, ending back at 0 because the passes alternate out and back.
     */
    private void showWave(){
        // 左右晃动的动画
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -25, 0, 0);
        // 动画插值器
        translateAnimation.setInterpolator(new OvershootInterpolator());
        // 持续时间
        translateAnimation.setDuration(100);
        // 动画重复次数
        translateAnimation.setRepeatCount(3);
        // 动画模式，夹在开始和结束之间可以产生反转效果
        translateAnimation.setRepeatMode(Animation.REVERSE);
        // 设置动画播放
        container.startAnimation(translateAnimation);
    }

    /**
     * Shows the loading dialog, then puts the encrypted PIN from the EditText onto the request
     * held by mPinEvent and sends it. Only pin types 1 and 2 send a request.
     */
    public void userCarByPin() {

        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.show();

        int pinType = mPinEvent.getPinType();

        // 1: short-time rental, 2: big customer rental
        if (pinType == 1) {
            AddUserOrderReq request = mPinEvent.getShortRequest();
            // The raw PIN goes through DesCipher.encrypt before it is set on the request.
            request.setUser_pin(DesCipher.encrypt(edittext.getText().toString()));
            requestShortTime(request);

        } else if (pinType == 2) {

            Big_customer_rent_carRequest request = mPinEvent.getBigCustomerRequest();
            request.setUser_pin(DesCipher.encrypt(edittext.getText().toString()));
            requestBigCustomerUseCar(request);
        }
    }

    private void requestBigCustomerUseCar(Big_customer_rent_carRequest request) {

        CarModel.getInstance().bigCustomerRentCar(request, new ModelCallBack<BigCustomerOrderBean>() {
            @Override
            public void success(@NonNull BigCustomerOrderBean data) {

                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                // Both the loading dialog and the PIN dialog close before the caller is told of
                // success.
                dismiss();

                if (successEvent != null) {
                    successEvent.onPair(mPinEvent.getPinType(),data);
                }
            }

            @Override
            public void error(int errorCode,String errorMsg) {

                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }

                // Only this exact server message counts as a wrong PIN that allows a retry. Any
                // other error closes the dialog and goes to errorEvent.
                if("用户用车密码不正确".equals(errorMsg)){
                    // Clearing the text fires afterTextChanged with length 0, which blanks the
                    // boxes and hides pinError. Making pinError visible must come after this, or
                    // it would be hidden again.
                    edittext.setText("");
                    rectangle1.setText("");
                    rectangle2.setText("");
                    rectangle3.setText("");
                    rectangle4.setText("");
                    rectangle5.setText("");
                    rectangle6.setText("");

                    pinError.setVisibility(View.VISIBLE);
                    showWave();
                }else {

                    dismiss();
                    if (errorEvent != null) {
                        // The error is wrapped in a new BaseResp carrying the code and message, so
                        // the caller receives a single object.
                        BaseResp baseResp = new BaseResp();
                        baseResp.setErrCode(errorCode);
                        baseResp.setErrMsg(errorMsg);
                        errorEvent.onPair(mPinEvent.getPinType(), baseResp);
                    }
                }
            }
        });
    }

    private void requestShortTime(AddUserOrderReq request) {
        OrderModel.getInstance().useCar(request, new ModelCallBack<UseCarResponse>() {
            @Override
            public void success(@NonNull UseCarResponse data) {

                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }

                dismiss();
                if (successEvent != null) {
                    // Short-time success passes null data, so only the pin type tells the caller
                    // which path ran.
                    successEvent.onPair(mPinEvent.getPinType(), null);
                }
            }

            @Override
            public void error(int errorCode,String errorMsg) {

                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }

                // Unlike the big-customer path, every short-time error allows a retry: the dialog
                // stays open, the input is cleared and the server message is shown.
                edittext.setText("");
                rectangle1.setText("");
                rectangle2.setText("");
                rectangle3.setText("");
                rectangle4.setText("");
                rectangle5.setText("");
                rectangle6.setText("");

                pinError.setVisibility(View.VISIBLE);

                if(!TextUtils.isEmpty(errorMsg)){
                    pinError.setText(errorMsg);
                }else {
                    // An empty message leaves the error line visible but blank.
                    pinError.setText("");
                }
                showWave();
            }
        });
    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, and it is called only while the
        // input method is active.
        if (imm.isActive()) {
            imm.toggleSoftInput(1, InputMethodManager.HIDE_NOT_ALWAYS);//没显示则显示
        }
    }


}
