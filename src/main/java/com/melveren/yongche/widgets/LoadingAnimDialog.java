/*
 * A non-cancelable dialog with a spinning loading view that runs one of two TimeShareModel
 * requests as soon as it is created. The constructor used decides the flow: start-using fills
 * request/event/successNotification, and return-car fills rerurnRequest/returnEvent. On success
 * the loading view's finish() is called, and the result-animation listener then dismisses the
 * dialog and reports the value. On error the dialog dismisses at once and calls errorEvent. While
 * the dialog is showing, MtHandler rotates the tip text every 2 seconds through six strings.
 */
package com.melveren.yongche.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.PairCallback;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.callback.ValueCallback;
import com.melveren.yongche.common.widgets.whirlloadingview.WhirlLoadingView;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.TimeShareModel;
import com.melveren.yongche.model.request.TSStartUsingRequest;
import com.melveren.yongche.model.request.TimeShareReturnRequest;
import com.melveren.yongche.model.response.TimeShareOrderInfo;
import com.melveren.yongche.model.response.TimeShareReturnResponse;
import com.melveren.yongche.tools.AppUtils2;

import java.lang.ref.WeakReference;

/**
 * 时租开仓操作弹窗
 */

public class LoadingAnimDialog extends Dialog {
    private Activity mActivity;

    private WhirlLoadingView mWhirlLoadingView;
    private TextView mTvTip;
    /**
     * Created on the first show() and reused after that; it is held through a weak reference so
     * queued messages do not keep the dialog alive.
     */
    private MtHandler mHandler;
    private TSStartUsingRequest request;
    private ValueCallback<TimeShareOrderInfo> event;
    private PairCallback<Integer, String> errorEvent;
    private SimpleCallback successNotification;

    private ValueCallback<TimeShareReturnResponse> returnEvent;
    private TimeShareReturnRequest rerurnRequest;
    /**
     * Filled by the return-car success callback and read later by the animation listener, so it is
     * set before finish() is called.
     */
    private TimeShareReturnResponse mReturnResponse;

    /**
     * Starts at 1 because onCreate already shows tip 0, so the first timed tick moves on to tip 1.
     */
    private int tipPointer = 1;

    /**
     * Start-using flow: rerurnRequest stays null, so executeLoading takes the request branch.
     */
    public LoadingAnimDialog(@NonNull Activity activity, TSStartUsingRequest request, ValueCallback<TimeShareOrderInfo> event, PairCallback<Integer, String> errorEvent, SimpleCallback successNotification) {
        super(activity, R.style.Dialog);
        this.mActivity = activity;
        this.request = request;
        this.event = event;
        this.errorEvent = errorEvent;
        this.successNotification = successNotification;
    }

    /**
     * Return-car flow: request and event stay null, so the listener reports through returnEvent
     * and successNotification is never used.
     */
    public LoadingAnimDialog(@NonNull Activity activity, TimeShareReturnRequest request, ValueCallback<TimeShareReturnResponse> event, PairCallback<Integer, String> errorEvent) {
        super(activity, R.style.Dialog);
        this.mActivity = activity;
        this.rerurnRequest = request;
        this.returnEvent = event;
        this.errorEvent = errorEvent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressLint("InflateParams") View mView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_loading_anim, null);
        mWhirlLoadingView = (WhirlLoadingView) mView.findViewById(R.id.whirlLoadingView);
        mWhirlLoadingView.setResultAnimListener(new WhirlLoadingView.OnResultAnimListener() {
            @Override
            public void onAnimFinish() {
                // In the start-using flow event gets null and not the response string; that check
                // comes first, so returnEvent is reached only when event is null.
                dismiss();
                if (event != null) {
                    event.onValue(null);
                } else if (returnEvent != null) {
                    returnEvent.onValue(mReturnResponse);
                }

            }
        });
        mTvTip = (TextView) mView.findViewById(R.id.tvTip);
        randomText(0);
        setContentView(mView);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = mActivity.getResources().getDisplayMetrics();
            // The width is set to a fixed 260dp; the DisplayMetrics value d is not used.
            lp.width = AppUtils2.dpToPx(260.0F); // 宽度
            dialogWindow.setAttributes(lp);
        }
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        // The network call starts inside onCreate, so it runs the first time the dialog is shown.
        executeLoading();
    }

    private void executeLoading() {
        if (request != null) {
            TimeShareModel.getInstance().startUsing(request, new ModelCallBack<String>() {
                @Override
                public void success(String data) {
                    // The value is not reported here; the listener set in onCreate is where the
                    // dialog dismisses and event is called, while successNotification fires right
                    // away.
                    mWhirlLoadingView.finish();
                    if (successNotification != null) {
                        successNotification.onDone();
                    }

                }

                @Override
                public void error(int errorCode, String message) {
                    // On failure the animation is skipped; the dialog closes first and then passes
                    // the code and message on.
                    dismiss();
                    if (errorEvent != null) {
                        errorEvent.onPair(errorCode, message);
                    }
                }
            });
        } else if (rerurnRequest != null) {
            // The time sign is stamped just before sending, so it reflects the moment of this
            // call.
            rerurnRequest.setTimeSign(System.currentTimeMillis());
            TimeShareModel.getInstance().returnCar(rerurnRequest, new ModelCallBack<TimeShareReturnResponse>() {
                @Override
                public void success(TimeShareReturnResponse data) {
                    mReturnResponse = data;
                    mWhirlLoadingView.finish();
                }

                @Override
                public void error(int errorCode, String message) {
                    dismiss();
                    if (errorEvent != null) {
                        errorEvent.onPair(errorCode, message);
                    }
                }
            });
        }
    }

    //加载时显示的广告语
    private void randomText(int pointer) {
        // Maps indexes 0 to 5 to the six tip strings; anything else falls back to the first.
        switch (pointer) {
            case 0:
                mTvTip.setText(R.string.usecar_tip_1);
                break;
            case 1:
                mTvTip.setText(R.string.usecar_tip_2);
                break;
            case 2:
                mTvTip.setText(R.string.usecar_tip_3);
                break;
            case 3:
                mTvTip.setText(R.string.usecar_tip_4);
                break;
            case 4:
                mTvTip.setText(R.string.usecar_tip_5);
                break;
            case 5:
                mTvTip.setText(R.string.usecar_tip_6);
                break;
            default:
                mTvTip.setText(R.string.usecar_tip_1);
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        if (mHandler == null) {
            mHandler = new MtHandler(this);
        }
        // Message 37 starts a chain in which each handled message queues the next one 2000 ms
        // later; each call to show() adds another delayed message.
        mHandler.sendEmptyMessageDelayed(37, 2000);
    }

    private static class MtHandler extends Handler {

        WeakReference<LoadingAnimDialog> mWeakReference;

        MtHandler(LoadingAnimDialog dialog) {
            mWeakReference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoadingAnimDialog loadingAnimDialog = mWeakReference.get();
            // The chain ends once the dialog is collected or no longer showing, because no further
            // message is queued.
            if (loadingAnimDialog != null && loadingAnimDialog.isShowing()) {
                // Example: the pointer runs 1 to 5 over five ticks; at 6 it wraps to 0, so tip 0
                // shows again and the cycle repeats.
                if (loadingAnimDialog.tipPointer > 5) {
                    loadingAnimDialog.tipPointer = 0;
                }
                loadingAnimDialog.randomText(loadingAnimDialog.tipPointer);
                loadingAnimDialog.tipPointer++;
                loadingAnimDialog.mHandler.sendEmptyMessageDelayed(37, 2000);
            }

        }
    }
}
