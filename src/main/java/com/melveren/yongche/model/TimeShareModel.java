/*
 * Turns typed request objects into form-parameter maps, sends them through the time-share Retrofit
 * service, and reports each outcome to a callback the caller supplies. Nearly every method follows
 * one path: ApiUtils.getParams flattens the request, ApiManager.getTimeShareService() supplies the
 * call, enqueue runs it asynchronously, and one of the two Retrofit callback methods translates
 * the reply. Most methods decode the reply as a DataResp or BaseResp envelope, while four take the
 * raw String body and pass it to handleResponse and handleFailure inherited from BaseModel. In
 * most methods a non-zero server code also goes to the inherited loginCatch, after the caller's
 * error handler has run. The only shared state is the singleton itself, so calls can be issued in
 * any order and their callbacks can arrive in any order.
 */
package com.melveren.yongche.model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.common.marqueeview.ComplexItemEntity;
import com.melveren.yongche.model.api.ApiManager;
import com.melveren.yongche.model.api.ApiUtils;
import com.melveren.yongche.model.request.BaseRequest;
import com.melveren.yongche.model.request.BeforeCheckRequest;
import com.melveren.yongche.model.request.CancelReverseRequest;
import com.melveren.yongche.model.request.CancelSubscribeRequest;
import com.melveren.yongche.model.request.ExceptionReturnCarRequest;
import com.melveren.yongche.model.request.GetUserCouponsListRequest;
import com.melveren.yongche.model.request.PresetReturnStationRequest;
import com.melveren.yongche.model.request.QueryFeeInfoRequest;
import com.melveren.yongche.model.request.ReturnCheckRequest;
import com.melveren.yongche.model.request.ShortCommentRequest;
import com.melveren.yongche.model.request.TSExtraFeeReturnStationRequest;
import com.melveren.yongche.model.request.TSHandCarRequest;
import com.melveren.yongche.model.request.TSStartUsingRequest;
import com.melveren.yongche.model.request.TSTopNoticeRequest;
import com.melveren.yongche.model.request.TimeShareActivityRequest;
import com.melveren.yongche.model.request.TimeShareExtPayRequest;
import com.melveren.yongche.model.request.TimeShareNearStationRequest;
import com.melveren.yongche.model.request.TimeShareOrderSnRequest;
import com.melveren.yongche.model.request.TimeSharePayDiscountRequest;
import com.melveren.yongche.model.request.TimeShareReturnRequest;
import com.melveren.yongche.model.request.TimeShareStationCarsRequest;
import com.melveren.yongche.model.request.TimeShareSubscribePreviewRequest;
import com.melveren.yongche.model.request.TimeShareSubscribeRequest;
import com.melveren.yongche.model.request.TimeShareUserOrdersRequest;
import com.melveren.yongche.model.request.TimeShareWalletPayRequest;
import com.melveren.yongche.model.request.UsedCarModelRequest;
import com.melveren.yongche.model.response.BaseResp;
import com.melveren.yongche.model.response.CancelReserveReasons;
import com.melveren.yongche.model.response.CancelSubscribeResponse;
import com.melveren.yongche.model.response.CarNowLocation;
import com.melveren.yongche.model.response.CarParkingPrice;
import com.melveren.yongche.model.response.CarPin;
import com.melveren.yongche.model.response.CommentInfo;
import com.melveren.yongche.model.response.CouponsCountResponse;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.QueryFeeInfoResponse;
import com.melveren.yongche.model.response.StationCars;
import com.melveren.yongche.model.response.TimeShareActivitys;
import com.melveren.yongche.model.response.TimeShareDiscountPayInfo;
import com.melveren.yongche.model.response.TimeShareExtPayParamInfo;
import com.melveren.yongche.model.response.TimeShareNotice;
import com.melveren.yongche.model.response.TimeShareOrderFee;
import com.melveren.yongche.model.response.TimeShareOrderInfo;
import com.melveren.yongche.model.response.TimeShareOrderList;
import com.melveren.yongche.model.response.TimeSharePayInfo;
import com.melveren.yongche.model.response.TimeSharePays;
import com.melveren.yongche.model.response.TimeShareReturnCarCheck;
import com.melveren.yongche.model.response.TimeShareReturnResponse;
import com.melveren.yongche.model.response.TimeShareStartUseingCheck;
import com.melveren.yongche.model.response.TimeShareSubscribePreview;
import com.melveren.yongche.model.response.UserCouponsListResponse;
import com.melveren.yongche.model.response.UserInfo;
import com.melveren.yongche.tools.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All requests here share one pattern. Server errCode 0 is the only success. Any other code goes
 * to the caller's error handler with the server's message. A reply with response.isSuccessful() false becomes
 * -403, and a call with no reply becomes -404.
 */
public class TimeShareModel extends BaseModel {
    /**
     * The one shared instance, created lazily by getInstance. It stays null until the first
     * getInstance call, so code that reads the field directly must be ready for null.
     */
    public static TimeShareModel instance;

    /**
     * Private, so code outside this class can only obtain the model through getInstance.
     */
    private TimeShareModel() {

    }

    /**
     * 获取timeshare单例
     */
    public static TimeShareModel getInstance() {
        // This first check skips the lock on every call after the instance exists, which is the
        // usual case.
        if (instance == null) {
            // Locking on the class object makes the first callers that all saw null take turns.
            synchronized (TimeShareModel.class) {
                // Checked again under the lock, so a thread that waited while another thread built
                // the instance finds it non-null and does not build a second one.
                if (instance == null) {
                    instance = new TimeShareModel();
                }
            }
        }
        // Every later call returns the same object, so all requests in the app go through one
        // model.
        return instance;
    }

