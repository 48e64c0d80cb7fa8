/*
 * Sends each rental-order request to the rental service and reports the outcome to the callback
 * the caller passes in. Every public method takes one of two inputs: a request object the caller
 * builds, or a plain order number that it wraps itself. It turns that input into a string map with
 * ApiUtils.getParams, gets the service from ApiManager.getSLRentService() and enqueues the call,
 * so it returns before any result exists. The results then go through the Retrofit callbacks. The
 * only state kept is the singleton instance, so calls do not depend on each other and the code
 * imposes no order between them.
 */
package com.melveren.yongche.model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.model.api.ApiManager;
import com.melveren.yongche.model.api.ApiUtils;
import com.melveren.yongche.model.request.BaseRequest;
import com.melveren.yongche.model.request.BluetoothRequest;
import com.melveren.yongche.model.request.CarModelListRequest;
import com.melveren.yongche.model.request.LongRentPeriodRequest;
import com.melveren.yongche.model.request.MaterielListRequest;
import com.melveren.yongche.model.request.NearbyStationRequest;
import com.melveren.yongche.model.request.ReRentPayRequest;
import com.melveren.yongche.model.request.RequestOrderSn;
import com.melveren.yongche.model.request.SLCancelReasonReq;
import com.melveren.yongche.model.request.SLConfirmRentAgainReq;
import com.melveren.yongche.model.request.SLQueryCouponReq;
import com.melveren.yongche.model.request.SLRentAgainDetailReq;
import com.melveren.yongche.model.request.SLRentCarOperator;
import com.melveren.yongche.model.request.SLRentConfirmOrderRequest;
import com.melveren.yongche.model.request.SLRentCouponListReq;
import com.melveren.yongche.model.request.SLRentOrderListRequest;
import com.melveren.yongche.model.request.SLRentReturnCarCheckRequest;
import com.melveren.yongche.model.request.SLRentReturnRequest;
import com.melveren.yongche.model.request.SLRentStartRequest;
import com.melveren.yongche.model.request.SLRentThirdPaySignRequest;
import com.melveren.yongche.model.response.BaseResp;
import com.melveren.yongche.model.response.BluetoothParams;
import com.melveren.yongche.model.response.CarPin;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.LongRentPeriod;
import com.melveren.yongche.model.response.LongRentSubscribeCarGenreList;
import com.melveren.yongche.model.response.MaterielInfo;
import com.melveren.yongche.model.response.NearbyStation;
import com.melveren.yongche.model.response.ReturnCarCheckResponse;
import com.melveren.yongche.model.response.SLCancelReason;
import com.melveren.yongche.model.response.SLQueryCouponRes;
import com.melveren.yongche.model.response.SLRentAgainConfirmRes;
import com.melveren.yongche.model.response.SLRentAgainDetailRes;
import com.melveren.yongche.model.response.SLRentCancelOrderCheckData;
import com.melveren.yongche.model.response.SLRentConfirmOrder;
import com.melveren.yongche.model.response.SLRentCurrentOrder;
import com.melveren.yongche.model.response.SLRentFindCar;
import com.melveren.yongche.model.response.SLRentOrderCancelRequest;
import com.melveren.yongche.model.response.SLRentOrderInfo;
import com.melveren.yongche.model.response.SLRentOrderList;
import com.melveren.yongche.model.response.SLRentPayInfo;
import com.melveren.yongche.model.response.SLRentSubmitOrderInfo;
import com.melveren.yongche.model.response.SLRentThirdPaySign;
import com.melveren.yongche.model.response.ShortRentSubscribeCarGenreList;
import com.melveren.yongche.model.response.UserCouponsListResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sends the rental order requests and reports each result through the callback it is given, never
 * by return value. Every method follows one code rule. errCode 0 from the server is success. Any
 * other server errCode is passed on with the server's errMsg. -403 means response.isSuccessful() was false,
 * and -404 means the request ended in onFailure. The exceptions are longRentSubmitOrder,
 * returnCarCheck and doLongRentConfirmRentAgain, which hand over the whole DataResp without
 * checking errCode.
 */
