/*
 * Wraps the order endpoints behind one lazily created shared instance and turns each asynchronous
 * Retrofit call into a success or error on a ModelCallBack. Each method flattens its request into
 * a string map with ApiUtils.getParams and enqueues the call. The raw body then goes through the
 * inherited handleResponse, which yields a DataResp whose error code picks the branch: zero
 * delivers the data, parsed into a typed object for useCar and getBigCustomerOrderStatus, and any
 * other code forwards the server's code and message. Transport failures go through handleFailure,
 * except in useCar, which reports a fixed code.
 */
package com.melveren.yongche.model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.melveren.yongche.model.api.ApiManager;
import com.melveren.yongche.model.api.ApiUtils;
import com.melveren.yongche.model.request.AddUserOrderReq;
import com.melveren.yongche.model.request.Add_pay_orderRequest;
import com.melveren.yongche.model.request.BaseRequest;
import com.melveren.yongche.model.request.RechargeRequest;
import com.melveren.yongche.model.request.Submit_order_commentRequest;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.ResponseBigCustomerOrder;
import com.melveren.yongche.model.response.UseCarResponse;
import com.melveren.yongche.tools.JsonUtils;

import java.util.HashMap;

public class OrderModel extends BaseModel {

    /**
     * Used as a prefix for the labels passed to handleResponse and handleFailure, with the method
     * name appended in most calls.
     */
    private static final String TAG = "UserModel";

    /**
     * Set on the first getInstance call and never reset; because it is public, code that reads it
     * directly before that call sees null.
     */
    public static OrderModel instance;

    private OrderModel() {
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test under the class lock stops two threads that both saw null from each building
     * one.
     */
    public static OrderModel getInstance() {
        if (instance == null) {
            synchronized (OrderModel.class) {
                if (instance == null) {
                    instance = new OrderModel();
                }
            }
        }
        return instance;
    }

    /**
     * 取车
     */
    public void useCar(AddUserOrderReq useCarReq, final ModelCallBack<UseCarResponse> callBack) {
        // Form parameters come from the request object's fields, and ApiUtils.getParams decides
        // which fields are included.
        HashMap<String, String> map = ApiUtils.getParams(useCarReq);
        ApiManager.getOrderService().requestUseCar(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // handleResponse turns the raw Retrofit response into a DataResp, so the branch
                // below only needs to test its error code.
                DataResp<String> dataResp = handleResponse(response, TAG + "useCar", false);
                if (dataResp.getErrCode() == 0) {
                    String dataJson = dataResp.getData();
                    // On code 0 the data string is parsed with JsonUtils into UseCarResponse and
                    // passed on without a null check, unlike getBigCustomerOrderStatus, which
                    // turns a null parse into an error.
                    UseCarResponse useCarResponse = JsonUtils.getInstance().fromJson(dataJson, UseCarResponse.class);
                    callBack.success(useCarResponse);
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Every transport failure here becomes the fixed code -403 with a fixed message,
                // instead of a DataResp from handleFailure as in the other methods.
                callBack.error(-403, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        });
    }

    /**
     * 获取大客户订单信息
     */
    public void getBigCustomerOrderStatus(final ModelCallBack<ResponseBigCustomerOrder> callBack) {
        // This call takes no caller input, so only the parameters of a bare BaseRequest are sent.
        HashMap<String, String> map = ApiUtils.getParams(new BaseRequest());
        ApiManager.getOrderService().requestBigCustomerOrderInfoStatus(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG + "getBigCustomerOrderStatus", false);
                if (dataResp.getErrCode() == 0) {
                    String datajson = dataResp.getData();
                    //使用FastJson解析数据
                    ResponseBigCustomerOrder responseBigCustomerOrder = JSON.parseObject(datajson, ResponseBigCustomerOrder.class);
                    // A code 0 whose data parses to null becomes error -401, so success never
                    // receives null from this method.
                    if (responseBigCustomerOrder != null) {
                        callBack.success(responseBigCustomerOrder);
                    } else {
                        callBack.error(-401, "\u8fd4\u56de\u6570\u636e data = null");
                    }
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // handleFailure maps the Throwable into a DataResp, so network errors reach the
                // caller in the same code-and-message form as server errors.
                DataResp<String> dataResp = handleFailure(t, TAG + "getBigCustomerOrderStatus");
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    public void userMoneyCardRecharge(String cardNumber, String cardPwd, final ModelCallBack<String> callBack) {
        // If the card number or password is null or empty, no request is made, and the callback
        // gets neither success nor error.
        if (!TextUtils.isEmpty(cardNumber) && !TextUtils.isEmpty(cardPwd)) {
            HashMap<String, String> params = ApiUtils.getParams(new RechargeRequest(cardNumber, cardPwd));
            ApiManager.getOrderService().requestUserMoneyCardRecharge(params).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The label is the bare TAG, and the third argument that useCar passes is left
                    // out.
                    DataResp<String> dataResp = handleResponse(response, TAG);
                    if (dataResp.getErrCode() == 0) {
                        // The data string is handed over raw. Any parsing is left to the caller.
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    DataResp<String> dataResp = handleFailure(t, TAG);
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            });
        }
    }

    public void payAddPayOrder(Add_pay_orderRequest  request, final ModelCallBack<String> callBack) {
        // The parameter map is built inline from the request. On code 0 the raw data string is the
        // result.
        ApiManager.getOrderService().payAddPayOrder(ApiUtils.getParams(request)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG+"payAddPayOrder");
                if (dataResp.getErrCode() == 0) {
                    callBack.success(dataResp.getData());
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG+"payAddPayOrder");
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    //评价
    public void submitOrderComment(Submit_order_commentRequest request, final ModelCallBack<String> callBack) {
        // Same flow as payAddPayOrder: raw data string on code 0, the server's code and message
        // otherwise, and handleFailure's values on transport errors.
        ApiManager.getOrderService().submitOrderComment(ApiUtils.getParams(request)).
                enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        DataResp<String> dataResp = handleResponse(response, TAG+"submitOrderComment");
                        if (dataResp.getErrCode() == 0) {
                            callBack.success(dataResp.getData());
                        } else {
                            callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                        }
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        DataResp<String> dataResp = handleFailure(t, TAG+"submitOrderComment");
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                });
    }

}
