/*
 * Wraps the station, car and charging-service endpoints behind one lazily created shared instance
 * and reports each asynchronous Retrofit result to a ModelCallBack. Two response styles are used.
 * Service methods that return DataResp rely on Retrofit's converter; their callbacks check
 * isSuccessful and the error code themselves and report a non-2xx reply as -403 and a transport
 * failure as -404, each with a fixed message. Service methods that return a raw String go through
 * the inherited handleResponse and handleFailure instead. carList also reshapes the server's
 * StationCarList into NetworkCars, and checkEndCarCondition hands the whole DataResp to success
 * even on failure.
 */
package com.melveren.yongche.model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.alibaba.fastjson.JSON;
import com.melveren.yongche.model.api.ApiManager;
import com.melveren.yongche.model.api.ApiUtils;
import com.melveren.yongche.model.request.CarNearestCoordRequest;
import com.melveren.yongche.model.request.CityRequest;
import com.melveren.yongche.model.request.GetCarInfoBySnRequest;
import com.melveren.yongche.model.request.GetCarListRequest;
import com.melveren.yongche.model.request.GetNetworkCoordInfoRequest;
import com.melveren.yongche.model.request.GetNetworkImgsRequest;
import com.melveren.yongche.model.request.NewGetCarInfoByIdRequest;
import com.melveren.yongche.model.request.StationsRequest;
import com.melveren.yongche.model.response.CarInfo;
import com.melveren.yongche.model.response.ChargingServiceList;
import com.melveren.yongche.model.response.City;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.NetworkCars;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.model.response.StationCarList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StationModel extends BaseModel {

    /**
     * Prefix for the handleResponse and handleFailure labels in the String-based calls; the method
     * name is appended in most of them.
     */
    private static final String TAG = "StationModel";

    /**
     * Set on the first getInstance call and never reset; because it is public, a direct read
     * before that call sees null.
     */
    public static StationModel instance;

    private StationModel() {
    }

    /**
     * The outer null test avoids locking once the instance exists, and the inner test under the
     * class lock keeps two racing threads from each creating one.
     */
    public static StationModel getInstance() {
        if (instance == null) {
            synchronized (StationModel.class) {
                if (instance == null) {
                    instance = new StationModel();
                }
            }
        }
        return instance;
    }

    /**
     * 获取可用网点
     */
    public void getList(StationsRequest request, final ModelCallBack<ArrayList<NetworkInfo>> callBack) {
        // The service method already returns a converted DataResp, so this call reads the body
        // directly without handleResponse.
        HashMap<String, String> params = ApiUtils.getParams(request);
        ApiManager.getStationService().getList(params).enqueue(new Callback<DataResp<ArrayList<NetworkInfo>>>() {
            @Override
            public void onResponse(Call<DataResp<ArrayList<NetworkInfo>>> call, Response<DataResp<ArrayList<NetworkInfo>>> response) {
                // isSuccessful is true only for HTTP 2xx. Any other status gives the fixed -403
                // error, and the body is not read.
                if (response.isSuccessful()) {
                    DataResp<ArrayList<NetworkInfo>> dataResp = response.body();
                    // Inside a 2xx reply, the server's own error code decides success: only 0
                    // delivers the list.
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }

            @Override
            public void onFailure(Call<DataResp<ArrayList<NetworkInfo>>> call, Throwable t) {
                // Retrofit calls onFailure for network errors and for exceptions while converting
                // the body, and both are reported here as -404.
                callBack.error(-404,
                        "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc\u8bbe\u7f6e");
            }
        });
    }

    /**
     * 获取网点信息
     * @param stationID             网点
     */
    public void stationDetail(int stationID, final ModelCallBack<NetworkInfo> callBack) {
        // The bare station id is wrapped in a request object so that ApiUtils.getParams can turn
        // it into parameters.
        GetNetworkCoordInfoRequest request = new GetNetworkCoordInfoRequest();
        request.setId(stationID);
        ApiManager.getStationService().stationDetail(ApiUtils.getParams(request)).enqueue(new Callback<DataResp<NetworkInfo>>() {
            @Override
            public void onResponse(Call<DataResp<NetworkInfo>> call, Response<DataResp<NetworkInfo>> response) {
                // Same three-way outcome as getList: code 0 gives the NetworkInfo, another code
                // forwards the server's values, and a non-2xx status gives -403.
                if (response.isSuccessful()) {
                    DataResp<NetworkInfo> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }

            @Override
            public void onFailure(Call<DataResp<NetworkInfo>> call, Throwable t) {
                callBack.error(-404,
                        "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc\u8bbe\u7f6e");
            }
        });
    }

    /**
     * 获取充电服务信息
     */
    public void getChargingList(final ModelCallBack<ChargingServiceList> callBack) {
        // Takes no parameters and uses the charging-pile service rather than the station service.
        ApiManager.getChargingPileService().getChargingServiceList().enqueue(new Callback<DataResp<ChargingServiceList>>() {
            @Override
            public void onResponse(Call<DataResp<ChargingServiceList>> call, Response<DataResp<ChargingServiceList>> response) {
                // A 2xx reply with error code 0 yields the ChargingServiceList. Other codes pass
                // through unchanged.
                if (response.isSuccessful()) {
                    DataResp<ChargingServiceList> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }

            @Override
            public void onFailure(Call<DataResp<ChargingServiceList>> call, Throwable t) {
                callBack.error(-404,
                        "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc\u8bbe\u7f6e");
            }
        });
    }

    /**
     * 请求有网点的城市列表
     *
     * @param cityRequest  请求参数
     * @param callBack    返回数据
     */
    public void haveStationCityList(CityRequest cityRequest, final ModelCallBack<ArrayList<City>> callBack) {
        // The CityRequest fields become the parameters. The city list arrives already converted,
        // and its result handling matches getList.
        ApiManager.getStationService().haveStationCityList(ApiUtils.getParams(cityRequest)).enqueue(new Callback<DataResp<ArrayList<City>>>() {
            @Override
            public void onResponse(Call<DataResp<ArrayList<City>>> call, Response<DataResp<ArrayList<City>>> response) {
                if (response.isSuccessful()) {
                    DataResp<ArrayList<City>> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        callBack.success(dataResp.getData());
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }

            @Override
            public void onFailure(Call<DataResp<ArrayList<City>>> call, Throwable t) {
                callBack.error(-404,
                        "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc\u8bbe\u7f6e");
            }
        });
    }

    /**
     * 根据城市或网点查询可用车辆
     *
     * @param getCarListRequest  请求参数 {@link GetCarListRequest}
     */
    public void carList(GetCarListRequest getCarListRequest, final ModelCallBack<NetworkCars> callBack) {
        // The service returns a StationCarList, but the caller receives a NetworkCars built from
        // it: the station fields fill one NetworkInfo and each car becomes one CarInfo.
        ApiManager.getStationService().carList(ApiUtils.getParams(getCarListRequest)).enqueue(new Callback<DataResp<StationCarList>>() {
            @Override
            public void onResponse(Call<DataResp<StationCarList>> call, Response<DataResp<StationCarList>> response) {
                if (response.isSuccessful()) {
                    DataResp<StationCarList> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        StationCarList data = dataResp.getData();
                        // A code 0 without data counts as success with null, so callers of carList
                        // must handle a null NetworkCars.
                        if (data != null) {
                            // Builds the result shell: a NetworkInfo for the station and an
                            // ArrayList that collects the converted cars, both attached before
                            // they are filled.
                            NetworkCars networkCars = new NetworkCars();
                            NetworkInfo networkIntro = new NetworkInfo();
                            networkCars.setNetworkIntro(networkIntro);
                            ArrayList<CarInfo> cars = new ArrayList<>();
                            networkCars.setCars(cars);

                            // Copies the station's id, sn, name, location, address, open flag,
                            // opening hours, phone and return-car polygon one field at a time.
                            networkIntro.setId(data.getId());
                            networkIntro.setSn(data.getSn());
                            networkIntro.setName(data.getName());
                            networkIntro.setLocation(data.getLocation());
                            networkIntro.setAddress(data.getAddress());
                            networkIntro.setOpen(data.isOpen());
                            networkIntro.setOpeningHours(data.getOpeningHours());
                            networkIntro.setPhone(data.getPhone());
                            networkIntro.setReturnCarPolygon(data.getReturnCarPolygon());
                            networkIntro.setTypeName(networkIntro.getTypeName());
                            List<StationCarList.Car> carList = data.getCarList();
                            // A null or empty car list skips the loop, so the station info is
                            // still delivered with an empty car list.
                            if (carList != null && carList.size() > 0) {
                                for (StationCarList.Car car : carList) {
                                    CarInfo carInfo = new CarInfo();
                                    // Ids and per-minute prices pass through String.valueOf before
                                    // they reach CarInfo, so a carId of 12 is stored as "12"; the
                                    // other values are copied as they are.
                                    carInfo.setCarId(String.valueOf(car.getCarId()));
                                    carInfo.setCarNumber(car.getCarNumber());
                                    carInfo.setCar_genre_img(car.getGenreImg());
                                    carInfo.setCar_genre_name(car.getGenreName());
                                    carInfo.setCar_genre_id(String.valueOf(car.getGenreId()));
                                    carInfo.setCarSeat(car.getSeat());
                                    carInfo.setCar_billing_text(car.getBillingText());
                                    carInfo.setOff_minute_money(String.valueOf(car.getOffMinuteMoney()));
                                    carInfo.setOn_minute_money(String.valueOf(car.getOnMinuteMoney()));
                                    carInfo.setDay_max_money(car.getDayMaxMoney());
                                    carInfo.setLatitude(car.getLatitude());
                                    carInfo.setLongitude(car.getLongitude());
                                    carInfo.setCharged(car.isCharged());
                                    carInfo.setEndurance(car.getEndurance());
                                    // The car's soc value is stored through setDianLiang.
                                    carInfo.setDianLiang(car.getSoc());
                                    cars.add(carInfo);
                                }
                            }
                            // success is called once, after every car has been converted.
                            callBack.success(networkCars);
                        } else {
                            callBack.success(null);
                        }
                    } else {
                        // A 2xx reply carrying a nonzero code forwards the server's code and
                        // message unchanged.
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }

            @Override
            public void onFailure(Call<DataResp<StationCarList>> call, Throwable t) {
                // A transport or conversion failure is reported as -404 with a fixed message.
                callBack.error(-404,
                        "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc\u8bbe\u7f6e");
            }
        });
    }

    /**
     * 还车前，检查是否是允许还车的网点
     */
    public void checkEndCarCondition(CarNearestCoordRequest addPayOrderReq, final ModelCallBack<DataResp<String>> callBack) {
        HashMap<String, String> params = ApiUtils.getParams(addPayOrderReq);
        ApiManager.getStationService().checkEndCarCondition(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // In every outcome success receives the DataResp itself, so the caller must read
                // its error code and message to learn the result.
                DataResp<String> dataResp = handleResponse(response, TAG + "checkInNearestNetwork", false);
                callBack.success(dataResp);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure is also delivered through success, as the DataResp built by
                // handleFailure, so this method never calls error.
                DataResp<String> dataResp = handleFailure(t, TAG + "checkInNearestNetwork");
                callBack.success(dataResp);
            }
        });
    }

    /**
     * networkId is typed Object and stored in the request unchanged; ApiUtils.getParams decides
     * how it becomes a parameter.
     */
    public void getNetworkImgs(Object networkId, final ModelCallBack<String> callBack){
        GetNetworkImgsRequest addPayOrderReq = new GetNetworkImgsRequest();
        addPayOrderReq.setNetworkId(networkId);
        HashMap<String, String> params = ApiUtils.getParams(addPayOrderReq);
        ApiManager.getStationService().getNetworkImgs(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // On code 0 the data string is passed on raw, without parsing.
                DataResp<String> dataResp = handleResponse(response, TAG + "getNetworkImgs");
                if (dataResp.getErrCode() == 0) {
                    callBack.success(dataResp.getData());
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG + "getNetworkImgs");
                // Network errors reach the caller through handleFailure's code and message, like
                // the server-error branch above.
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * 获取单车信息
     * @param request             请求参数
     */
    public void getCarInfoById(NewGetCarInfoByIdRequest request, final ModelCallBack<CarInfo> callBack) {
        // Overloaded by the GetCarInfoBySnRequest version below. Both call the same getCarInfoById
        // endpoint, so only the parameters each request type produces differ.
        ApiManager.getStationService().getCarInfoById(ApiUtils.getParams(request)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> rResp = handleResponse(response, TAG + "getCarInfoById");

                if (rResp.getErrCode() == 0) {
                    // The data string is parsed with FastJSON into CarInfo, and the result goes to
                    // success without a null check.
                    CarInfo carInfo = JSON.parseObject(rResp.getData(), CarInfo.class);
                    callBack.success(carInfo);
                } else {
                    callBack.error(rResp.getErrCode(), rResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The failure label is the bare TAG, without the method name used in onResponse.
                DataResp<String> dataResp = handleFailure(t, TAG);
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * 获取单车信息
     * @param request             请求参数
     */
    public void getCarInfoById(GetCarInfoBySnRequest request, final ModelCallBack<CarInfo> callBack) {
        // Same flow as the overload above; only the request type used to build the parameters
        // differs.
        ApiManager.getStationService().getCarInfoById(ApiUtils.getParams(request)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> rResp = handleResponse(response, TAG + "getCarInfoById");

                if (rResp.getErrCode() == 0) {
                    // Parsed the same way as in the other overload, with no null check before
                    // success.
                    CarInfo carInfo = JSON.parseObject(rResp.getData(), CarInfo.class);
                    callBack.success(carInfo);
                } else {
                    callBack.error(rResp.getErrCode(), rResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG);
                // As in the other overload, the error code and message come from handleFailure.
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

}