public class SLRentModel {

    /**
     * Set by getInstance on first use. It is the only field, so the object keeps no per-request
     * data and one shared instance can serve every caller.
     */
    private static SLRentModel instance;

    /**
     * Private, so getInstance is the only way for other classes to obtain an object.
     */
    private SLRentModel(){

    }
    /**
     * 单例
     */
    public static SLRentModel getInstance() {
        // This first check lets every call after creation return without taking the class lock.
        if (instance == null) {
            synchronized (SLRentModel.class) {
                // Re-checked under the lock because two threads can both see null at the outer
                // check. Only the first to enter the lock creates the object, and the second finds
                // it already set.
                if (instance == null) {
                    instance = new SLRentModel();
                }
            }
        }

        // Every later call returns this same object.
        return instance;
    }

    /**
     * 获取周边网点
     */
    public void getNearbyStation(NearbyStationRequest request, final ModelCallBack<NearbyStation> callBack) {
        // The request object is reduced to string pairs before the call is built. Only this map,
        // not the request object, is handed to the service method.
        HashMap<String, String> map = ApiUtils.getParams(request);

        // Building the Call sends nothing. The request leaves only when enqueue is called below.
        Call<DataResp<NearbyStation>> call = ApiManager.getSLRentService()
                .getNearbyStation(map);

        // enqueue sends the request in the background and returns at once, so getNearbyStation
        // finishes before onResponse or onFailure runs. Results reach the caller only through
        // callBack.
        call.enqueue(new Callback<DataResp<NearbyStation>>() {
            @Override
            public void onResponse(Call<DataResp<NearbyStation>> call, Response<DataResp<NearbyStation>> response) {
                // When isSuccessful() is false the body is not read. The caller gets the local code -403 and
                // a fixed retry message instead of anything the server sent.
                if (response.isSuccessful()) {
                    DataResp<NearbyStation> dataResp = response.body();
                    // On this branch only getData() reaches success, and errMsg is dropped.
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        // The server's code and message go through unchanged. For example, a
                        // server errCode of 5 arrives at error as 5 with the server's text, so a
                        // caller can tell it apart from the local negative codes.
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    // isSuccessful() covers HTTP status 200 to 299. An HTTP 500 ends here, and so
                    // does an HTTP 404, which is reported as -403, not -404.
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<NearbyStation>> call, Throwable t) {
                // Retrofit calls onFailure for connection errors and also when the response cannot
                // be processed, such as a body that fails to convert. Both cases reach the caller
                // as the same -404, and the Throwable t is not passed on.
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 散租订单列表
     */
    public void orderList(SLRentOrderListRequest request, final ModelCallBack<SLRentOrderList> callBack) {
        // Same steps as getNearbyStation. The parameter map is built first, then the service call
        // is built and enqueued in one chain.
        HashMap<String, String> params = ApiUtils.getParams(request);
        // No reference to the Call is kept, so this request cannot be cancelled from here after it
        // is sent.
        ApiManager.getSLRentService().orderList(params).enqueue(new Callback<DataResp<SLRentOrderList>>() {
            @Override
            public void onResponse(Call<DataResp<SLRentOrderList>> call, Response<DataResp<SLRentOrderList>> response) {
                if (response.isSuccessful()) {
                    DataResp<SLRentOrderList> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<SLRentOrderList>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }


    /**
     * 预约租车车型列表
     */
    public void getStationCarGenreList(CarModelListRequest request, final ModelCallBack<ShortRentSubscribeCarGenreList> callBack) {
        // Takes the same CarModelListRequest type as getLongRentStationCarGenreList. The two
        // differ only in which service endpoint is called and which list type comes back.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getSLRentService().getStationCarGenreList(params).enqueue(new Callback<DataResp<ShortRentSubscribeCarGenreList>>() {
            @Override
            public void onResponse(Call<DataResp<ShortRentSubscribeCarGenreList>> call, Response<DataResp<ShortRentSubscribeCarGenreList>> response) {
                if (response.isSuccessful()) {
                    DataResp<ShortRentSubscribeCarGenreList> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        // The short-rent genre list is delivered as the server parsed it, with no
                        // filtering here.
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<ShortRentSubscribeCarGenreList>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 长租租车车型列表
     */
    public void getLongRentStationCarGenreList(CarModelListRequest request, final ModelCallBack<LongRentSubscribeCarGenreList> callBack) {
        // Mirrors getStationCarGenreList but uses the long-rent endpoint. Passing one request
        // object to both methods returns the short-rent and long-rent genre lists for the same
        // input.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getSLRentService().getLongRentStationCarGenreList(params).enqueue(new Callback<DataResp<LongRentSubscribeCarGenreList>>() {
            @Override
            public void onResponse(Call<DataResp<LongRentSubscribeCarGenreList>> call, Response<DataResp<LongRentSubscribeCarGenreList>> response) {
                if (response.isSuccessful()) {
                    DataResp<LongRentSubscribeCarGenreList> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<LongRentSubscribeCarGenreList>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 散租确认订单
     */
    public void confirmOrder(SLRentConfirmOrderRequest request, final ModelCallBack<SLRentConfirmOrder> callBack) {
        // The map is built inline as the argument, with the same conversion as the separate params
        // variable used by earlier methods.
        ApiManager.getSLRentService().confirmOrder(ApiUtils.getParams(request)).enqueue(new Callback<DataResp<SLRentConfirmOrder>>() {
            @Override
            public void onResponse(Call<DataResp<SLRentConfirmOrder>> call, Response<DataResp<SLRentConfirmOrder>> response) {
                if (response.isSuccessful()) {
                    DataResp<SLRentConfirmOrder> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<SLRentConfirmOrder>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 长租确认订单
     */
    public void longRentConfirmOrder(SLRentConfirmOrderRequest request, final ModelCallBack<SLRentConfirmOrder> callBack) {
        // Uses the same request and result types as confirmOrder. Only the long-rent endpoint
        // differs, so both confirm paths hand the caller an SLRentConfirmOrder.
        ApiManager.getSLRentService().longRentConfirmOrder(ApiUtils.getParams(request)).enqueue(new Callback<DataResp<SLRentConfirmOrder>>() {
            @Override
            public void onResponse(Call<DataResp<SLRentConfirmOrder>> call, Response<DataResp<SLRentConfirmOrder>> response) {
                if (response.isSuccessful()) {
                    DataResp<SLRentConfirmOrder> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<SLRentConfirmOrder>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 散租提交订单
     */
    public void submitOrder(SLRentConfirmOrderRequest request, final ModelCallBack<SLRentPayInfo> callBack) {
        // The Retrofit call is typed SLRentSubmitOrderInfo, but the caller's callback takes
        // SLRentPayInfo. The unwrapping is done in onResponse below.
        ApiManager.getSLRentService().submitOrder(ApiUtils.getParams(request)).enqueue(new Callback<DataResp<SLRentSubmitOrderInfo>>() {
            @Override
            public void onResponse(Call<DataResp<SLRentSubmitOrderInfo>> call, Response<DataResp<SLRentSubmitOrderInfo>> response) {
                if (response.isSuccessful()) {
                    DataResp<SLRentSubmitOrderInfo> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        // Only the nested pay info reaches the caller, and any other fields of the
                        // submit result are dropped here. longRentSubmitOrder instead returns the
                        // whole DataResp.
                        SLRentSubmitOrderInfo slRentSubmitOrderInfo = dataResp.getData();
                        // The SLRentPayInfo given here is the same type that payInfo returns for
                        // an order number.
                        callBack.success(slRentSubmitOrderInfo.getPayInfo());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<SLRentSubmitOrderInfo>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 长租提交订单
     */
    public void longRentSubmitOrder(SLRentConfirmOrderRequest request, final ModelType3Callback<DataResp<SLRentSubmitOrderInfo>> callBack) {
        // Built from the same SLRentConfirmOrderRequest as submitOrder but sent to the long-rent
        // endpoint. The ModelType3Callback receives the full DataResp on success.
        ApiManager.getSLRentService().longRentSubmitOrder(ApiUtils.getParams(request)).enqueue(new Callback<DataResp<SLRentSubmitOrderInfo>>() {
            @Override
            public void onResponse(Call<DataResp<SLRentSubmitOrderInfo>> call, Response<DataResp<SLRentSubmitOrderInfo>> response) {
                if (response.isSuccessful()) {
                    DataResp<SLRentSubmitOrderInfo> dataResp = response.body();
                    // Reached for every errCode once isSuccessful() is true. The DataResp is passed as
                    // received, data and message included.
                    callBack.success(dataResp);
                } else {
                    // For this method, error receives only the local codes -403 and -404.
                    // Server-side errCodes come back through success.
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<SLRentSubmitOrderInfo>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 获取处理中的订单
     */
    public void getProcessingOrder(final ModelCallBack<SLRentCurrentOrder> callBack) {
        // The caller supplies nothing, so the parameters come only from a newly constructed
        // BaseRequest.
        BaseRequest request = new BaseRequest();
        ApiManager.getSLRentService().getProcessingOrder(ApiUtils.getParams(request)).enqueue(new Callback<DataResp<SLRentCurrentOrder>>() {
            @Override
            public void onResponse(Call<DataResp<SLRentCurrentOrder>> call, Response<DataResp<SLRentCurrentOrder>> response) {
                // The current order is delivered through success only when errCode is 0. A
                // non-zero code, for example when the server has no order to return, goes to
                // error.
                if (response.isSuccessful()) {
                    DataResp<SLRentCurrentOrder> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<SLRentCurrentOrder>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 根据订单号获取支付信息
     */
    public void payInfo(String orderSn, final ModelCallBack<SLRentPayInfo> callBack) {
        // The order number is wrapped in a RequestOrderSn so that getParams can turn it into a
        // map. pay, startUsingCheck and detailForApp do the same.
        RequestOrderSn orderSnModel = new RequestOrderSn(orderSn);
        // The returned SLRentPayInfo has the same type that submitOrder extracts from its submit
        // result.
        ApiManager.getSLRentService().payInfo(ApiUtils.getParams(orderSnModel)).enqueue(new Callback<DataResp<SLRentPayInfo>>() {
            @Override
            public void onResponse(Call<DataResp<SLRentPayInfo>> call, Response<DataResp<SLRentPayInfo>> response) {
                if (response.isSuccessful()) {
                    DataResp<SLRentPayInfo> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<SLRentPayInfo>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 支付订单
     */
    public void pay(final String orderSn, final BaseCallback callBack) {
        // Uses the same RequestOrderSn wrapping as payInfo, but the result type is BaseResp, which
        // has no data part.
        RequestOrderSn orderSnModel = new RequestOrderSn(orderSn);
        // BaseResp carries only a code and message. The BaseCallback therefore gets no value on
        // success, and errCode 0 alone means the payment call was accepted.
        ApiManager.getSLRentService().pay(ApiUtils.getParams(orderSnModel)).enqueue(new Callback<BaseResp>() {
            @Override
            public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                if (response.isSuccessful()) {
                    BaseResp dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success();
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 请求第三方支付
     */
    public void thirdPayInit(SLRentThirdPaySignRequest request, final ModelCallBack<SLRentThirdPaySign> callBack) {
        // The third-party payment parameters come from the caller's SLRentThirdPaySignRequest. The
        // signed result is passed on through success when errCode is 0.
        ApiManager.getSLRentService().thirdPayInit(ApiUtils.getParams(request)).enqueue(new Callback<DataResp<SLRentThirdPaySign>>() {
            @Override
            public void onResponse(Call<DataResp<SLRentThirdPaySign>> call, Response<DataResp<SLRentThirdPaySign>> response) {
                if (response.isSuccessful()) {
                    DataResp<SLRentThirdPaySign> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<SLRentThirdPaySign>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 开始使用检查
     */
    public void startUsingCheck(String orderSn, final BaseCallback callBack) {
        // Only the order number is sent. Whether the check passes is shown by which callback
        // method runs, since no data comes back.
        RequestOrderSn orderSnModel = new RequestOrderSn(orderSn);
        // Same BaseResp handling as pay. This method does not call startUsing or require it to
        // follow, so any ordering is left to the caller.
        ApiManager.getSLRentService().startUsingCheck(ApiUtils.getParams(orderSnModel)).enqueue(new Callback<BaseResp>() {
            @Override
            public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                if (response.isSuccessful()) {
                    BaseResp dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success();
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 开始使用
     */
    public void startUsing(SLRentStartRequest request, final BaseCallback callBack) {
        // Unlike startUsingCheck, the caller builds the full SLRentStartRequest here, and its
        // fields become the request parameters.
        ApiManager.getSLRentService().startUsing(ApiUtils.getParams(request)).enqueue(new Callback<BaseResp>() {
            @Override
            public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                if (response.isSuccessful()) {
                    BaseResp dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success();
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 还车
     */
    public void returnCar(SLRentReturnRequest request, final BaseCallback callBack) {
        // Same flow as startUsing. The map is kept in a local variable first, and the outcome is
        // only success() or error(code, message).
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getSLRentService().returnCar(params).enqueue(new Callback<BaseResp>() {
            @Override
            public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                if (response.isSuccessful()) {
                    BaseResp dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        // No data comes back from the return call, so success() is the only sign
                        // that the server returned errCode 0.
                        callBack.success();
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 根据订单号获取订单详情
     */
    public void detailForApp(String orderSn, final ModelCallBack<SLRentOrderInfo> callBack) {
        // Looks up one order by number through the same RequestOrderSn wrapping. The full
        // SLRentOrderInfo is delivered on errCode 0.
        RequestOrderSn orderSnModel = new RequestOrderSn(orderSn);
        ApiManager.getSLRentService().detailForApp(ApiUtils.getParams(orderSnModel)).enqueue(new Callback<DataResp<SLRentOrderInfo>>() {
            @Override
            public void onResponse(Call<DataResp<SLRentOrderInfo>> call, Response<DataResp<SLRentOrderInfo>> response) {
                if (response.isSuccessful()) {
                    DataResp<SLRentOrderInfo> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<SLRentOrderInfo>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 取消订单前检查
     */
    public void cancelOrderCheck(String orderSn, final ModelCallBack<SLRentCancelOrderCheckData> callback) {
        // Takes the order number alone and returns SLRentCancelOrderCheckData. orderCancel is a
        // separate call made by the caller afterwards if it chooses.
        RequestOrderSn orderSnModel = new RequestOrderSn(orderSn);
        ApiManager.getSLRentService().cancelOrderCheck(ApiUtils.getParams(orderSnModel)).enqueue(new Callback<DataResp<SLRentCancelOrderCheckData>>() {
            @Override
            public void onResponse(Call<DataResp<SLRentCancelOrderCheckData>> call, Response<DataResp<SLRentCancelOrderCheckData>> response) {
                if (response.isSuccessful()) {
                    DataResp<SLRentCancelOrderCheckData> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callback.success(dataResp.getData());
                    } else {
                        callback.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callback.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<SLRentCancelOrderCheckData>> call, Throwable t) {
                callback.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 取消订单
     */
    public void orderCancel(String orderSn, final BaseCallback callback) {
        // Unlike most methods, the request object is built here from the order number rather than
        // passed in by the caller.
        SLRentOrderCancelRequest request = new SLRentOrderCancelRequest();
        request.setOrderSn(orderSn);
        // Every cancellation sent through this method carries the cancel type "manual", and the
        // caller cannot change it. doCancelRentOrder sends a request the caller builds itself.
        request.setOrderCancelType("manual");
        ApiManager.getSLRentService().orderCancel(ApiUtils.getParams(request)).enqueue(new Callback<BaseResp>() {
            @Override
            public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                if (response.isSuccessful()) {
                    BaseResp dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callback.success();
                    } else {
                        callback.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callback.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
                callback.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 还车前检查
     */
    public void returnCarCheck(String orderSn, boolean skipNotMust, final ModelType2Callback<DataResp<ReturnCarCheckResponse>> callback) {
        // The caller gives only the order number and the flag. The user id is filled in here.
        SLRentReturnCarCheckRequest request = new SLRentReturnCarCheckRequest();
        request.setOrderSn(orderSn);
        // skipNotMust is copied into the request unchanged, so how the check treats it is decided
        // by the server.
        request.setSkipNotMust(skipNotMust);
        // The user id is read from the application's current user at the moment of the call and
        // sent as text. For example, a userId of 42 becomes "42".
        request.setUserId(String.valueOf(MainAppcation.getInstance().getUser_2().getUserId()));
        ApiManager.getSLRentService().returnCarCheck(ApiUtils.getParams(request)).enqueue(new Callback<DataResp<ReturnCarCheckResponse>>() {
            @Override
            public void onResponse(Call<DataResp<ReturnCarCheckResponse>> call, Response<DataResp<ReturnCarCheckResponse>> response) {
                if (response.isSuccessful()) {
                    DataResp<ReturnCarCheckResponse> dataResp = response.body();
                    // Any errCode lands here, so the ModelType2Callback must read getErrCode on
                    // the DataResp to tell a passed check from a rejected one.
                    callback.success(dataResp);

                } else {
                    callback.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<ReturnCarCheckResponse>> call, Throwable t) {
                callback.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 物料信息列表
     */
    public void materielList(MaterielListRequest request, final ModelCallBack<ArrayList<MaterielInfo>> callBack) {
        // The data part is an ArrayList of MaterielInfo, and success receives that list object as
        // the server response holds it.
        ApiManager.getSLRentService().materielList(ApiUtils.getParams(request)).enqueue(new Callback<DataResp<ArrayList<MaterielInfo>>>() {
            @Override
            public void onResponse(Call<DataResp<ArrayList<MaterielInfo>>> call, Response<DataResp<ArrayList<MaterielInfo>>> response) {
                if (response.isSuccessful()) {
                    DataResp<ArrayList<MaterielInfo>> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<ArrayList<MaterielInfo>>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }


    /**
     * 获取取消订单理由
     */
    public void getCacelReason(final ModelCallBack<ArrayList<SLCancelReason>> callBack) {

        // Like getProcessingOrder, this takes no input from the caller and sends parameters from a
        // new BaseRequest. The service method it calls is getSLCancelReson.
        ApiManager.getSLRentService().getSLCancelReson(ApiUtils.getParams(new BaseRequest())).enqueue(new Callback<DataResp<ArrayList<SLCancelReason>>>() {
            @Override
            public void onResponse(Call<DataResp<ArrayList<SLCancelReason>>> call, Response<DataResp<ArrayList<SLCancelReason>>> response) {
                if (response.isSuccessful()) {
                    DataResp<ArrayList<SLCancelReason>> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        // The list of reasons goes to success as is, and an empty list is still a
                        // success.
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<ArrayList<SLCancelReason>>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 再次租车详情
     */
    public void getRentAgainDetail(SLRentAgainDetailReq req, final ModelCallBack<SLRentAgainDetailRes> callBack) {
        // The caller builds the SLRentAgainDetailReq. The detail is delivered only on errCode 0.
        ApiManager.getSLRentService().getSLRentAgainDetail(ApiUtils.getParams(req)).enqueue(new Callback<DataResp<SLRentAgainDetailRes>>() {
            @Override
            public void onResponse(Call<DataResp<SLRentAgainDetailRes>> call, Response<DataResp<SLRentAgainDetailRes>> response) {
                if (response.isSuccessful()) {
                    DataResp<SLRentAgainDetailRes> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<SLRentAgainDetailRes>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 再次租车支付
     */
    public void reRentPay(ReRentPayRequest request, final ModelCallBack<String> callBack) {
        // The endpoint returns a BaseResp with no data, even though the callback is typed
        // ModelCallBack<String>.
        ApiManager.getSLRentService().reRentPay(ApiUtils.getParams(request)).enqueue(new Callback<BaseResp>() {
            @Override
            public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                if (response.isSuccessful()) {
                    BaseResp dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        // success always receives null here. The String type parameter carries no
                        // value, so a caller only learns that errCode was 0.
                        callBack.success(null);
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 再次租车确认订单
     */
    public void doConfirmRentAgain(SLConfirmRentAgainReq req, final ModelCallBack<SLRentAgainConfirmRes> callBack) {
        // Sends to the same doSLConfirmRentAgain endpoint as doLongRentConfirmRentAgain. This
        // version unwraps getData() and routes non-zero codes to error.
        ApiManager.getSLRentService().doSLConfirmRentAgain(ApiUtils.getParams(req)).enqueue(new Callback<DataResp<SLRentAgainConfirmRes>>() {
            @Override
            public void onResponse(Call<DataResp<SLRentAgainConfirmRes>> call, Response<DataResp<SLRentAgainConfirmRes>> response) {
                if (response.isSuccessful()) {
                    DataResp<SLRentAgainConfirmRes> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<SLRentAgainConfirmRes>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 长租再次租车确认订单
     */
    public void doLongRentConfirmRentAgain(SLConfirmRentAgainReq req, final ModelType3Callback<DataResp<SLRentAgainConfirmRes>> callBack) {
        // The same endpoint and request as doConfirmRentAgain. The only difference is that the
        // caller receives the whole DataResp and does the errCode check itself.
        ApiManager.getSLRentService().doSLConfirmRentAgain(ApiUtils.getParams(req)).enqueue(new Callback<DataResp<SLRentAgainConfirmRes>>() {
            @Override
            public void onResponse(Call<DataResp<SLRentAgainConfirmRes>> call, Response<DataResp<SLRentAgainConfirmRes>> response) {
                if (response.isSuccessful()) {
                    DataResp<SLRentAgainConfirmRes> dataResp = response.body();
                    // Reached for any errCode once isSuccessful() is true, so the caller must check
                    // getErrCode itself.
                    callBack.success(dataResp);
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<SLRentAgainConfirmRes>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }


    /**
     * 获取优惠券列表
     */
    public void getRentCouponsList(SLRentCouponListReq req, final ModelCallBack<UserCouponsListResponse> callBack) {
        // The coupon list comes from doUserCouponsListResponse. Only the UserCouponsListResponse
        // data part is handed on.
        ApiManager.getSLRentService().doUserCouponsListResponse(ApiUtils.getParams(req)).enqueue(new Callback<DataResp<UserCouponsListResponse>>() {
            @Override
            public void onResponse(Call<DataResp<UserCouponsListResponse>> call, Response<DataResp<UserCouponsListResponse>> response) {
                if (response.isSuccessful()) {
                    DataResp<UserCouponsListResponse> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<UserCouponsListResponse>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }


    /**
     * 查询优惠券
     */
    public void doQueryConpons(SLQueryCouponReq req, final ModelCallBack<SLQueryCouponRes> callBack) {
        // Follows the getData-on-zero rule. The caller's SLQueryCouponReq is the only input.
        ApiManager.getSLRentService().doQueryConpons(ApiUtils.getParams(req)).enqueue(new Callback<DataResp<SLQueryCouponRes>>() {
            @Override
            public void onResponse(Call<DataResp<SLQueryCouponRes>> call, Response<DataResp<SLQueryCouponRes>> response) {
                if (response.isSuccessful()) {
                    DataResp<SLQueryCouponRes> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<SLQueryCouponRes>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 取消订单
     */
    public void doCancelRentOrder(SLCancelReasonReq req, final ModelCallBack<String> callBack) {
        // The cancel request, including its reason, is built by the caller. This differs from
        // orderCancel, which builds its own request with a fixed cancel type.
        ApiManager.getSLRentService().doCancelRentOrder(ApiUtils.getParams(req)).enqueue(new Callback<BaseResp>() {
            @Override
            public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                if (response.isSuccessful()) {
                    BaseResp dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        // As in reRentPay, success gets null because BaseResp has no data.
                        callBack.success(null);
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 长租获取租期
     */
    public void getRentPeriod(LongRentPeriodRequest request, final ModelCallBack<LongRentPeriod> callBack) {
        // Returns the long-rent periods for the caller's LongRentPeriodRequest when errCode is 0.
        ApiManager.getSLRentService().getRentPeriod(ApiUtils.getParams(request)).enqueue(new Callback<DataResp<LongRentPeriod>>() {
            @Override
            public void onResponse(Call<DataResp<LongRentPeriod>> call, Response<DataResp<LongRentPeriod>> response) {
                if (response.isSuccessful()) {
                    DataResp<LongRentPeriod> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<LongRentPeriod>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 寻车
     */
    public void find(SLRentCarOperator operator, final ModelCallBack<SLRentFindCar> callBack) {
        // find, unlock and lock all take the same SLRentCarOperator and differ in endpoint and
        // result type. find returns SLRentFindCar data.
        ApiManager.getSLRentService().find(ApiUtils.getParams(operator)).enqueue(new Callback<DataResp<SLRentFindCar>>() {
            @Override
            public void onResponse(Call<DataResp<SLRentFindCar>> call, Response<DataResp<SLRentFindCar>> response) {
                if (response.isSuccessful()) {
                    DataResp<SLRentFindCar> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<SLRentFindCar>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 解锁
     */
    public void unlock(SLRentCarOperator operator, final ModelCallBack<CarPin> callBack) {
        // The unlock result is a CarPin taken from the data part. Server-side refusals arrive at
        // error with the server's errCode.
        ApiManager.getSLRentService().unlock(ApiUtils.getParams(operator)).enqueue(new Callback<DataResp<CarPin>>() {
            @Override
            public void onResponse(Call<DataResp<CarPin>> call, Response<DataResp<CarPin>> response) {
                if (response.isSuccessful()) {
                    DataResp<CarPin> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<CarPin>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 闭锁
     */
    public void lock(SLRentCarOperator operator, final ModelCallBack<String> callBack) {
        // lock uses BaseResp, so unlike find and unlock it has no data to return.
        ApiManager.getSLRentService().lock(ApiUtils.getParams(operator)).enqueue(new Callback<BaseResp>() {
            @Override
            public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                if (response.isSuccessful()) {
                    BaseResp dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        // success(null) is the whole positive result, as in reRentPay and
                        // doCancelRentOrder.
                        callBack.success(null);
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 获取蓝牙密钥
     */
    public void getBluetoothKey(BluetoothRequest request, final ModelCallBack<BluetoothParams> callBack) {
        // The caller's BluetoothRequest becomes the parameter map, and the BluetoothParams data is
        // passed on only when errCode is 0.
        ApiManager.getSLRentService().getBluetoothKey(ApiUtils.getParams(request)).enqueue(new Callback<DataResp<BluetoothParams>>() {
            @Override
            public void onResponse(Call<DataResp<BluetoothParams>> call, Response<DataResp<BluetoothParams>> response) {
                if (response.isSuccessful()) {
                    DataResp<BluetoothParams> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        // success receives exactly the getData() object from the response and
                        // nothing else.
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<BluetoothParams>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

}
