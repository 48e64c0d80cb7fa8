/*
 * A singleton model that sends the app's car requests over HTTP and reports each result through a
 * ModelCallBack. The requests cover seeking a car, door control, car status, the customer car
 * list, renting, QR lookup and the car genre list. Each method turns its request object into a
 * string map with ApiUtils.getParams and enqueues the matching call on ApiManager's car service.
 * In onResponse, the inherited handleResponse wraps the raw reply in a DataResp, and an error code
 * of 0 means the data string is parsed with fastjson and passed to success. Any other code, or a
 * transport failure wrapped by handleFailure, reaches error with that code and message.
 */
package com.melveren.yongche.model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.alibaba.fastjson.JSON;
import com.melveren.yongche.model.api.ApiManager;
import com.melveren.yongche.model.api.ApiUtils;
import com.melveren.yongche.model.request.BaseRequest;
import com.melveren.yongche.model.request.Big_customer_rent_carRequest;
import com.melveren.yongche.model.request.Get_car_statusRequest;
import com.melveren.yongche.model.request.Get_network_car_genre_listRequest;
import com.melveren.yongche.model.request.Handle_car_doorRequest;
import com.melveren.yongche.model.request.NewCarOperationRequest;
import com.melveren.yongche.model.request.Qr_carRequest;
import com.melveren.yongche.model.request.Seek_carRequest;
import com.melveren.yongche.model.request.Seek_carResponse;
import com.melveren.yongche.model.response.BigCustomerOrderBean;
import com.melveren.yongche.model.response.CarInfo;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.Get_network_car_genre_listResponse;
import com.melveren.yongche.model.response.ResponseCarList;
import com.melveren.yongche.model.response.ResponseCarStatus;

import java.util.HashMap;
import java.util.List;

public class CarModel extends BaseModel {
    /**
     * Log tag passed to handleResponse and handleFailure. Several methods append their own name,
     * so qrCar logs under "CarModelqrCar".
     */
    private static final String TAG = "CarModel";

    /**
     * Private so that the only instance comes from getInstance.
     */
    private CarModel() {
    }

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists. The
     * inner test stops two threads that both saw null from each building a CarModel.
     */
    public static CarModel getInstance() {
        if (null == instance) {
            synchronized (CarModel.class) {
                if (null == instance) {
                    instance = new CarModel();
                }
            }

        }
        return instance;
    }

    /**
     * Stays null until the first getInstance call. After that it is shared by every caller.
     */
    public static CarModel instance;

