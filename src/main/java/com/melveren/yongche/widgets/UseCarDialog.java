/*
 * Places an order as soon as the dialog is shown and reports the outcome once the loading button
 * finishes. requestAddOrder is posted to the button so it runs after onCreate returns; it sets the
 * button to state 1 and then, from the model callback, to 2 on success or 3 on error. The response
 * or the error code and message are kept in fields between that callback and onFinish. onFinish,
 * registered as the button's finish listener, closes the dialog and forwards either the stored
 * response to event or the stored error to dialogP2Event.
 */
package com.melveren.yongche.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.PairCallback;
import com.melveren.yongche.callback.ValueCallback;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.OrderModel;
import com.melveren.yongche.model.request.AddUserOrderReq;
import com.melveren.yongche.model.response.UseCarResponse;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.widgets.loading.LoadingButton;

import java.util.Random;

public class UseCarDialog extends Dialog implements View.OnClickListener, LoadingButton.LoadingFinishListener {

    private Context context;
    private ValueCallback<UseCarResponse> event;
    private PairCallback<Integer, String> dialogP2Event;

    private TextView mTvTip;
    private LoadingButton mLoadingButton;
    private ImageView mClose;
    /**
     * Written by the success callback and read in onFinish.
     */
    private UseCarResponse mUseCarResponse;//服务器返回的

    private TextView mErrText;
    /**
     * Written by the error callback and read in onFinish; when param is null they are never set
     * and stay 0 and null.
     */
    private int mErrCode;
    private String mErrMsg;
    private AddUserOrderReq param;

    public UseCarDialog(@NonNull Context context, @NonNull AddUserOrderReq param, ValueCallback<UseCarResponse> event, PairCallback<Integer, String> dialogP2Event) {
        super(context, R.style.Dialog);
        this.context = context;
        this.param = param;
        this.event = event;
        this.dialogP2Event = dialogP2Event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_use_car, null);
        mClose = (ImageView) view.findViewById(R.id.iv_close);
        mClose.setOnClickListener(this);
        mTvTip = (TextView) view.findViewById(R.id.tv_tip);
        mErrText = (TextView) view.findViewById(R.id.tv_errmsg);
        // Shows one of four tips, chosen again each time the dialog is created.
        randomText(mTvTip);
        mLoadingButton = (LoadingButton) view.findViewById(R.id.loading_button);
        mLoadingButton.setLoadingFinishListener(this);
        setContentView(view);
        // Posting defers the request to the view's message queue, so it starts after the content
        // view is set and onCreate has returned.
        mLoadingButton.post(new Runnable() {
            @Override
            public void run() {
                requestAddOrder();
            }
        });

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Fixed width of 260 dp, converted to pixels.
            params.width = AppUtils2.dpToPx(260.0F);
            window.setAttributes(params);
        }
        // Back and outside taps are disabled, so the dialog cannot be closed by them while the
        // request runs.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void randomText(TextView tvTip) {
        Random random = new Random();
        // nextInt(100) gives 0 to 99, and each remainder mod 4 covers 25 of those values, e.g. 57
        // gives 1 and so the second tip.
        int num = random.nextInt(100);
        switch (num % 4) {
            case 0:
                tvTip.setText(R.string.usecar_tip_1);
                break;
            case 1:
                tvTip.setText(R.string.usecar_tip_2);
                break;
            case 2:
                tvTip.setText(R.string.usecar_tip_3);
                break;
            case 3:
                tvTip.setText(R.string.usecar_tip_4);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void requestAddOrder() {
        // Hides the close icon while the request runs; nothing in this class makes it visible
        // again.
        mClose.setVisibility(View.INVISIBLE);
        mLoadingButton.setState(1);
        // A null param shows a toast and moves the button to state 3 without calling the model.
        if (param == null) {
            Toast.makeText(context, "请求参数为空！", Toast.LENGTH_SHORT).show();
            mLoadingButton.setState(3);
            return;
        }
        OrderModel.getInstance().useCar(param, new ModelCallBack<UseCarResponse>() {
            @Override
            public void success(@NonNull UseCarResponse useCarResponse) {
                mUseCarResponse = useCarResponse;
                mLoadingButton.setState(2);
            }

            @Override
            public void error(int errCode, String errMsg) {
                mLoadingButton.setState(3);
                mErrCode = errCode;
                mErrMsg = errMsg;
                mErrText.setVisibility(View.VISIBLE);
                // Codes whose decimal text starts with "51", e.g. 5102, get a fixed message that
                // the vehicle did not respond; others, e.g. 4001, show errMsg, with null shown as
                // empty. A negative code such as -51 starts with "-" and so takes the errMsg path.
                String s = String.valueOf(errCode);
                if (TextUtils.isEmpty(s) || !s.startsWith("51")) {
                    mErrText.setText(ObjectUtils.nullToEmpty(errMsg));
                } else {
                    mErrText.setText("车辆未响应，换辆车试试吧");
                }

            }
        });
    }

    @Override
    public void onFinish(boolean success) {
        // Closes the dialog before handing the result on, for both outcomes.
        dismiss();
        if (success) {
            if (event != null) {
                event.onValue(mUseCarResponse);
            }
        } else {
            if (dialogP2Event != null) {
                dialogP2Event.onPair(mErrCode, mErrMsg);
            }
        }
    }
}
