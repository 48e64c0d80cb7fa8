/*
 * Receives the result of a WeChat pay request and hands it to the app's pay callback. onCreate
 * builds an IWXAPI for the pay app id and passes the launch intent to handleIntent, and
 * onNewIntent does the same for later intents; the SDK then calls back onReq or onResp on this
 * instance. onResp maps the response's error code to a success or a failure message on the
 * callback held by PayManager, and on success it also posts a PayMessage on the default EventBus.
 * The activity finishes after every response.
 */
package com.melveren.yongche.hcd.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melveren.yongche.app.AppConstants;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.message.PayMessage;
import com.melveren.yongche.pay.PayCallback;
import com.melveren.yongche.pay.PayManager;
import com.melveren.yongche.tools.Logger;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {


    public static  int currentStatus;

    public static final int LONGYUYUE = 1 ;

    public static final int LONGRERENT = 2 ;

    public static final int FENSHIHC = 4 ;

    public static final int WALLET = 5 ;

    public static final int PILE = 6 ;

    public static final int WZ = 7 ;

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(WXPayEntryActivity.this, AppConstants.WX_PAY_APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before that intent is handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.log("wxzf",baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.log("wxzf",baseResp.toString());
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            // Code 0 is success, -1 reports a payment failure and -2 a user cancel; any other code
            // reports a failure with an empty message.
            if (baseResp.errCode == 0){
                PayCallback callback = PayManager.getInstance().getCallback();
                if (callback != null) {
                    callback.onSuccess();
                }

                // Only the success path posts a PayMessage, so EventBus subscribers get no event
                // for failures or cancels.
                org.greenrobot.eventbus.EventBus.getDefault().post(new PayMessage(true));

            } else if (baseResp.errCode == -1) {
                PayCallback callback = PayManager.getInstance().getCallback();
                if (callback != null) {
                    callback.onFailure("支付失败");
                }
            }else if (baseResp.errCode == -2){
                PayCallback callback = PayManager.getInstance().getCallback();
                if (callback != null) {
                    callback.onFailure("用户已取消");
                }
            }else{
                PayCallback callback = PayManager.getInstance().getCallback();
                if (callback != null) {
                    callback.onFailure("");
                }
            }
        } else {
            // A response of any other type is also reported to the pay callback as a failure with
            // an empty message.
            PayCallback callback = PayManager.getInstance().getCallback();
            if (callback != null) {
                callback.onFailure("");
            }
        }
        finish();
    }
}
