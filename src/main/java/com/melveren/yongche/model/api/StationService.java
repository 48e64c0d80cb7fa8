/*
 * Declares Retrofit endpoints for stations, their cities and cars, each sent as a form-encoded
 * POST built from the caller's field map. Methods typed with DataResp have their body converted
 * into that wrapper. Methods typed with String hand back the raw body text for the caller to
 * parse. Paths without a leading slash are resolved under the base URL's path, while paths
 * starting with "/" replace that path from the host root.
 */
package com.melveren.yongche.model.api;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Call;

import com.melveren.yongche.model.response.City;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.model.response.StationCarList;

import java.util.ArrayList;
import java.util.HashMap;

public interface StationService {

    /**
     * 过时
     */
    @FormUrlEncoded
    @POST(value = "service-car-station/station/app/carList")
    @Deprecated
    Call<DataResp<StationCarList>> carList(@FieldMap HashMap<String, String> params);

    /**
     * Unlike getList, which returns a list of NetworkInfo, this endpoint's body is converted into
     * a single NetworkInfo inside the DataResp wrapper.
     */
    @FormUrlEncoded
    @POST(value = "service-car-station/station/app/detail")
    Call<DataResp<NetworkInfo>> stationDetail(@FieldMap HashMap<String, String> params);

    /**
     * 网点列表
     */
    @FormUrlEncoded
    @POST(value = "service-car-station/station/app/getList")
    Call<DataResp<ArrayList<NetworkInfo>>> getList(@FieldMap HashMap<String, String> params);

    /**
     * 查询有站点的城市
     *
     * @return City
     */
    @FormUrlEncoded
    @POST(value = "service-car-station/station/city/haveStationCityList")
    Call<DataResp<ArrayList<City>>> haveStationCityList(@FieldMap HashMap<String, String> params);

    /**
     * 验证还车条件
     */
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/order/checkEndCarCondition")
    Call<String> checkEndCarCondition(@FieldMap HashMap<String, String> params);

    /**
     * 通过id获取汽车信息
     */
    @FormUrlEncoded
    @POST(value = "/v26/network/get-car-info-by-id")
    Call<String> getCarInfoById(@FieldMap HashMap<String, String> params);

    /**
     * 获取网点的轮播图
     */
    @FormUrlEncoded
    @POST(value = "/v26/network/get-network-imgs")
    Call<String> getNetworkImgs(@FieldMap HashMap<String, String> params);
}
