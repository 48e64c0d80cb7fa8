/*
 * Wraps the charging-pile endpoints behind one shared instance: each public method builds its
 * parameters, enqueues an asynchronous Retrofit call and turns the reply into a callback. Most
 * methods report through a ModelCallBack, calling success with the payload when the wrapped
 * errCode is 0 and error otherwise. Errors fall into three shapes: the server's own errCode and
 * errMsg, -403 with a "network error, try again later" text when the HTTP status is not
 * successful, and -404 with a "network unavailable, check your settings" text when the call itself
 * fails. preChargeCheck instead hands a whole DataResp to a ModelTypeCallback, and stopCharge goes
 * through the BaseModel helpers handleResponse and handleFailure. The methods share no mutable
 * state, so callers may invoke them in any order.
 */
package com.melveren.yongche.model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.text.TextUtils;

import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.common.marqueeview.ComplexItemEntity;
import com.melveren.yongche.model.api.ApiManager;
import com.melveren.yongche.model.api.ApiUtils;
import com.melveren.yongche.model.request.BaseRequest;
import com.melveren.yongche.model.request.ChargePayReq;
import com.melveren.yongche.model.request.ChargeorderInfoRequest;
import com.melveren.yongche.model.request.ChargingStationsRequest;
import com.melveren.yongche.model.request.CharingStateRequest;
import com.melveren.yongche.model.request.EquipmentDetailRequest;
import com.melveren.yongche.model.request.PreChargeCheckRequest;
import com.melveren.yongche.model.request.StartChargeRequest;
import com.melveren.yongche.model.request.StationEquipmentRequest;
import com.melveren.yongche.model.request.StopChargeRequest;
import com.melveren.yongche.model.request.UserPileOrdersRequest;
import com.melveren.yongche.model.response.ChargeCouponNum;
import com.melveren.yongche.model.response.ChargeOrderDetail;
import com.melveren.yongche.model.response.ChargePayResultRes;
import com.melveren.yongche.model.response.ChargeUnPayRes;
import com.melveren.yongche.model.response.ChargingCurrentOrder;
import com.melveren.yongche.model.response.ChargingStations;
import com.melveren.yongche.model.response.CharingState;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.EquipmentInfo;
import com.melveren.yongche.model.response.EquipmentListRes;
import com.melveren.yongche.model.response.PileStationInfo;
import com.melveren.yongche.model.response.PileUserOrders;
import com.melveren.yongche.model.response.ResponseStartCharge;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 充电桩model层
 * */
public class ChargingPileModel extends BaseModel {

    private static final String TAG = "ChargingPileModel";
    /**
     * Holds the lazily created shared instance; it stays null until the first getInstance call,
     * and because it is public, code outside this class can also read or replace it.
     */
    public static ChargingPileModel instance = null;

    /**
     * Private so that instances are only created through getInstance.
     */
    private ChargingPileModel() {
    }

    /**
     * Returns the shared model, creating it on first use; the outer null check skips locking once
     * the instance exists, and the inner check inside the class lock stops two threads that both
     * saw null from each building their own copy.
     */
    public static ChargingPileModel getInstance() {
        if (ChargingPileModel.instance == null) {
            synchronized (ChargingPileModel.class) {
                if (ChargingPileModel.instance == null) {
                    ChargingPileModel.instance = new ChargingPileModel();
                }
            }
        }
        return ChargingPileModel.instance;
    }


