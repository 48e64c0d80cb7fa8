/*
 * Singleton model that sends each big-customer request through ApiManager's big-customer service
 * and reports the outcome to a ModelCallBack. Every method follows the same path:
 * ApiUtils.getParams turns the request object into a string map, the call is enqueued, and
 * BaseModel converts the reply into a DataResp. Code 0 means success, and the data field is then
 * either passed on as a string or parsed with fastjson into a response class. Any other code, and
 * every connection failure, goes to callBack.error with that code and message. BaseModel side
 * effects such as the session-expiry redirect or an error toast happen before the callback runs.
 */
package com.melveren.yongche.model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.alibaba.fastjson.JSON;
import com.melveren.yongche.model.api.ApiManager;
import com.melveren.yongche.model.api.ApiUtils;
import com.melveren.yongche.model.request.Apply_big_customerRequest;
import com.melveren.yongche.model.request.BaseRequest;
import com.melveren.yongche.model.request.Big_customerSubscribeRequest;
import com.melveren.yongche.model.request.Big_customer_pay_order_infoRequest;
import com.melveren.yongche.model.request.Cancel_subscribeRequest;
import com.melveren.yongche.model.request.Confirm_joinRequest;
import com.melveren.yongche.model.request.Confirm_quitRequest;
import com.melveren.yongche.model.request.Get_big_customer_infoRequest;
import com.melveren.yongche.model.response.DaKeHuYuYueBean;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.ResponseBigCustomerInfo;
import com.melveren.yongche.model.response.ResponseBigCustomerInviteInfo;

import java.util.HashMap;

public class BigCustomerModel extends BaseModel {
    
    /**
     * Hides BaseModel.TAG inside this class only; BaseModel still adds its own prefix, so log tags
     * look like "Model--BigCustomerModelsubscribe".
     */
    private static final String TAG = "BigCustomerModel";

    /**
     * Set lazily by getInstance.
     */
    public static BigCustomerModel instance;

    /**
     * Double-checked creation: the unsynchronized first check skips locking once the instance
     * exists, and the check inside the lock stops two threads from each creating one.
     */
    public static BigCustomerModel getInstance(){
        if(instance == null){
            synchronized (BigCustomerModel.class){
                if(instance == null){
                    instance = new BigCustomerModel();
                }
            }
        }
        return instance;
    }

