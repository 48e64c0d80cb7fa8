package com.melveren.yongche.model.api;

import a.b.d;
import a.b.e;
import a.b.o;
import a.b_2;

import com.melveren.yongche.model.response.City;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.model.response.StationCarList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Station and city lookups. Each method takes one String-to-String map, so codes and coordinates
 * go as text. checkEndCarCondition uses a timeshare order path. The last three methods are typed
 * with String, not DataResp, so callers parse those replies themselves.
 */
public interface StationService {

    /**
     * 过时
     */
    @e
    @o(a = "service-car-station/station/app/carList")
    @Deprecated
    b_2<DataResp<StationCarList>> carList(@d HashMap<String, String> params);

    /**
     * Uses the same NetworkInfo type that getList returns per item.
     */
    @e
    @o(a = "service-car-station/station/app/detail")
    b_2<DataResp<NetworkInfo>> stationDetail(@d HashMap<String, String> params);

    /**
     * 网点列表
     */
    @e
    @o(a = "service-car-station/station/app/getList")
    b_2<DataResp<ArrayList<NetworkInfo>>> getList(@d HashMap<String, String> params);

    /**
     * 查询有站点的城市
     *
     * @return City
     */
    @e
    @o(a = "service-car-station/station/city/haveStationCityList")
    b_2<DataResp<ArrayList<City>>> haveStationCityList(@d HashMap<String, String> params);

    /**
     * 验证还车条件
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/order/checkEndCarCondition")
    b_2<String> checkEndCarCondition(@d HashMap<String, String> params);

    /**
     * 通过id获取汽车信息
     */
    @e
    @o(a = "/v26/network/get-car-info-by-id")
    b_2<String> getCarInfoById(@d HashMap<String, String> params);

    /**
     * 获取网点的轮播图
     */
    @e
    @o(a = "/v26/network/get-network-imgs")
    b_2<String> getNetworkImgs(@d HashMap<String, String> params);
}