    /**
     * 检查当前订单
     * @param callBack 回调
     */
    public void checkCurrentOrder(final ModelCallBack<ChargingCurrentOrder> callBack) {
        // No request fields beyond the BaseRequest defaults are set, so the parameter map carries
        // only what ApiUtils.getParams derives from an empty base request.
        BaseRequest baseRequest = new BaseRequest();
        HashMap<String, String> params = ApiUtils.getParams(baseRequest);
        // enqueue runs the request asynchronously, so this method returns at once and the callback
        // fires later, exactly once per reply or failure.
        ApiManager.getChargingPileService().checkCurrentOrder(params).enqueue(new Callback<DataResp<ChargingCurrentOrder>>() {
            @Override
            public void onResponse(Call<DataResp<ChargingCurrentOrder>> call, Response<DataResp<ChargingCurrentOrder>> response) {
                if (response.isSuccessful()) {
                    DataResp<ChargingCurrentOrder> body = response.body();
                    // Only errCode 0 counts as success; the payload from getData is passed through
                    // as is, even if it is null.
                    if (body.getErrCode() == 0) {
                        callBack.success(body.getData());
                    } else {
                        // Unlike the other ModelCallBack methods here, a nonzero server errCode is
                        // not passed on: the caller always sees -403 and the generic network text,
                        // so a server code such as 1001 reaches the UI as -403.
                        callBack.error(-403, "网络异常，请稍后重试");
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<ChargingCurrentOrder>> call, Throwable t) {
                // Transport failures such as no connection or a timeout end here, and the
                // Throwable is not passed on, so every cause looks the same to the caller.
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 获取充电站点列表
     * @param request 请求参数
     * @param callBack 回调
     */
    public void chargingStations(ChargingStationsRequest request, final ModelCallBack<ChargingStations> callBack) {
        // The caller's request object becomes the query map, so any paging or location fields must
        // already be set on it before this call.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getChargingPileService().chargingStations(params).enqueue(new Callback<DataResp<ChargingStations>>() {
            @Override
            public void onResponse(Call<DataResp<ChargingStations>> call, Response<DataResp<ChargingStations>> response) {
                if (response.isSuccessful()) {
                    DataResp<ChargingStations> body = response.body();
                    if (body.getErrCode() == 0) {
                        callBack.success(body.getData());
                    } else {
                        // The server's own errCode and errMsg are forwarded unchanged, so callers
                        // can tell business errors apart from the fixed -403 and -404 codes.
                        callBack.error(body.getErrCode(), body.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<ChargingStations>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }
    /**
     * 充电站详情
     * @param callBack 回调
     */
    public void stationDetail(int stationId, double longitude, double latitude,final ModelCallBack<PileStationInfo> callBack) {
        // The values reach the service as station id, latitude, longitude, the reverse of this
        // method's own longitude-then-latitude parameters, so callers must use this method's order
        // and not the service's.
        ApiManager.getChargingPileService().stationDetail(stationId,latitude,longitude).enqueue(new Callback<DataResp<PileStationInfo>>() {
            @Override
            public void onResponse(Call<DataResp<PileStationInfo>> call, Response<DataResp<PileStationInfo>> response) {
                if (response.isSuccessful()) {
                    DataResp<PileStationInfo> body = response.body();
                    if (body.getErrCode() == 0) {
                        callBack.success(body.getData());
                    } else {
                        // A nonzero errCode is forwarded with the server's message, for example an
                        // unknown station id.
                        callBack.error(body.getErrCode(), body.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<PileStationInfo>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 站点下的设备列表
     * @param sn 站点编号
     * @param callBack 回调
     */
    public void stationEquipments(String sn, final ModelCallBack<EquipmentListRes> callBack) {
        // Wraps the single station number in a StationEquipmentRequest so it goes through the same
        // parameter builder as the other requests.
        StationEquipmentRequest request = new StationEquipmentRequest();
        request.setSn(sn);
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getChargingPileService().stationEquipments(params).enqueue(new Callback<DataResp<EquipmentListRes>>() {
            @Override
            public void onResponse(Call<DataResp<EquipmentListRes>> call, Response<DataResp<EquipmentListRes>> response) {
                if (response.isSuccessful()) {
                    DataResp<EquipmentListRes> body = response.body();
                    if (body.getErrCode() == 0) {
                        callBack.success(body.getData());
                    } else {
                        callBack.error(body.getErrCode(), body.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<EquipmentListRes>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }
    /**
     * 充电前检查
     * @param request 请求参数
     * @param callBack 回调
     */
    public void preChargeCheck(PreChargeCheckRequest request,final ModelTypeCallback callBack) {
        // Uses the untyped ModelTypeCallback so the caller receives the full DataResp and decides
        // itself what each errCode means.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getChargingPileService().preChargeCheck(params).enqueue(new Callback<DataResp<String>>() {
            @Override
            public void onResponse(Call<DataResp<String>> call, Response<DataResp<String>> response) {
                if (response.isSuccessful()) {
                    DataResp<String> body = response.body();
                    // The body is passed through even when errCode is nonzero, so the caller must
                    // check errCode; no success or error split happens here.
                    callBack.callBack(body);
                } else {
                    // Builds a DataResp by hand with -403 so an HTTP failure reaches the caller in
                    // the same shape as a server reply.
                    DataResp<String> dataResp = new DataResp<String>();
                    dataResp.setErrCode(-403);
                    dataResp.setErrMsg("网络异常，请稍后重试");
                    callBack.callBack(dataResp);
                }
            }

            @Override
            public void onFailure(Call<DataResp<String>> call, Throwable t) {
                // Same idea for transport failure: a DataResp with -404 and the no-network text,
                // so the callback always receives a DataResp and never a Throwable.
                DataResp<String> dataResp = new DataResp<String>();
                dataResp.setErrCode(-404);
                dataResp.setErrMsg("当前网络不可用，请检查你的网络设置");
                callBack.callBack(dataResp);
            }
        });
    }
    /**
     * 开始充电
     * @param request 请求参数
     * @param callBack 回调
     */
    public void startCharge(StartChargeRequest request, final ModelCallBack<ResponseStartCharge> callBack) {
        // Asks the service to start charging with the caller's request; a success delivers the
        // ResponseStartCharge payload and a nonzero errCode goes to error with the server's
        // message.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getChargingPileService().startCharge(params).enqueue(new Callback<DataResp<ResponseStartCharge>>() {
            @Override
            public void onResponse(Call<DataResp<ResponseStartCharge>> call, Response<DataResp<ResponseStartCharge>> response) {
                if (response.isSuccessful()) {
                    DataResp<ResponseStartCharge> body = response.body();
                    if (body.getErrCode() == 0) {
                        callBack.success(body.getData());
                    } else {
                        callBack.error(body.getErrCode(), body.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<ResponseStartCharge>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }
    /**
     * 充电前，设备信息
     * @param request 请求参数
     * @param callBack 回调
     */
    public void equipmentDetail(EquipmentDetailRequest request, final ModelCallBack<EquipmentInfo> callBack) {
        // equipmentDetail, equipmentScan and equipmentInput all take an EquipmentDetailRequest and
        // return EquipmentInfo; they differ only in which service endpoint the request is sent to.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getChargingPileService().equipmentDetail(params).enqueue(new Callback<DataResp<EquipmentInfo>>() {
            @Override
            public void onResponse(Call<DataResp<EquipmentInfo>> call, Response<DataResp<EquipmentInfo>> response) {
                if (response.isSuccessful()) {
                    DataResp<EquipmentInfo> body = response.body();
                    if (body.getErrCode() == 0) {
                        callBack.success(body.getData());
                    } else {
                        callBack.error(body.getErrCode(), body.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<EquipmentInfo>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }
    /**
     * 扫码获取设备信息
     * @param request 请求参数
     * @param callBack 回调
     */
    public void equipmentScan(EquipmentDetailRequest request, final ModelCallBack<EquipmentInfo> callBack) {
        // Sends the request to the scan endpoint; how each value is filled in is up to the caller.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getChargingPileService().equipmentScan(params).enqueue(new Callback<DataResp<EquipmentInfo>>() {
            @Override
            public void onResponse(Call<DataResp<EquipmentInfo>> call, Response<DataResp<EquipmentInfo>> response) {
                if (response.isSuccessful()) {
                    DataResp<EquipmentInfo> body = response.body();
                    if (body.getErrCode() == 0) {
                        callBack.success(body.getData());
                    } else {
                        callBack.error(body.getErrCode(), body.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<EquipmentInfo>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }
    /**
     * 输入编号获取设备信息
     * @param request 请求参数
     * @param callBack 回调
     */
    public void equipmentInput(EquipmentDetailRequest request, final ModelCallBack<EquipmentInfo> callBack) {
        // Sends the same request type to the typed-number endpoint, with the same success and
        // error handling as the two methods above.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getChargingPileService().equipmentInput(params).enqueue(new Callback<DataResp<EquipmentInfo>>() {
            @Override
            public void onResponse(Call<DataResp<EquipmentInfo>> call, Response<DataResp<EquipmentInfo>> response) {
                if (response.isSuccessful()) {
                    DataResp<EquipmentInfo> body = response.body();
                    if (body.getErrCode() == 0) {
                        callBack.success(body.getData());
                    } else {
                        callBack.error(body.getErrCode(), body.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<EquipmentInfo>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }
    /**
     * 充电中状态
     * @param request 请求参数
     * @param callBack 回调
     */
    public void chargingStating(CharingStateRequest request, final ModelCallBack<CharingState> callBack) {
        // Calls the service method chargingStatus; because each call makes one request, a screen
        // that shows live progress has to call this again for each update.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getChargingPileService().chargingStatus(params).enqueue(new Callback<DataResp<CharingState>>() {
            @Override
            public void onResponse(Call<DataResp<CharingState>> call, Response<DataResp<CharingState>> response) {
                if (response.isSuccessful()) {
                    DataResp<CharingState> body = response.body();
                    if (body.getErrCode() == 0) {
                        callBack.success(body.getData());
                    } else {
                        callBack.error(body.getErrCode(), body.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<CharingState>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 结束充电
     * @param request 请求参数
     * @param callBack 回调
     */
    public void stopCharge(StopChargeRequest request, final ModelCallBack<String> callBack) {
        HashMap<String, String> params = ApiUtils.getParams(request);
        // Unlike the other calls, this endpoint is declared to return a raw String, so the
        // envelope is not unwrapped by Retrofit and is handed to handleResponse.
        ApiManager.getChargingPileService().stopCharge(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // handleResponse from BaseModel turns the raw response into a DataResp; the tag
                // names the method that made the call, and success is chosen only when the
                // resulting errCode is 0.
                DataResp<String> data = handleResponse(response, "ChargingPileModelstopCharge", false);
                if (data.getErrCode() == 0) {
                    callBack.success(data.getData());
                } else {
                    callBack.error(data.getErrCode(), data.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Failures also go through the BaseModel helper, so the code and message the
                // caller sees come from handleFailure and not from the fixed -404 text used
                // elsewhere in this class.
                DataResp<String> data = handleFailure(t, "ChargingPileModelstopCharge");
                callBack.error(data.getErrCode(), data.getErrMsg());
            }
        });
    }


    /**
     * 充电订单列表
     * @param request 请求参数
     * @param callBack 回调
     */
    public void userOrders(UserPileOrdersRequest request, final ModelCallBack<PileUserOrders> callBack) {
        // The user id comes from the application object at call time, and page and pageSize are
        // sent as separate arguments instead of a parameter map, so other request fields are not
        // sent.
        ApiManager.getChargingPileService().userOrders( MainAppcation.getInstance().getUid(), request.getPage(),request.getPageSize()).enqueue(new Callback<DataResp<PileUserOrders>>() {
            @Override
            public void onResponse(Call<DataResp<PileUserOrders>> call, Response<DataResp<PileUserOrders>> response) {
                if (response.isSuccessful()) {
                    DataResp<PileUserOrders> body = response.body();
                    if (body.getErrCode() == 0) {
                        callBack.success(body.getData());
                    } else {
                        callBack.error(body.getErrCode(), body.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<PileUserOrders>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }
    /**
     * 充电订单详情
     * @param orderSn 充电订单编号
     * @param callBack 回调
     */
    public void userOrderDetail(String orderSn, final ModelCallBack<ChargeOrderDetail> callBack) {
        // Only the order number is set; the same ChargeorderInfoRequest type is reused by
        // getUnPayInfo and userCouponsCount.
        ChargeorderInfoRequest request = new ChargeorderInfoRequest();
        request.setOrderSn(orderSn);
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getChargingPileService().userOrderDetail(params).enqueue(new Callback<DataResp<ChargeOrderDetail>>() {
            @Override
            public void onResponse(Call<DataResp<ChargeOrderDetail>> call, Response<DataResp<ChargeOrderDetail>> response) {
                if (response.isSuccessful()) {
                    DataResp<ChargeOrderDetail> body = response.body();
                    if (body.getErrCode() == 0) {
                        callBack.success(body.getData());
                    } else {
                        callBack.error(body.getErrCode(), body.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<ChargeOrderDetail>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }


    /**
     * 获取支付订单信息
     * @param callBack 回调
     */
    public void getUnPayInfo(String orderSn, String userCouponId,final ModelCallBack<ChargeUnPayRes> callBack) {
        ChargeorderInfoRequest request = new ChargeorderInfoRequest();
        request.setOrderSn(orderSn);
        // The coupon id is set only when it is neither null nor empty, so calling with "" or null
        // asks for the unpaid amount without a coupon instead of sending an empty id.
        if(!TextUtils.isEmpty(userCouponId))request.setUserCouponId(userCouponId);
        HashMap<String, String> params = ApiUtils.getParams(request);
        // A success delivers a ChargeUnPayRes; a nonzero errCode, such as one for an order that is
        // not payable, is forwarded with the server's message.
        ApiManager.getChargingPileService().getUnPayInfo(params).enqueue(new Callback<DataResp<ChargeUnPayRes>>() {
            @Override
            public void onResponse(Call<DataResp<ChargeUnPayRes>> call, Response<DataResp<ChargeUnPayRes>> response) {
                if (response.isSuccessful()) {
                    DataResp<ChargeUnPayRes> body = response.body();
                    if (body.getErrCode() == 0) {
                        callBack.success(body.getData());
                    } else {
                        callBack.error(body.getErrCode(), body.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<ChargeUnPayRes>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }


    /**
     * 优惠券个数
     * @param orderSn 充电订单编号
     */
    public void userCouponsCount(String orderSn,final ModelCallBack<ChargeCouponNum> callBack) {
        // Builds the same order-number request as userOrderDetail, but sends it to the endpoint
        // that counts the user's coupons for that order.
        ChargeorderInfoRequest request = new ChargeorderInfoRequest();
        request.setOrderSn(orderSn);
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getChargingPileService().userCouponsCount(params).enqueue(new Callback<DataResp<ChargeCouponNum>>() {
            @Override
            public void onResponse(Call<DataResp<ChargeCouponNum>> call, Response<DataResp<ChargeCouponNum>> response) {
                if (response.isSuccessful()) {
                    DataResp<ChargeCouponNum> body = response.body();
                    if (body.getErrCode() == 0) {
                        callBack.success(body.getData());
                    } else {
                        callBack.error(body.getErrCode(), body.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<ChargeCouponNum>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 支付
     */
    public void doPay(String orderSn, String payWay, String couponId,final ModelCallBack<ChargePayResultRes> callBack) {
        // Packs order number, pay way and coupon into a ChargePayReq; unlike getUnPayInfo, the
        // coupon id is set even when it is null or empty.
        ChargePayReq req = new ChargePayReq();
        req.setOrderSn(orderSn);
        req.setPayWay(payWay);
        req.setUserCouponId(couponId);
        HashMap<String, String> params = ApiUtils.getParams(req);
        // A success delivers a ChargePayResultRes from the server and the callback gets no further
        // handling here.
        ApiManager.getChargingPileService().doPay(params).enqueue(new Callback<DataResp<ChargePayResultRes>>() {
            @Override
            public void onResponse(Call<DataResp<ChargePayResultRes>> call, Response<DataResp<ChargePayResultRes>> response) {
                if (response.isSuccessful()) {
                    DataResp<ChargePayResultRes> body = response.body();
                    if (body.getErrCode() == 0) {
                        callBack.success(body.getData());
                    } else {
                        callBack.error(body.getErrCode(), body.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<ChargePayResultRes>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * 顶部通知
     */
    public void topNotice(final ModelCallBack<ArrayList<ComplexItemEntity>> callBack) {
        // Takes no parameters, and success delivers the list of ComplexItemEntity items from the
        // server unchanged.
        ApiManager.getChargingPileService().getMainAds().enqueue(new Callback<DataResp<ArrayList<ComplexItemEntity>>>() {
            @Override
            public void onResponse(Call<DataResp<ArrayList<ComplexItemEntity>>> call, Response<DataResp<ArrayList<ComplexItemEntity>>> response) {
                if (response.isSuccessful()) {
                    DataResp<ArrayList<ComplexItemEntity>> body = response.body();
                    if (body.getErrCode() == 0) {
                        callBack.success(body.getData());
                    } else {
                        callBack.error(body.getErrCode(), body.getErrMsg());
                        // Only this method passes the failing errCode to loginCatch, and it does
                        // so after the error callback has already run, so the caller's error
                        // handling sees the failure first.
                        loginCatch(body.getErrCode());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<ArrayList<ComplexItemEntity>>> call, Throwable t) {
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }
}