    /**
     * Sends only the common fields of a plain BaseRequest; a successful reply's data is parsed
     * into ResponseBigCustomerInviteInfo.
     */
    public void getBigCustomerInviteInfo(ModelCallBack<ResponseBigCustomerInviteInfo> callBack){

        BaseRequest baseRequest = new BaseRequest();
        // The map built here is the whole parameter set for the call, so any field that getParams
        // does not emit is not sent.
        HashMap<String,String> hashMap = ApiUtils.getParams(baseRequest);

        ApiManager.getBigCustomerService()
                .getBigCustomerInviteInfo(hashMap)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {

                        // Uses showError true, so codes -1, 3001 and 10002 show a toast and also
                        // reach callBack.error below.
                        DataResp<String> dataResp = handleResponse(apiResponse,TAG + "getBigCustomerInviteInfo");
                        // Only 0 counts as success; because a body without "code" parses as 0, it
                        // also lands here.
                        if(dataResp.getErrCode() == 0){

                            // If the data field cannot be mapped, fastjson's exception is raised
                            // inside this callback rather than reported through callBack.error.
                            ResponseBigCustomerInviteInfo resp = JSON.parseObject(dataResp.getData(), ResponseBigCustomerInviteInfo.class);
                            callBack.success(resp);
                        }else{
                            // Receives server codes as well as the local -403 and -405 codes
                            // produced by BaseModel.
                            callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> apiCall, Throwable throwable) {
                        // Every connection-level failure reaches the caller as -404 with a fixed
                        // message.
                        DataResp<String> errorResp = handleFailure(throwable, TAG + "getBigCustomerInviteInfo");
                        callBack.error(errorResp.getErrCode(), errorResp.getErrMsg());
                    }
                });

    }

    /**
     * On success the raw data string is passed to the caller unparsed.
     */
    public void applyBigCustomer(Apply_big_customerRequest request,ModelCallBack<String> callBack){

        // The subclass request is widened to BaseRequest only for getParams; the map comes from
        // the object itself, so subclass fields can still be included.
        BaseRequest baseRequest = request;
        HashMap<String,String> hashMap = ApiUtils.getParams(baseRequest);

        ApiManager.getBigCustomerService()
                .applyBigCustomer(hashMap)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {

                        DataResp<String> dataResp = handleResponse(apiResponse,TAG + "applyBigCustomer");
                        if(dataResp.getErrCode() == 0){
                            callBack.success(dataResp.getData());
                        }else{
                            callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<String> apiCall, Throwable throwable) {
                        DataResp<String> errorResp = handleFailure(throwable, TAG + "applyBigCustomer");
                        callBack.error(errorResp.getErrCode(), errorResp.getErrMsg());
                    }
                });


    }

    /**
     * Same flow as applyBigCustomer; success hands over the raw data string.
     */
    public void confirmJoin(Confirm_joinRequest request,ModelCallBack<String> callBack){

        BaseRequest baseRequest = request;
        HashMap<String,String> hashMap = ApiUtils.getParams(baseRequest);
        
        ApiManager.getBigCustomerService()
                .confirmJoin(hashMap)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {

                        DataResp<String> dataResp = handleResponse(apiResponse,TAG + "confirmJoin");
                        if(dataResp.getErrCode() == 0){
                            callBack.success(dataResp.getData());
                        }else{
                            callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<String> apiCall, Throwable throwable) {
                        DataResp<String> errorResp = handleFailure(throwable, TAG + "confirmJoin");
                        callBack.error(errorResp.getErrCode(), errorResp.getErrMsg());
                    }
                });


    }

    /**
     * Sends the caller's request and parses a successful data field into ResponseBigCustomerInfo.
     */
    public void getBigCustomerInfo(Get_big_customer_infoRequest request, ModelCallBack<ResponseBigCustomerInfo> callBack){

        BaseRequest baseRequest = request;
        HashMap<String,String> hashMap = ApiUtils.getParams(baseRequest);

        ApiManager.getBigCustomerService()
                .getBigCustomerInfo(hashMap)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {

                        DataResp<String> dataResp = handleResponse(apiResponse,TAG + "getBigCustomerInfo");
                        if(dataResp.getErrCode() == 0){

                            ResponseBigCustomerInfo resp = JSON.parseObject(dataResp.getData(), ResponseBigCustomerInfo.class);
                            callBack.success(resp);

                        }else{
                            callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<String> apiCall, Throwable throwable) {
                        DataResp<String> errorResp = handleFailure(throwable, TAG + "getBigCustomerInfo");
                        callBack.error(errorResp.getErrCode(), errorResp.getErrMsg());
                    }
                });


    }

    /**
     * Same flow as confirmJoin for the quit action; success returns the raw data string.
     */
    public void confirmQuit(Confirm_quitRequest request,ModelCallBack<String> callBack){

        BaseRequest baseRequest = request;
        HashMap<String,String> hashMap = ApiUtils.getParams(baseRequest);

        ApiManager.getBigCustomerService()
                .confirmQuit(hashMap)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {

                        DataResp<String> dataResp = handleResponse(apiResponse,TAG + "confirmQuit");
                        if(dataResp.getErrCode() == 0){
                            callBack.success(dataResp.getData());
                        }else{
                            callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<String> apiCall, Throwable throwable) {
                        DataResp<String> errorResp = handleFailure(throwable, TAG + "confirmQuit");
                        callBack.error(errorResp.getErrCode(), errorResp.getErrMsg());
                    }
                });


    }

    /**
     * Parses a successful data field into DaKeHuYuYueBean before handing it to the caller.
     */
    public void subscribe(Big_customerSubscribeRequest request,ModelCallBack<DaKeHuYuYueBean> callBack){

        BaseRequest baseRequest = request;
        HashMap<String,String> hashMap = ApiUtils.getParams(baseRequest);

        ApiManager.getBigCustomerService()
                .subscribe(hashMap)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {


                        DataResp<String> dataResp = handleResponse(apiResponse,TAG + "subscribe");
                        if(dataResp.getErrCode() == 0){

                            DaKeHuYuYueBean resp = JSON.parseObject(dataResp.getData(), DaKeHuYuYueBean.class);
                            callBack.success(resp);

                        }else{
                            callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<String> apiCall, Throwable throwable) {
                        DataResp<String> errorResp = handleFailure(throwable, TAG + "subscribe");
                        callBack.error(errorResp.getErrCode(), errorResp.getErrMsg());
                    }
                });

    }

    /**
     * Unlike the other methods, server errors produce no toast here; code -999 still clears the
     * user and may open the sign-in screen.
     */
    public void cancelSubscribe(Cancel_subscribeRequest request,ModelCallBack<String> callBack){

        BaseRequest baseRequest = request;
        HashMap<String,String> hashMap = ApiUtils.getParams(baseRequest);

        ApiManager.getBigCustomerService()
                .cancelSubscribe(hashMap)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {

                        // 不弹出错误提示，交给调用方处理
                        DataResp<String> dataResp = handleResponse(apiResponse,TAG + "cancelSubscribe",false);
                        if(dataResp.getErrCode() == 0){

                       callBack.success(dataResp.getData());

                        }else{
                            // Codes -1, 3001 and 10002 reach the caller here without any toast
                            // having been shown.
                            callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<String> apiCall, Throwable throwable) {
                        DataResp<String> errorResp = handleFailure(throwable, TAG + "cancelSubscribe");
                        callBack.error(errorResp.getErrCode(), errorResp.getErrMsg());
                    }
                });

    }

    /**
     * Returns the raw data string on success, leaving its parsing to the caller.
     */
    public void payOrderInfo(Big_customer_pay_order_infoRequest request, ModelCallBack<String> callBack){

        BaseRequest baseRequest = request;
        HashMap<String,String> hashMap = ApiUtils.getParams(baseRequest);

        ApiManager.getBigCustomerService()
                .payOrderInfo(hashMap)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {

                        DataResp<String> dataResp = handleResponse(apiResponse,TAG + "payOrderInfo");
                        if(dataResp.getErrCode() == 0){
                            callBack.success(dataResp.getData());
                        }else{
                            callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<String> apiCall, Throwable throwable) {
                        // Same -404 mapping as the other failure handlers; BaseModel produces no
                        // toast for connection failures.
                        DataResp<String> errorResp = handleFailure(throwable, TAG + "payOrderInfo");
                        callBack.error(errorResp.getErrCode(), errorResp.getErrMsg());
                    }
                });



    }

}