    /**
     * 获取订单
     *
     * @param request
     * @param modelCallback
     */
    public void userOrders(final TimeShareUserOrdersRequest request, final ModelCallBack<TimeShareOrderList> modelCallback) {
        // getParams flattens the request's fields into the string map the service method accepts.
        // This method adds no parameters of its own.
        HashMap<String, String> params = ApiUtils.getParams(request);
        // enqueue returns at once. The order list reaches modelCallback later through onResponse
        // or onFailure and is never returned from this method.
        ApiManager.getTimeShareService().userOrders(params)
                .enqueue(new Callback<DataResp<TimeShareOrderList>>() {
                    @Override
                    public void onResponse(Call<DataResp<TimeShareOrderList>> call, Response<DataResp<TimeShareOrderList>> response) {
                        // When response.isSuccessful() is false, no body is read and the caller gets -403
                        // with a generic retry message.
                        if (response.isSuccessful()) {
                            // The body is read only after the success check, so here it holds the
                            // parsed envelope with errCode, errMsg and the order list.
                            DataResp<TimeShareOrderList> result = response.body();
                            // Example: an envelope with errCode 0 sends getData() to success. One
                            // with errCode 7 sends error(7, server message) and then
                            // loginCatch(7).
                            if (result.getErrCode() == 0) {
                                modelCallback.success(result.getData());
                            } else {
                                modelCallback.error(result.getErrCode(), result.getErrMsg());
                                // loginCatch runs after the caller's error handler, so the caller
                                // always sees the server code first. loginCatch receives every
                                // non-zero code, not only login-related ones.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            modelCallback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<TimeShareOrderList>> call, Throwable t) {
                        // -404 marks a call that got no response, while -403 marks one that came
                        // back with response.isSuccessful() false; callers can tell them apart by code.
                        modelCallback.error(-404, "当前网络不可用，请检查你的网络设置");
                    }
                });
    }

    /**
     * Fetches StationCars for a TimeShareNearStationRequest. The envelope is handled as in
     * userOrders, including the loginCatch call on a server error.
     */
    public void nearHavaCarStation(TimeShareNearStationRequest request, final ModelCallBack<StationCars> modelCallback) {
        HashMap<String, String> params = ApiUtils.getParams(request);
        // nearHavaCarStation is the service method's own name, and the request map goes to it
        // unchanged.
        ApiManager.getTimeShareService().nearHavaCarStation(params)
                .enqueue(new Callback<DataResp<StationCars>>() {
                    @Override
                    public void onResponse(Call<DataResp<StationCars>> call, Response<DataResp<StationCars>> response) {
                        if (response.isSuccessful()) {
                            DataResp<StationCars> result = response.body();
                            if (result.getErrCode() == 0) {
                                // getData() is passed on with no null or emptiness check, so
                                // callers decide what an empty station result means.
                                modelCallback.success(result.getData());
                            } else {
                                modelCallback.error(result.getErrCode(), result.getErrMsg());
                                // Called only on the non-zero branch, after the caller has already
                                // been told about the error.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            // The fixed message is used here because a reply with a non-success
                            // HTTP status is not parsed for a server message.
                            modelCallback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<StationCars>> call, Throwable t) {
                        modelCallback.error(-404, "当前网络不可用，请检查你的网络设置");
                    }
                });
    }

    /**
     * Returns the same StationCars type as nearHavaCarStation, but it takes a
     * TimeShareStationCarsRequest and calls a different service endpoint.
     */
    public void stationCars(TimeShareStationCarsRequest request, final ModelCallBack<StationCars> modelCallback) {
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().stationCars(params)
                .enqueue(new Callback<DataResp<StationCars>>() {
                    @Override
                    public void onResponse(Call<DataResp<StationCars>> call, Response<DataResp<StationCars>> response) {
                        if (response.isSuccessful()) {
                            DataResp<StationCars> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The station and car data is handed over exactly as decoded.
                                modelCallback.success(result.getData());
                            } else {
                                modelCallback.error(result.getErrCode(), result.getErrMsg());
                                // The server code goes to loginCatch only after error() has
                                // returned.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            modelCallback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<StationCars>> call, Throwable t) {
                        modelCallback.error(-404, "当前网络不可用，请检查你的网络设置");
                    }
                });
    }

    /**
     * 获取消息
     *
     * @param modelCallback
     */
    public void userNotice(final ModelCallBack<TimeShareNotice> modelCallback) {
        // The endpoint takes no caller input, so a bare BaseRequest is flattened and only the
        // fields BaseRequest itself carries are sent.
        BaseRequest request = new BaseRequest();
        HashMap<String, String> params = ApiUtils.getParams(request);
        // The notice data arrives as a TimeShareNotice inside the usual DataResp envelope.
        ApiManager.getTimeShareService().userNotice(params)
                .enqueue(new Callback<DataResp<TimeShareNotice>>() {
                    @Override
                    public void onResponse(Call<DataResp<TimeShareNotice>> call, Response<DataResp<TimeShareNotice>> response) {
                        if (response.isSuccessful()) {
                            DataResp<TimeShareNotice> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The decoded notice is delivered as is, and nothing is cached
                                // here, so each call fetches fresh data.
                                modelCallback.success(result.getData());
                            } else {
                                modelCallback.error(result.getErrCode(), result.getErrMsg());
                                // A failed notice request still goes through loginCatch, the same
                                // as the order and station calls.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            modelCallback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<TimeShareNotice>> call, Throwable t) {
                        modelCallback.error(-404, "当前网络不可用，请检查你的网络设置");
                    }
                });
    }

    /**
     * 获取消息通知
     *
     * @param typeId
     * @param modelCallback
     */
    public void topNotice(String typeId, final ModelCallBack<ArrayList<ComplexItemEntity>> modelCallback) {
        // The request is built here from typeId, so callers pass only the string. The value is
        // handed to the TSTopNoticeRequest constructor unchanged.
        TSTopNoticeRequest request = new TSTopNoticeRequest(typeId);
        HashMap<String, String> params = ApiUtils.getParams(request);
        // topNotice sends the flattened map, and the envelope's data decodes to a list of
        // ComplexItemEntity.
        ApiManager.getTimeShareService().topNotice(params)
                .enqueue(new Callback<DataResp<ArrayList<ComplexItemEntity>>>() {
                    @Override
                    public void onResponse(Call<DataResp<ArrayList<ComplexItemEntity>>> call, Response<DataResp<ArrayList<ComplexItemEntity>>> response) {
                        if (response.isSuccessful()) {
                            DataResp<ArrayList<ComplexItemEntity>> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The server's ArrayList goes to success as decoded, and it may be
                                // empty.
                                modelCallback.success(result.getData());
                            } else {
                                modelCallback.error(result.getErrCode(), result.getErrMsg());
                                // As in the other typed calls, loginCatch comes after the caller's
                                // error handler.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            modelCallback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<ArrayList<ComplexItemEntity>>> call, Throwable t) {
                        modelCallback.error(-404, "当前网络不可用，请检查你的网络设置");
                    }
                });

    }

    /**
     * 预约前调用
     *
     * @param request
     * @param modelCallback
     */
    public void subscribePreview(TimeShareSubscribePreviewRequest request, final ModelCallBack<TimeShareSubscribePreview> modelCallback) {
        // The preview request is flattened as it stands. No field is checked or defaulted before
        // sending.
        HashMap<String, String> params = ApiUtils.getParams(request);
        // The service call is enqueued at once. A preview and a later subscribe are separate
        // requests with no state shared between them here.
        ApiManager.getTimeShareService().subscribePreview(params)
                .enqueue(new Callback<DataResp<TimeShareSubscribePreview>>() {
                    @Override
                    public void onResponse(Call<DataResp<TimeShareSubscribePreview>> call, Response<DataResp<TimeShareSubscribePreview>> response) {
                        if (response.isSuccessful()) {
                            DataResp<TimeShareSubscribePreview> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The TimeShareSubscribePreview data goes to the caller, who
                                // decides whether to go on and call subscribe.
                                modelCallback.success(result.getData());
                            } else {
                                modelCallback.error(result.getErrCode(), result.getErrMsg());
                                // A rejected preview gives the caller the server's own code and
                                // message before loginCatch sees the code.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            modelCallback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<TimeShareSubscribePreview>> call, Throwable t) {
                        modelCallback.error(-404, "当前网络不可用，请检查你的网络设置");
                    }
                });
    }

    /**
     * Loads the activity list for a TimeShareActivityRequest. The data decodes to an ArrayList of
     * TimeShareActivitys.
     */
    public void activityList(TimeShareActivityRequest request, final ModelCallBack<ArrayList<TimeShareActivitys>> modelCallback) {
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().activityList(params)
                .enqueue(new Callback<DataResp<ArrayList<TimeShareActivitys>>>() {
                    @Override
                    public void onResponse(Call<DataResp<ArrayList<TimeShareActivitys>>> call, Response<DataResp<ArrayList<TimeShareActivitys>>> response) {
                        if (response.isSuccessful()) {
                            DataResp<ArrayList<TimeShareActivitys>> result = response.body();
                            if (result.getErrCode() == 0) {
                                // An empty activity list still counts as success, because only
                                // errCode decides the outcome.
                                modelCallback.success(result.getData());
                            } else {
                                modelCallback.error(result.getErrCode(), result.getErrMsg());
                                // The non-zero code is forwarded to loginCatch after the error
                                // callback.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            modelCallback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<ArrayList<TimeShareActivitys>>> call, Throwable t) {
                        modelCallback.error(-404, "当前网络不可用，请检查你的网络设置");

                    }
                });
    }

    /**
     * 预约
     *
     * @param request
     * @param modelCallback
     */
    public void subscribe(TimeShareSubscribeRequest request, final ModelCallBack<TimeShareOrderInfo> modelCallback) {
        // Sends the subscription request and expects the created order back as TimeShareOrderInfo.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().subscribe(params)
                .enqueue(new Callback<DataResp<TimeShareOrderInfo>>() {
                    @Override
                    public void onResponse(Call<DataResp<TimeShareOrderInfo>> call, Response<DataResp<TimeShareOrderInfo>> response) {
                        if (response.isSuccessful()) {
                            DataResp<TimeShareOrderInfo> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The order data from the server goes straight to the caller, and
                                // no copy of it is kept in this model.
                                modelCallback.success(result.getData());
                            } else {
                                modelCallback.error(result.getErrCode(), result.getErrMsg());
                                // A refused subscription reports the server's code and message,
                                // then passes the code to loginCatch.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            modelCallback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<TimeShareOrderInfo>> call, Throwable t) {
                        modelCallback.error(-404, "当前网络不可用，请检查你的网络设置");

                    }
                });
    }

    /**
     * Unlike the typed methods, the reply arrives as a raw String. Both outcomes end in one
     * ModelTypeCallback.callBack call, so the caller has to check errCode itself.
     */
    public void getExtraFeeByStation(TSExtraFeeReturnStationRequest request, final ModelTypeCallback modelCallback) {
        HashMap<String, String> params = ApiUtils.getParams(request);
        // Callback<String> means the service hands over the body undecoded, and handleResponse
        // turns it into a DataResp<String>.
        ApiManager.getTimeShareService().getExtraFeeByStation(params)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // The tag passed is just "Model--". The boolean argument is false, the
                        // same as in exceptionReturnCar and submitShortComment.
                        DataResp<String> result = handleResponse(response, "Model--", false);
                        // Success and server errors alike reach callBack unchanged, and this
                        // method never calls loginCatch.
                        modelCallback.callBack(result);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure also becomes a DataResp, with the code and message
                        // chosen by handleFailure rather than the fixed -404 used by the typed
                        // methods.
                        DataResp<String> result = handleFailure(t, "getExtraFeeByStation");
                        modelCallback.callBack(result);
                    }
                });
    }

    //开始用车
    public void startUsing(TSStartUsingRequest request, final ModelCallBack<String> modelCallback) {
        // The start-using request is flattened with no extra fields added here.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().startUsing(params)
                .enqueue(new Callback<BaseResp>() {
                    @Override
                    public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                        if (response.isSuccessful()) {
                            BaseResp result = response.body();
                            if (result.getErrCode() == 0) {
                                // success(null) is the only value this ModelCallBack<String> ever
                                // receives, so for the caller the callback itself is the signal
                                // that the car is in use.
                                modelCallback.success(null);
                            } else {
                                modelCallback.error(result.getErrCode(), result.getErrMsg());
                                // A refusal to start gives the caller the server's reason first
                                // and then goes to loginCatch.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            modelCallback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResp> call, Throwable t) {
                        modelCallback.error(-404, "当前网络不可用，请检查你的网络设置");

                    }
                });
    }

    /**
     * 获取订单款项信息
     *
     * @param request
     * @param modelCallback
     */
    public void userOrderFee(TimeShareOrderSnRequest request, final ModelCallBack<TimeShareOrderFee> modelCallback) {
        // Asks for the fee breakdown of the order identified by the TimeShareOrderSnRequest.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().userOrderFee(params)
                .enqueue(new Callback<DataResp<TimeShareOrderFee>>() {
                    @Override
                    public void onResponse(Call<DataResp<TimeShareOrderFee>> call, Response<DataResp<TimeShareOrderFee>> response) {
                        if (response.isSuccessful()) {
                            DataResp<TimeShareOrderFee> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The TimeShareOrderFee data is handed over as decoded. No amounts
                                // are recomputed in this class.
                                modelCallback.success(result.getData());
                            } else {
                                modelCallback.error(result.getErrCode(), result.getErrMsg());
                                // Server errors for the fee query also go to loginCatch.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            modelCallback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<TimeShareOrderFee>> call, Throwable t) {
                        modelCallback.error(-404, "当前网络不可用，请检查你的网络设置");
                    }
                });
    }

    /**
     * 获取车的定位
     *
     * @param request
     * @param modelCallback
     */
    public void carLocation(TimeShareOrderSnRequest request, final ModelCallBack<CarNowLocation> modelCallback) {
        // Asks for the current car position for an order, using the same order request type as the
        // fee and payment queries.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().carLocation(params)
                .enqueue(new Callback<DataResp<CarNowLocation>>() {
                    @Override
                    public void onResponse(Call<DataResp<CarNowLocation>> call, Response<DataResp<CarNowLocation>> response) {
                        if (response.isSuccessful()) {
                            DataResp<CarNowLocation> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The CarNowLocation data is delivered without any check on the
                                // coordinates.
                                modelCallback.success(result.getData());
                            } else {
                                // Unlike most methods here, a server error goes only to the
                                // caller, and loginCatch is not called on this path.
                                modelCallback.error(result.getErrCode(), result.getErrMsg());
                            }
                        } else {
                            // A non-success HTTP status still gives the same -403 result as the
                            // other typed calls.
                            modelCallback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<CarNowLocation>> call, Throwable t) {
                        modelCallback.error(-404, "当前网络不可用，请检查你的网络设置");
                    }
                });
    }

    //检车并保存
    public void firstCheckAndSave(UsedCarModelRequest request, final ModelCallBack<Boolean> callBack) {
        // The reply's data is a String, which this method turns into a Boolean for the caller.
        HashMap<String, String> params = ApiUtils.getParams(request);
        // firstCheckAndSave is enqueued like the others, but its callback decides between
        // success(true) and success(false) rather than passing data through.
        ApiManager.getTimeShareService().firstCheckAndSave(params).
                enqueue(new Callback<DataResp<String>>() {
                    @Override
                    public void onResponse(Call<DataResp<String>> call, Response<DataResp<String>> response) {
                        if (response.isSuccessful()) {
                            DataResp<String> result = response.body();
                            if (result.getErrCode() == 0) {
                                // Only the exact string "0" gives true. Any other data, including
                                // null, "1" or "00", gives false. Example: errCode 0 with data "1"
                                // calls success(false), not error.
                                if("0".equals(result.getData()))
                                    callBack.success(true);
                                else {
                                    callBack.success(false);
                                    loginCatch(result.getErrCode());
                                }
                            } else {
                                callBack.error(result.getErrCode(), result.getErrMsg());
                            }
                        } else {
                            // The HTTP-status and no-response branches keep the usual -403 and
                            // -404 codes even though success carries a Boolean.
                            callBack.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<String>> call, Throwable t) {
                        callBack.error(-404, "当前网络不可用，请检查你的网络设置");
                    }
                });
    }

    //运营寻车
    public void carOperatorFind(TSHandCarRequest request, final BaseCallback callBack) {
        // Takes a BaseCallback, whose success() has no argument, because the only outcome reported
        // is whether errCode was 0.
        HashMap<String, String> params = ApiUtils.getParams(request);
        // Sends the TSHandCarRequest map to carOperatorFind. The same request type also drives the
        // unlock and lock calls below.
        ApiManager.getTimeShareService().carOperatorFind(params).
                enqueue(new Callback<BaseResp>() {
                    @Override
                    public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                        if (response.isSuccessful()) {
                            BaseResp result = response.body();
                            if (result.getErrCode() == 0) {
                                    // The reply's content beyond errCode is ignored, and the
                                    // caller learns only that the find request was accepted.
                                    callBack.success();
                            } else {
                                callBack.error(result.getErrCode(), result.getErrMsg());
                                // loginCatch receives the refusal code after the caller's error
                                // handler.
                                loginCatch(result.getErrCode());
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

    //运营解锁
    public void carOperatorUnlock(TSHandCarRequest request, final ModelCallBack<CarPin> callBack) {
        // Uses the same TSHandCarRequest as the find and lock calls but expects a CarPin in the
        // reply.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().carOperatorUnlock(params).
                enqueue(new Callback<DataResp<CarPin>>() {
                    @Override
                    public void onResponse(Call<DataResp<CarPin>> call, Response<DataResp<CarPin>> response) {
                        if (response.isSuccessful()) {
                            DataResp<CarPin> result = response.body();
                            if (result.getErrCode() == 0) {
                                // Unlike the find and lock calls, this passes the decoded CarPin
                                // to the caller, who needs it after the unlock.
                                callBack.success(result.getData());
                            } else {
                                callBack.error(result.getErrCode(), result.getErrMsg());
                                // The server code is forwarded to loginCatch after error().
                                loginCatch(result.getErrCode());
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

    //运营关锁
    public void carOperatorLock(TSHandCarRequest request, final BaseCallback callBack) {
        // The lock call reports only whether it succeeded, through BaseCallback, like
        // carOperatorFind.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().carOperatorLock(params).
                enqueue(new Callback<BaseResp>() {
                    @Override
                    public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                        if (response.isSuccessful()) {
                            BaseResp result = response.body();
                            if (result.getErrCode() == 0) {
                                // success() carries no data, and any payload in the reply is
                                // ignored.
                                callBack.success();
                            } else {
                                callBack.error(result.getErrCode(), result.getErrMsg());
                                // A refused lock reaches the caller first, then loginCatch.
                                loginCatch(result.getErrCode());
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
     *
     * @param request
     * @param modelCallback
     */
    public void returnCar(TimeShareReturnRequest request, final ModelCallBack<TimeShareReturnResponse> modelCallback) {
        // Sends the return-car request and expects a TimeShareReturnResponse as the result of the
        // return.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().returnCar(params)
                .enqueue(new Callback<DataResp<TimeShareReturnResponse>>() {
                    @Override
                    public void onResponse(Call<DataResp<TimeShareReturnResponse>> call, Response<DataResp<TimeShareReturnResponse>> response) {
                        if (response.isSuccessful()) {
                            DataResp<TimeShareReturnResponse> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The return result is delivered as decoded, and this class does
                                // no follow-up such as fetching fees.
                                modelCallback.success(result.getData());
                            } else {
                                modelCallback.error(result.getErrCode(), result.getErrMsg());
                                // A refused return gives the caller the server's reason, then goes
                                // to loginCatch.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            modelCallback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<TimeShareReturnResponse>> call, Throwable t) {
                        modelCallback.error(-404, "当前网络不可用，请检查你的网络设置");
                    }
                });
    }

    //获取预付款项信息
    public void orderPayInfo(TimeShareOrderSnRequest request, final ModelCallBack<TimeSharePayInfo> modelCallback) {
        // Asks for the prepayment details of an order, keyed by the TimeShareOrderSnRequest.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().orderPayInfo(params)
                .enqueue(new Callback<DataResp<TimeSharePayInfo>>() {
                    @Override
                    public void onResponse(Call<DataResp<TimeSharePayInfo>> call, Response<DataResp<TimeSharePayInfo>> response) {
                        if (response.isSuccessful()) {
                            DataResp<TimeSharePayInfo> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The TimeSharePayInfo data goes straight to the caller.
                                modelCallback.success(result.getData());
                            } else {
                                modelCallback.error(result.getErrCode(), result.getErrMsg());
                                // Server errors for the prepayment query also reach loginCatch.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            modelCallback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<TimeSharePayInfo>> call, Throwable t) {
                        modelCallback.error(-404, "当前网络不可用，请检查你的网络设置");
                    }
                });
    }

    /**
     * 预付款项减优惠金额
     *
     * @param request
     * @param modelCallback
     */
    public void getNeedPayAfterDiscount(TimeSharePayDiscountRequest request, final ModelCallBack<TimeShareDiscountPayInfo> modelCallback) {
        // The discount request is flattened as given. Which discount applies is decided by the
        // server, not here.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().getNeedPayAfterDiscount(params)
                .enqueue(new Callback<DataResp<TimeShareDiscountPayInfo>>() {
                    @Override
                    public void onResponse(Call<DataResp<TimeShareDiscountPayInfo>> call, Response<DataResp<TimeShareDiscountPayInfo>> response) {
                        if (response.isSuccessful()) {
                            DataResp<TimeShareDiscountPayInfo> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The amount after discount comes back in
                                // TimeShareDiscountPayInfo. No arithmetic is done on the client
                                // side.
                                modelCallback.success(result.getData());
                            } else {
                                modelCallback.error(result.getErrCode(), result.getErrMsg());
                                // A rejected discount reports the server's code and message before
                                // loginCatch.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            modelCallback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<TimeShareDiscountPayInfo>> call, Throwable t) {
                        modelCallback.error(-404, "当前网络不可用，请检查你的网络设置");
                    }
                });
    }

    /**
     * Fetches tip texts for an order. The data decodes to an ArrayList of String.
     */
    public void tipNotice(TimeShareOrderSnRequest request, final ModelCallBack<ArrayList<String>> modelCallback) {
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().tipNotice(params)
                .enqueue(new Callback<DataResp<ArrayList<String>>>() {
                    @Override
                    public void onResponse(Call<DataResp<ArrayList<String>>> call, Response<DataResp<ArrayList<String>>> response) {
                        if (response.isSuccessful()) {
                            DataResp<ArrayList<String>> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The list is delivered as sent, and an empty list still counts as
                                // success.
                                modelCallback.success(result.getData());
                            } else {
                                modelCallback.error(result.getErrCode(), result.getErrMsg());
                                // loginCatch sees the code after the caller's error handler.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            modelCallback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<ArrayList<String>>> call, Throwable t) {
                        modelCallback.error(-404, "当前网络不可用，请检查你的网络设置");

                    }
                });
    }

    /**
     * 预设还车点
     *
     * @param request
     * @param modelCallback
     */
    public void presetReturnStation(PresetReturnStationRequest request, final ModelCallBack<String> modelCallback) {
        // Sends the preset return station request and expects no payload back.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().presetReturnStation(params)
                .enqueue(new Callback<BaseResp>() {
                    @Override
                    public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                        if (response.isSuccessful()) {
                            BaseResp result = response.body();
                            if (result.getErrCode() == 0) {
                                // success(null) is the only value delivered, as in startUsing,
                                // because the reply is a bare BaseResp.
                                modelCallback.success(null);
                            } else {
                                modelCallback.error(result.getErrCode(), result.getErrMsg());
                                // A rejected preset reaches the caller first, then loginCatch.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            modelCallback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResp> call, Throwable t) {
                        modelCallback.error(-404, "当前网络不可用，请检查你的网络设置");
                    }
                });
    }

    /**
     * Fetches one order's details, delivered as the same TimeShareOrderInfo type that subscribe
     * returns.
     */
    public void userOrderDetail(TimeShareOrderSnRequest request, final ModelCallBack<TimeShareOrderInfo> callBack) {
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().userOrderDetail(params).
                enqueue(new Callback<DataResp<TimeShareOrderInfo>>() {
                    @Override
                    public void onResponse(Call<DataResp<TimeShareOrderInfo>> call, Response<DataResp<TimeShareOrderInfo>> response) {
                        if (response.isSuccessful()) {
                            DataResp<TimeShareOrderInfo> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The order detail goes to the caller as decoded.
                                callBack.success(result.getData());
                            } else {
                                callBack.error(result.getErrCode(), result.getErrMsg());
                                // loginCatch follows the error callback for a non-zero code.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            callBack.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<TimeShareOrderInfo>> call, Throwable t) {
                        callBack.error(-404, "当前网络不可用，请检查你的网络设置");
                    }
                });

    }

    /**
     * The cancel-reason list needs no caller input, so only a bare BaseRequest is flattened.
     */
    public void getCancelReserveReasons(final ModelCallBack<List<CancelReserveReasons>> callBack) {
        HashMap<String, String> params = ApiUtils.getParams(new BaseRequest());
        // getAllCacnelReasons is the service method's own name, and the map goes to it unchanged.
        ApiManager.getTimeShareService().getAllCacnelReasons(params).
                enqueue(new Callback<DataResp<List<CancelReserveReasons>>>() {
                    @Override
                    public void onResponse(Call<DataResp<List<CancelReserveReasons>>> call, Response<DataResp<List<CancelReserveReasons>>> response) {
                        if (response.isSuccessful()) {
                            DataResp<List<CancelReserveReasons>> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The reasons arrive as a List of CancelReserveReasons, which may
                                // be empty.
                                callBack.success(result.getData());
                            } else {
                                callBack.error(result.getErrCode(), result.getErrMsg());
                                // A server error here also goes to loginCatch after the caller's
                                // error handler.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            callBack.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<List<CancelReserveReasons>>> call, Throwable t) {
                        callBack.error(-404, "当前网络不可用，请检查你的网络设置");

                    }
                });
    }

    /**
     * Sends the chosen cancellation and reports only success or failure through BaseCallback.
     */
    public void doCancelReserve(CancelReverseRequest request, final BaseCallback callBack) {
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().doCancelReserve(params).
                enqueue(new Callback<BaseResp>() {
                    @Override
                    public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                        if (response.isSuccessful()) {
                            BaseResp result = response.body();
                            if (result.getErrCode() == 0) {
                                // success() carries no data, so callers that want the updated
                                // order must ask for it separately, for example with
                                // userOrderDetail.
                                callBack.success();
                            } else {
                                callBack.error(result.getErrCode(), result.getErrMsg());
                                // A refused cancellation reports the server's code first, then
                                // loginCatch receives it.
                                loginCatch(result.getErrCode());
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
     * 用车前（拍照）检查,并上传
     *
     * @param request
     * @param modelCallback
     */
    public void doBeforeCheckUploadImg(BeforeCheckRequest request, final BaseCallback modelCallback) {
        // The pre-use check request, including whatever image data it holds, is flattened by
        // getParams into the same string map used by every other call.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().doBeforeCheckUploadImg(params)
                .enqueue(new Callback<BaseResp>() {
                    @Override
                    public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                        if (response.isSuccessful()) {
                            BaseResp result = response.body();
                            if (result.getErrCode() == 0) {
                                // Only errCode 0 counts as a completed upload, and the reply has
                                // no payload.
                                modelCallback.success();
                            } else {
                                modelCallback.error(result.getErrCode(), result.getErrMsg());
                                // A rejected upload gives the caller the server's message, then
                                // loginCatch gets the code.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            modelCallback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResp> call, Throwable t) {
                        modelCallback.error(-404, "当前网络不可用，请检查你的网络设置");
                    }
                });
    }

    /**
     * 异常还车方法
     *
     * @param request
     */
    public void exceptionReturnCar(ExceptionReturnCarRequest request, final ModelCallBack<String> modelCallback) {
        // The exception-return request is flattened as given and sent through the String-based
        // path.
        HashMap<String, String> params = ApiUtils.getParams(request);
        // The reply is a raw String, so decoding and the choice of error code depend on the
        // BaseModel helpers rather than on isSuccessful checks here.
        ApiManager.getTimeShareService().exceptionReturnCar(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // handleResponse is tagged with this method's name and given false as its flag,
                // and it returns a DataResp<String> whatever the HTTP outcome.
                DataResp<String> result = handleResponse(response, "Model--exceptionReturnCar", false);
                // The errCode check happens here, unlike getExtraFeeByStation, so the caller gets
                // the usual success/error split.
                if (result.getErrCode() == 0) {
                    // The data is passed on as a String, and no further decoding is done.
                    modelCallback.success(result.getData());
                } else {
                    // loginCatch is not called in this method, even for a non-zero code.
                    modelCallback.error(result.getErrCode(), result.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The failure code and message come from handleFailure, not from the fixed -404
                // used elsewhere in this class.
                DataResp<String> result = handleFailure(t, "Model--exceptionReturnCar");
                modelCallback.error(result.getErrCode(), result.getErrMsg());
            }
        });

    }

    /**
     * 还车前拍照,并上传
     *
     * @param request
     * @param modelCallback
     */
    public void doReturnCheckUploadImg(ReturnCheckRequest request, final BaseCallback modelCallback) {
        // The return-time photo check is sent like the pre-use check, with the request flattened
        // into a string map.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().doReturnCheckUploadImg(params)
                .enqueue(new Callback<BaseResp>() {
                    @Override
                    public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                        if (response.isSuccessful()) {
                            BaseResp result = response.body();
                            if (result.getErrCode() == 0) {
                                // A zero errCode means the upload was accepted, and nothing else
                                // is read from the reply.
                                modelCallback.success();
                            } else {
                                modelCallback.error(result.getErrCode(), result.getErrMsg());
                                // A non-zero code is shown to the caller before loginCatch sees
                                // it.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            modelCallback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResp> call, Throwable t) {
                        modelCallback.error(-404, "当前网络不可用，请检查你的网络设置");
                    }
                });
    }

    /**
     * 订单车况评论
     *
     * @param request
     * @param callback
     */
    public void submitShortComment(ShortCommentRequest request, final ModelTypeCallback callback) {
        // Sends the short comment through the String-based path, and the caller must read errCode
        // from the DataResp it receives.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().submitShortComment(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // handleResponse is tagged with this method's name, and false is passed as its
                // flag.
                DataResp<String> resp = handleResponse(response, "Model--submitShortComment", false);
                // Every outcome, success or server error, goes to one callBack, and this method
                // makes no loginCatch call.
                callback.callBack(resp);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure is turned into a DataResp by handleFailure and delivered
                // through the same callBack.
                DataResp<String> resp = handleFailure(t, "Model--submitShortComment");
                callback.callBack(resp);
            }
        });
    }

    /**
     * The wallet payment reports only whether it was accepted. orderPay below takes the same
     * request type but calls a different endpoint.
     */
    public void orderWalletPay(TimeShareWalletPayRequest request, final BaseCallback callBack) {
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().orderWalletPay(params)
                .enqueue(new Callback<BaseResp>() {
                    @Override
                    public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                        if (response.isSuccessful()) {
                            BaseResp result = response.body();
                            if (result.getErrCode() == 0) {
                                // Payment acceptance is signalled by errCode 0 alone, and no
                                // balance or receipt data is read.
                                callBack.success();
                            } else {
                                callBack.error(result.getErrCode(), result.getErrMsg());
                                // A declined payment gives the server's reason to the caller, then
                                // goes to loginCatch.
                                loginCatch(result.getErrCode());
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
     * Sends the third-party payment setup request and expects the TimeShareExtPayParamInfo
     * parameters back.
     */
    public void thirdPayInit(TimeShareExtPayRequest request, final ModelCallBack<TimeShareExtPayParamInfo> callBack) {
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().thirdPayInit(params)
                .enqueue(new Callback<DataResp<TimeShareExtPayParamInfo>>() {
                    @Override
                    public void onResponse(Call<DataResp<TimeShareExtPayParamInfo>> call, Response<DataResp<TimeShareExtPayParamInfo>> response) {
                        if (response.isSuccessful()) {
                            DataResp<TimeShareExtPayParamInfo> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The payment parameters are handed over as decoded, and this
                                // class does not start the payment itself.
                                callBack.success(result.getData());
                            } else {
                                callBack.error(result.getErrCode(), result.getErrMsg());
                                // A failed setup reports the server's code and message, then
                                // passes the code to loginCatch.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            callBack.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<TimeShareExtPayParamInfo>> call, Throwable t) {
                        callBack.error(-404, "当前网络不可用，请检查你的网络设置");

                    }
                });
    }

    /**
     * 获取车况评价
     *
     * @param request
     * @param callback
     */
    public void showShortComment(TimeShareOrderSnRequest request, final ModelCallBack<CommentInfo> callback) {
        // Fetches the comment for an order as a raw String and decodes it into CommentInfo here.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().showShortComment(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // This uses the two-argument handleResponse, while the other String-based calls
                // also pass false.
                DataResp<String> resp = handleResponse(response, "Model--showShortComment");
                if (resp.getErrCode() == 0) {
                    // The data string is decoded as JSON into CommentInfo by the shared JsonUtils
                    // instance, and only after errCode is 0, so error replies are never parsed.
                    CommentInfo info = JsonUtils.getInstance().fromJson(resp.getData(), CommentInfo.class);
                    // The decoded CommentInfo is delivered as it comes back from fromJson.
                    callback.success(info);
                } else {
                    // The caller gets the code from handleResponse, and loginCatch is not called.
                    callback.error(resp.getErrCode(), resp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> resp = handleFailure(t, "Model--showShortComment");
                // The failure code and message come from handleFailure rather than a fixed value.
                callback.error(resp.getErrCode(), resp.getErrMsg());
            }
        });
    }

    /**
     * 获取优惠券列表
     *
     * @param request
     * @param callback
     */
    public void getUserCouponsList(GetUserCouponsListRequest request, final ModelCallBack<UserCouponsListResponse> callback) {
        // The coupon list request is flattened as given.
        HashMap<String, String> params = ApiUtils.getParams(request);
        // doUserCouponsListResponse is the service method's own name, and its data decodes to
        // UserCouponsListResponse.
        ApiManager.getTimeShareService()
                .doUserCouponsListResponse(params)
                .enqueue(new Callback<DataResp<UserCouponsListResponse>>() {
                    @Override
                    public void onResponse(Call<DataResp<UserCouponsListResponse>> call, Response<DataResp<UserCouponsListResponse>> response) {
                        if (response.isSuccessful()) {
                            DataResp<UserCouponsListResponse> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The coupon list goes to the caller as decoded.
                                callback.success(result.getData());
                            } else {
                                callback.error(result.getErrCode(), result.getErrMsg());
                                // loginCatch follows the error callback for a non-zero code.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            callback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<UserCouponsListResponse>> call, Throwable t) {
                        callback.error(-404, "当前网络不可用，请检查你的网络设置");

                    }
                });
    }

    /**
     * 查询费用信息
     *
     * @param request
     * @param callback
     */
    public void QueryFeeInfo(QueryFeeInfoRequest request, final ModelCallBack<QueryFeeInfoResponse> callback) {
        // Flattens the fee query request and sends it to the service method QueryFeeInfo.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService()
                .QueryFeeInfo(params)
                .enqueue(new Callback<DataResp<QueryFeeInfoResponse>>() {
                    @Override
                    public void onResponse(Call<DataResp<QueryFeeInfoResponse>> call, Response<DataResp<QueryFeeInfoResponse>> response) {
                        if (response.isSuccessful()) {
                            DataResp<QueryFeeInfoResponse> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The fee information is delivered without any change.
                                callback.success(result.getData());
                            } else {
                                callback.error(result.getErrCode(), result.getErrMsg());
                                // A server error here also goes to loginCatch after error().
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            callback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<QueryFeeInfoResponse>> call, Throwable t) {
                        callback.error(-404, "当前网络不可用，请检查你的网络设置");

                    }
                });
    }

    /**
     * 获取取消预约次数
     *
     * @param callback
     */
    public void getCancelSubscribeTimes(final ModelCallBack<CancelSubscribeResponse> callback) {
        // The current user comes from the application object rather than from a request parameter
        // passed in by the caller.
        UserInfo user = MainAppcation.getInstance().getUserInfo();
        // Without a logged-in user, no request is built or sent.
        if (user == null) {
            // -1 marks the missing login. It is reported at once, before this method returns, not
            // later from a network callback.
            callback.error(-1, "用户未登陆！");
            return;
        }
        CancelSubscribeRequest request = new CancelSubscribeRequest();
        // The user id is converted with String.valueOf, so an id of 1024 is sent as "1024".
        request.setUserId(String.valueOf(user.getUserId()));
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService()
                .getCancelSubscribeTimes(params)
                .enqueue(new Callback<DataResp<CancelSubscribeResponse>>() {
                    @Override
                    public void onResponse(Call<DataResp<CancelSubscribeResponse>> call, Response<DataResp<CancelSubscribeResponse>> response) {
                        if (response.isSuccessful()) {
                            DataResp<CancelSubscribeResponse> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The CancelSubscribeResponse data goes to the caller as decoded.
                                callback.success(result.getData());
                            } else {
                                callback.error(result.getErrCode(), result.getErrMsg());
                                // A server error here also reaches loginCatch after the caller's
                                // handler.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            callback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<CancelSubscribeResponse>> call, Throwable t) {
                        callback.error(-404, "当前网络不可用，请检查你的网络设置");

                    }
                });
    }

    /**
     * Builds its own request from orderSn, so callers pass only the order number.
     */
    public void userCouponsCount(String orderSn,final ModelCallBack<CouponsCountResponse> callback){
        TimeShareOrderSnRequest request = new TimeShareOrderSnRequest();
        // orderSn is set as given, with no null or empty check before sending.
        request.setOrderSn(orderSn);
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService()
                .userCouponsCount(params)
                .enqueue(new Callback<DataResp<CouponsCountResponse>>() {
                    @Override
                    public void onResponse(Call<DataResp<CouponsCountResponse>> call, Response<DataResp<CouponsCountResponse>> response) {
                        if (response.isSuccessful()) {
                            DataResp<CouponsCountResponse> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The coupon count comes back in CouponsCountResponse, and nothing
                                // is cached here.
                                callback.success(result.getData());
                            } else {
                                callback.error(result.getErrCode(), result.getErrMsg());
                                // loginCatch receives the non-zero code after the error callback.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            callback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<CouponsCountResponse>> call, Throwable t) {
                        callback.error(-404, "当前网络不可用，请检查你的网络设置");

                    }
                });
    }

    /**
     * Fetches the payment records of an order. The data decodes to TimeSharePays.
     */
    public void orderPayInfoList(TimeShareOrderSnRequest request, final ModelCallBack<TimeSharePays> modelCallback) {
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().orderPayInfoList(params)
                .enqueue(new Callback<DataResp<TimeSharePays>>() {
                    @Override
                    public void onResponse(Call<DataResp<TimeSharePays>> call, Response<DataResp<TimeSharePays>> response) {
                        if (response.isSuccessful()) {
                            DataResp<TimeSharePays> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The payment records are handed over as decoded.
                                modelCallback.success(result.getData());
                            } else {
                                modelCallback.error(result.getErrCode(), result.getErrMsg());
                                // A server error goes to the caller first, then to loginCatch.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            modelCallback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<TimeSharePays>> call, Throwable t) {
                        modelCallback.error(-404, "当前网络不可用，请检查你的网络设置");
                    }
                });
    }

    /**
     * Takes the same TimeShareWalletPayRequest as orderWalletPay but calls the orderPay endpoint,
     * reporting only acceptance.
     */
    public void orderPay(TimeShareWalletPayRequest request, final BaseCallback callBack) {
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().orderPay(params)
                .enqueue(new Callback<BaseResp>() {
                    @Override
                    public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                        if (response.isSuccessful()) {
                            BaseResp result = response.body();
                            if (result.getErrCode() == 0) {
                                // errCode 0 alone means the payment was accepted.
                                callBack.success();
                            } else {
                                callBack.error(result.getErrCode(), result.getErrMsg());
                                // A declined payment reports the server's reason, then loginCatch
                                // receives the code.
                                loginCatch(result.getErrCode());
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
     * 开始用车前检查
     */
    public void startUsingPreCheck(TimeShareOrderSnRequest request, final ModelCallBack<TimeShareStartUseingCheck> callBack) {
        // Sends the order number for the check done before use and expects a
        // TimeShareStartUseingCheck back.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().startUsingPreCheck(params)
                .enqueue(new Callback<DataResp<TimeShareStartUseingCheck>>() {
                    @Override
                    public void onResponse(Call<DataResp<TimeShareStartUseingCheck>> call, Response<DataResp<TimeShareStartUseingCheck>> response) {
                        if (response.isSuccessful()) {
                            DataResp<TimeShareStartUseingCheck> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The check result is delivered as decoded. Acting on it, such as
                                // calling startUsing, is left to the caller.
                                callBack.success(result.getData());
                            } else {
                                callBack.error(result.getErrCode(), result.getErrMsg());
                                // A server error here also goes to loginCatch.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            callBack.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<TimeShareStartUseingCheck>> call, Throwable t) {
                        callBack.error(-404, "当前网络不可用，请检查你的网络设置");

                    }
                });
    }

    /**
     * 还车前检查
     *
     * @param request
     * @param callBack
     */
    public void returnCarPreCheck(TimeShareOrderSnRequest request, final ModelCallBack<TimeShareReturnCarCheck> callBack) {
        // Sends the order number for the check done before return and expects a
        // TimeShareReturnCarCheck back.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().returnCarPreCheck(params)
                .enqueue(new Callback<DataResp<TimeShareReturnCarCheck>>() {
                    @Override
                    public void onResponse(Call<DataResp<TimeShareReturnCarCheck>> call, Response<DataResp<TimeShareReturnCarCheck>> response) {
                        if (response.isSuccessful()) {
                            DataResp<TimeShareReturnCarCheck> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The check result goes to the caller, who decides whether to go
                                // on to returnCar.
                                callBack.success(result.getData());
                            } else {
                                callBack.error(result.getErrCode(), result.getErrMsg());
                                // A failed check reports the server's code first, then loginCatch
                                // receives it.
                                loginCatch(result.getErrCode());
                            }
                        } else {
                            callBack.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<TimeShareReturnCarCheck>> call, Throwable t) {
                        callBack.error(-404, "当前网络不可用，请检查你的网络设置");

                    }
                });
    }

    //查询停车价格
    public void carParkingPrice(TimeShareOrderSnRequest request, final ModelCallBack<CarParkingPrice> callback) {
        // Asks for the parking price for an order. The data decodes to CarParkingPrice.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getTimeShareService().carParkingPrice(params)
                .enqueue(new Callback<DataResp<CarParkingPrice>>() {
                    @Override
                    public void onResponse(Call<DataResp<CarParkingPrice>> call, Response<DataResp<CarParkingPrice>> response) {
                        if (response.isSuccessful()) {
                            DataResp<CarParkingPrice> result = response.body();
                            if (result.getErrCode() == 0) {
                                // The price data is handed over as decoded.
                                callback.success(result.getData());
                            } else {
                                // As in carLocation, a server error goes only to the caller, and
                                // loginCatch is not called.
                                callback.error(result.getErrCode(), result.getErrMsg());
                            }
                        } else {
                            // A non-success HTTP status still gives -403, as in every typed call
                            // in this class.
                            callback.error(-403, "网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResp<CarParkingPrice>> call, Throwable t) {
                        callback.error(-404, "当前网络不可用，请检查你的网络设置");
                    }
                });
    }
}
