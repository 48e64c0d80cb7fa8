/*
 * Singleton that starts WeChat and Alipay payments and hands their results to caller listeners. A
 * WeChat payment copies the server-signed response into a PayReq and sends it through the WeChat
 * SDK. If WeChat is not installed, it fails at once through the PayCallback, which is kept in a
 * field that getCallback exposes. An Alipay payment runs PayTask.pay inside a runnable given to
 * ExecutorManager and posts the raw result to handler, which maps the status to a
 * PayResultListener call. Each new payment overwrites the stored callback or listener, so a
 * pending Alipay result reaches the most recent listener. onPaySuccess shows a toast and refreshes
 * screens chosen by WXPayEntryActivity.currentStatus.
 */
package com.melveren.yongche.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melveren.yongche.PayActivity;
import com.melveren.yongche.WalletRechargeActivity;
import com.melveren.yongche.app.AppConstants;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.hcd.wxapi.WXPayEntryActivity;
import com.melveren.yongche.model.response.ResponseWXpaysign;
import com.melveren.yongche.task.ExecutorManager;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.ui.myinfo.MyWalletActivity;
import com.melveren.yongche.ui.usecar.ShortTimeOrderPayActivity;
import com.melveren.yongche.widgets.LoadingDialog;

public class PayManager implements PayService {

    /**
     * Created lazily by getInstance; every caller shares its callback, resultListener and handler.
     */
    private static PayManager instance;
    private PayCallback callback;
    private PayResultListener resultListener;

    /**
     * Built with the no-argument constructor, the handler binds to the Looper of the thread that
     * first calls getInstance, and Alipay results are handled on that thread. That thread must
     * have a Looper, or constructing the handler throws.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            // msg.obj carries the string returned by PayTask.pay, from which PayResult is built
            // and then queried for its status.
            PayResult result = new PayResult((String) msg.obj);
            String resultStatus = result.getResultStatus();
            // resultStatus 为“9000”代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // Every branch null-checks resultListener, so a payment started with a null
                // listener finishes without any callback.
                if (resultListener != null) {
                    resultListener.onSuccess();
                }
            } else {
                // Codes other than 9000 map to failure messages: 4000 is order payment failed,
                // 8000 still processing, 6001 cancelled, 6002 network error, and any other code a
                // generic payment failure.
                if (TextUtils.equals(resultStatus, "4000")) {
                    if (resultListener != null) {
                        resultListener.onFailure("订单支付失败");
                    }
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    if (resultListener != null) {
                        resultListener.onFailure("正在处理中");
                    }
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    if (resultListener != null) {
                        resultListener.onFailure("支付已取消");
                    }
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    if (resultListener != null) {
                        resultListener.onFailure("网络连接出错");
                    }
                } else {
                    // 其他值判断为支付失败
                    if (resultListener != null) {
                        resultListener.onFailure("支付失败");
                    }
                }
            }
        }

        ;
    };


    private PayManager() {

    }

    public static PayManager getInstance() {
        // Double-checked: the outer test skips locking once the instance exists, and the inner
        // test stops a thread that waited on the lock from building a second one.
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the PayCallback stored by the most recent WeChat payment, or null before any.
     */
    public PayCallback getCallback() {
        return this.callback;
    }

    /**
     * 微信支付
     */
    public void payWithWeChat(Context context, ResponseWXpaysign response, final @NonNull PayCallback callback) {
        payWithWeChatDialog(context, response, callback, null);
    }

    public void payWithWeChatDialog(Context context, ResponseWXpaysign response, final @NonNull PayCallback callback, LoadingDialog payDialog) {
        // Both branches leave this.callback equal to the argument, replacing whatever an earlier
        // payment stored.
        if (callback == null) {
            this.callback = null;
        } else {
            this.callback = callback;
        }
        // The API object is created without an app id and then registered with the one from the
        // server response.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(response.appid);
        PayReq req = new PayReq();
        req.appId = response.appid;
        // Storing the app id globally before the install check lets isWeChatInstalled register
        // with this response's id.
        AppConstants.WX_PAY_APP_ID = response.appid;
        req.partnerId = response.partnerid;
        req.prepayId = response.prepayid;
        // The only request field that is a constant rather than copied from the response.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = response.noncestr;
        req.timeStamp = response.timestamp;
        req.sign = response.sign;
        // Only the not-installed path reports back from this method; after sendReq it delivers no
        // result itself.
        if (isWeChatInstalled(context)) {
            api.sendReq(req);
        } else {
            // The caller hears the failure and shows its message.
            if (null != payDialog && payDialog.isShowing()) {
                payDialog.dismiss();
            }
            // Called on the argument, not the stored field, after any showing loading dialog is
            // closed.
            callback.onFailure("未安装微信");
        }
    }

    /**
     * 微信 是否安装
     */
    public boolean isWeChatInstalled(Context context) {
        // Builds a fresh API object on each call, registered with whatever
        // AppConstants.WX_PAY_APP_ID holds at that moment.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(AppConstants.WX_PAY_APP_ID);
        return api.isWXAppInstalled();
    }

    /**
     * 支付宝支付
     */
    public void payWithAlipay(final Activity activity,
                              final String param, final @NonNull PayResultListener callback) {
        if (callback == null) {
            this.resultListener = null;
        } else {
            this.resultListener = callback;
        }
        // PayTask.pay returns only when the Alipay flow finishes, so it is wrapped in a runnable
        // for ExecutorManager rather than called directly.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(param, true);

                // The result travels back as a Message, so the listener runs on the handler's
                // thread, not the executor's.
                Message msg = new Message();

                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        ExecutorManager.getInstance().execute(payRunnable);
    }


    public void onPaySuccess() {
        AppUtils2.showToast("支付成功");
        // Statuses 4, 5 and 7 each refresh two screens with argument 0; for example, status 7
        // notifies MyWalletActivity and WalletRechargeActivity. Any other value only shows the
        // toast.
        switch (WXPayEntryActivity.currentStatus) {
            case 4:
                MainAppcation.getInstance().notifyDataSetChanged(ShortTimeOrderPayActivity.class, 0);
                MainAppcation.getInstance().notifyDataSetChanged(PayActivity.class, 0);
                break;
            case 5:
                MainAppcation.getInstance().notifyDataSetChanged(MyWalletActivity.class, 0);
                MainAppcation.getInstance().notifyDataSetChanged(PayActivity.class, 0);
                break;
            case 7:
                MainAppcation.getInstance().notifyDataSetChanged(MyWalletActivity.class, 0);
                MainAppcation.getInstance().notifyDataSetChanged(WalletRechargeActivity.class, 0);
                break;
        }
    }

}
