/*
 * Shared response handling for network models: turns a Retrofit string response or a connection
 * failure into a DataResp that holds an error code, a message and the raw data field.
 * handleResponse checks the HTTP status and parses the body with getDataResp. It then passes the
 * code to handleAppException, which may clear the user and open the sign-in screen or show a
 * toast, and finally logs the result. Locally made failures use negative codes: -403 for an HTTP
 * error or empty body, -404 for a connection failure and -405 for malformed JSON. localErrorFilter
 * tells these apart from codes sent by the server.
 */
package com.melveren.yongche.model;

import retrofit2.Response;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.lifecycle.ActivityLifecycleManager;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.ResponseLogger;
import com.melveren.yongche.ui.authority.SignInActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseModel {

    /**
     * Prefix joined to each caller's tag for logging; a subclass passing
     * "BigCustomerModelconfirmJoin" logs under "Model--BigCustomerModelconfirmJoin".
     */
    public static final String TAG = "Model--";
    protected String networkErrorStr = "请求接口异常，可能是网络超时";

    /**
     * Keeps showError true, so toast-worthy server codes are always shown to the user on this
     * path.
     */
    protected DataResp<String> handleResponse(Response<String> apiResponse, String tag) {
        return handleResponse(apiResponse, tag, true);
    }

    /* ############################
       处理响应数据，根据code统一处理操作
    ############################ */
    public DataResp<String> handleResponse(Response<String> apiResponse, String tag, boolean showError) {
        // The result is never null: either the parsed body or a locally built -403 response, and
        // both are logged before being returned.
        DataResp<String> response = null;
        // isSuccessful is true only for 2xx statuses; a 500 reply skips body parsing and
        // handleAppException entirely and becomes code -403.
        if (apiResponse.isSuccessful()) {//请求成功
            response = getDataResp(apiResponse.body());
            // Runs before the caller sees the result, so a -999 redirect or an error toast has
            // already happened when the caller's callback fires.
            handleAppException(response.getErrCode(), response.getErrMsg(),showError);
        } else {
            response = new DataResp<String>();
            response.setErrCode(-403);
            response.setErrMsg("网络异常，请稍后重试");
        }
        ResponseLogger.logResponse(response, TAG + tag);
        return response;
    }

    /* ############################
         连接失败直接返回错误信息
     ############################ */
    protected DataResp<String> handleFailure(Throwable e, String tag) {
        // Maps every connection failure to -404 without inspecting the throwable, and does not
        // call handleAppException, so no toast or redirect is triggered.
        DataResp<String> response = new DataResp<String>();
        response.setErrCode(-404);
        response.setErrMsg("当前网络不可用，请检查你的网络设置");
        ResponseLogger.logResponse(response, TAG + tag);
        return response;
    }

    /**
     * Passes null as the second argument; the two-argument form does not read that argument.
     */
    protected DataResp<String> getDataResp(String data){
        return getDataResp(data,null);
    }

    /* ############################
         JSON字符串解析成DataResp
     ############################ */
    protected DataResp<String> getDataResp(String data,String new_car_order_id) {
        // Reads only the top-level "code", "msg" and "data" keys; "data" is kept as a string so
        // callers can parse it into their own types.
        DataResp<String> response;
        // A null or empty body is treated like an HTTP failure: code -403 with null data.
        if(!TextUtils.isEmpty(data)){
            int code = 0;
            String errMsg = null;
            String resultStr = null;
            try{
                JSONObject jsonObject = new JSONObject(data);
                // optInt falls back to 0 when "code" is missing or not numeric, so a JSON body
                // without a code counts as success.
                code = jsonObject.optInt("code");
                errMsg = jsonObject.optString("msg");
                resultStr = jsonObject.optString("data");
            }catch (JSONException e){
                // Malformed JSON yields code -405, and data stays null because parsing stopped
                // before the "data" read.
                code = -405;
                errMsg = "JSON解析异常";
                ThrowableExtension.printStackTrace(e);
            }
            response = new DataResp<String>();
            response.setErrCode(code);
            response.setErrMsg(errMsg);
            response.setData(resultStr);
        }else{
            response = new DataResp<String>();
            response.setErrCode(-403);
            response.setErrMsg("网络异常，请稍后重试");
            response.setData(null);
        }
        return response;
    }

    /* ############################
         过滤接口错误信息
     ############################ */
    protected boolean localErrorFilter(DataResp response) {
        // Returns true only for a non-null response whose code is none of the local codes -401,
        // -403, -404, -405 or -406. For example, -404 gives false while 3001 from the server gives
        // true.
        if (response == null) {
            return false;
        } else {
            int errCode = response.getErrCode();
            if (-403 != errCode &&
                    -404 != errCode &&
                    -406 != errCode &&
                    -401 != errCode &&
                    -405 != errCode){
                return true;
            }else{
                return false;
            }
        }
    }

    /**
     * Same as the three-argument form with showError true.
     */
    protected void handleAppException(int errCode,String errMsg){
        handleAppException(errCode,errMsg,true);
    }

    protected void handleAppException(int errCode,String errMsg,boolean showError){
        // Only -999, -1, 3001 and 10002 cause any action; every other code, including 0, passes
        // through silently.
        switch (errCode){
            case -999:
                // 会话过期：前台时清除用户并跳转登录页
                if (!ActivityLifecycleManager.getInstance().isBackground()) {
                    MainAppcation.getInstance().clearUser();
                    // No new sign-in screen is started while loginIsTop is true; clearUser has
                    // already run either way.
                    if(!MainAppcation.getInstance().loginIsTop){
                        Intent intent = new Intent(MainAppcation.getInstance(), SignInActivity.class);
                        // Starts from the top activity when there is one and falls back to the
                        // application context otherwise.
                        Activity activity = MainAppcation.getInstance().getTopActivity();
                        if(activity == null){
                            MainAppcation.getInstance().startActivity(intent);
                        }else{
                            activity.startActivity(intent);
                        }
                    }
                }
                break;
            // These three codes show the server's message as a toast unless the caller turned
            // showError off; the session-expiry branch above ignores showError.
            case -1:
            case 3001:
            case 10002:
                if(showError){
                    AppUtils2.showToast(errMsg);
                }
                break;
            default:
                break;
        }
    }

    /* ############################
                处理会话过期：清除用户信息并跳转登录页
     ############################ */
    protected void loginCatch(int checkCode){
        // Repeats the -999 branch of handleAppException for callers that hold only a code; any
        // other code, or an app in the background, does nothing.
        if (-999 == checkCode && !ActivityLifecycleManager.getInstance().isBackground()) {
            MainAppcation.getInstance().clearUser();
            if(!MainAppcation.getInstance().loginIsTop){
                Intent intent = new Intent(MainAppcation.getInstance(), SignInActivity.class);
                Activity activity = MainAppcation.getInstance().getTopActivity();
                if(activity == null){
                    MainAppcation.getInstance().startActivity(intent);
                }else{
                    activity.startActivity(intent);
                }
            }
        }
    }
}