    /**
     * 寻车鸣笛双闪接口
     */
    public void seekCar(NewCarOperationRequest newCarOperationRequest, final ModelCallBack<Seek_carResponse> callBack) {
        // The request's fields become the key-value map sent as the call's parameters.
        HashMap<String, String> params = ApiUtils.getParams(newCarOperationRequest);
        // enqueue returns at once. The result arrives later in onResponse or onFailure, so the
        // caller must wait for the callback rather than a return value.
        ApiManager.getCarService().seekCar(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Both seekCar overloads pass false as a third argument, while the door and status
                // methods use the two-argument form.
                DataResp<String> dataResp = handleResponse(response, TAG, false);
                // Zero is the only success code here. Every other code is forwarded to the caller
                // unchanged.
                if (dataResp.getErrCode() == 0) {
                    // The data string is JSON for a Seek_carResponse. Unlike getCarStatus there is
                    // no null check, so a null parse result goes straight to success.
                    Seek_carResponse seekCarResponse = JSON.parseObject(dataResp.getData(), Seek_carResponse.class);
                    callBack.success(seekCarResponse);
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // handleFailure turns the throwable into a DataResp. Network failures therefore
                // reach the caller through the same error(code, message) path as server errors.
                DataResp<String> dataResp = handleFailure(t, TAG);
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * 寻车鸣笛双闪接口
     */
    public void seekCar(Seek_carRequest seek_carRequest, final ModelCallBack<Seek_carResponse> callBack) {
        // Same endpoint as the overload above, fed from a Seek_carRequest. The two differ only in
        // which fields getParams puts into the map.
        HashMap<String, String> params = ApiUtils.getParams(seek_carRequest);
        ApiManager.getCarService().seekCar(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG, false);
                if (dataResp.getErrCode() == 0) {
                    Seek_carResponse seekCarResponse = JSON.parseObject(dataResp.getData(), Seek_carResponse.class);
                    callBack.success(seekCarResponse);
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

    /**
     * 控制车门接口
     */

    public void handleCarDoor(NewCarOperationRequest operationRequest, final ModelCallBack<String> callBack) {
        HashMap<String, String> params = ApiUtils.getParams(operationRequest);
        ApiManager.getCarService().handleCarDoor(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // This call uses the two-argument handleResponse, unlike seekCar.
                DataResp<String> dataResp = handleResponse(response, TAG);
                if (dataResp.getErrCode() == 0) {
                    // The data is passed through as a raw string with no JSON parsing, which
                    // matches the String callback type.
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

    /**
     * 控制车门接口
     */

    public void handleCarDoor(Handle_car_doorRequest handle_car_doorRequest, final ModelCallBack<String> callBack) {
        // Same endpoint as the NewCarOperationRequest overload, with the map built from a
        // Handle_car_doorRequest instead.
        HashMap<String, String> params = ApiUtils.getParams(handle_car_doorRequest);
        ApiManager.getCarService().handleCarDoor(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG);
                if (dataResp.getErrCode() == 0) {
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

    /**
     * 获取车辆状态接口
     */

    public void getCarStatus(final Get_car_statusRequest request, final ModelCallBack<ResponseCarStatus> callBack) {
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getCarService().getCarStatus(params).
                enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        DataResp<String> dataResp = handleResponse(response, TAG);
                        if (dataResp.getErrCode() == 0) {
                            // Parses the data into ResponseCarStatus before checking the result.
                            ResponseCarStatus responseCarStatus = JSON.parseObject(dataResp.getData(), ResponseCarStatus.class);
                            // A null parse result is not passed to success. It becomes error -401
                            // with the message "data = null", so callers can assume success always
                            // gets a non-null status.
                            if (responseCarStatus != null) {
                                callBack.success(responseCarStatus);
                            } else {
                                callBack.error(-401, "返回数据 data = null");
                            }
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


    /**
     * 获取车辆列表
     */

    public void getBigCustomerCarList(final ModelCallBack<ResponseCarList> callBack) {
        // There is no caller input, so a fresh BaseRequest supplies only the base parameters.
        HashMap<String, String> params = ApiUtils.getParams(new BaseRequest());
        ApiManager.getCarService().getBigCustomerCarList(params).
                enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Success replies are logged under "CarModelgetBigCustomerCarList", but
                        // the failure branch below logs under plain TAG.
                        DataResp<String> dataResp = handleResponse(response, TAG + "getBigCustomerCarList", false);
                        if (dataResp.getErrCode() == 0) {
                            // The data is expected to be a JSON object matching ResponseCarList.
                            ResponseCarList responseCarList = JSON.parseObject(dataResp.getData(), ResponseCarList.class);
                            // A null parse result is turned into error -401 rather than a null
                            // success, as in getCarStatus.
                            if (responseCarList != null) {
                                callBack.success(responseCarList);
                            } else {
                                callBack.error(-401, "返回数据 data = null");
                            }
                        } else {
                            callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Logs under plain TAG, not the method-suffixed tag used for responses.
                        DataResp<String> dataResp = handleFailure(t, TAG);
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                });
    }


    /**
     * 开始租车
     */

    public void bigCustomerRentCar(Big_customer_rent_carRequest request, final ModelCallBack<BigCustomerOrderBean> callBack) {
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getCarService().bigCustomerRentCar(params).
                enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // The response tag is "CarModelbigCustomerRentCar". The failure handler
                        // uses the same suffix, so both outcomes of this call log together.
                        DataResp<String> dataResp = handleResponse(response, TAG + "bigCustomerRentCar", false);
                        if (dataResp.getErrCode() == 0) {
                            // The data describes the created order and is parsed into
                            // BigCustomerOrderBean.
                            BigCustomerOrderBean bigCustomerOrderBean = JSON.parseObject(dataResp.getData(), BigCustomerOrderBean.class);
                            // A null order gives error -401 instead of success(null).
                            if (bigCustomerOrderBean != null) {
                                callBack.success(bigCustomerOrderBean);
                            } else {
                                callBack.error(-401, "返回数据 data = null");
                            }
                        } else {
                            callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Uses the same method-suffixed tag as the response branch.
                        DataResp<String> dataResp = handleFailure(t, TAG + "bigCustomerRentCar");
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                });
    }

    /**
     * 扫二维码获取需要取的车辆信息
     */

    public void qrCar(final Qr_carRequest request, final ModelCallBack<List<CarInfo>> callBack) {
        // The request presumably carries the scanned QR content. Its fields go out as the map like
        // every other call.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getCarService().qrCar(params).
                enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        DataResp<String> dataResp = handleResponse(response, TAG + "qrCar", false);
                        if (dataResp.getErrCode() == 0) {
                            // The data must be a JSON array, and each element becomes a CarInfo.
                            // There is no null check, so a null list would reach success
                            // unchanged.
                            List<CarInfo> carInfos = JSON.parseArray(dataResp.getData(), CarInfo.class);
                            callBack.success(carInfos);
                        } else {
                            // A nonzero code is passed on without parsing the data.
                            callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        DataResp<String> dataResp = handleFailure(t, TAG + "qrCar");
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                });
    }

    /**
     * 获取包车车型
     */

    public void getLongOrderCarGenreList(final Get_network_car_genre_listRequest request, final ModelCallBack<Get_network_car_genre_listResponse> callBack) {

        // The request's fields become the parameter map sent to the genre-list endpoint.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getCarService().getLongOrderCarGenreList(params).
                enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // This call uses the two-argument handleResponse, tagged
                        // "CarModelgetLongOrderCarGenreList".
                        DataResp<String> dataResp = handleResponse(response, TAG + "getLongOrderCarGenreList");
                        if (dataResp.getErrCode() == 0) {
                            // Parses the data into the genre list response. As in seekCar there is
                            // no null check before success.
                            Get_network_car_genre_listResponse get_network_car_genre_listResponse = JSON.parseObject(dataResp.getData(), Get_network_car_genre_listResponse.class);
                            callBack.success(get_network_car_genre_listResponse);
                        } else {
                            callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Failures log under plain TAG, unlike the method-suffixed tag used for
                        // responses.
                        DataResp<String> dataResp = handleFailure(t, TAG);
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                });
    }
}
