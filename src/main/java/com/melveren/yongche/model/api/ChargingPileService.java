/*
 * Declares the charging-pile calls: operator config and scrolling ads, stations in a city and
 * station detail, and equipment lookup by serial number or scanned QR code. It also covers the
 * order cycle of pre-check, start, status, stop, detail, unpaid info, payment and coupon count.
 * Unlike the other services, most methods declare a DataResp<T> result, which ApiManager's Gson
 * converter parses; stopCharge alone returns the raw String. Paths have no leading slash, so they
 * are appended to the baseUrl path.
 */
package com.melveren.yongche.model.api;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.melveren.yongche.common.marqueeview.ComplexItemEntity;
import com.melveren.yongche.model.response.ChargeCouponNum;
import com.melveren.yongche.model.response.ChargeOrderDetail;
import com.melveren.yongche.model.response.ChargePayResultRes;
import com.melveren.yongche.model.response.ChargeUnPayRes;
import com.melveren.yongche.model.response.ChargingCurrentOrder;
import com.melveren.yongche.model.response.ChargingServiceList;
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

public interface ChargingPileService {

    /**
     * 获取桩主配置信息
     * */
    @GET(value = "app/operator/list")
    Call<DataResp<ChargingServiceList>> getChargingServiceList();


    /**
     * Takes no parameters; Gson builds the list inside DataResp from the generic return type.
     */
    @GET(value = "app/advertising/scrollingAdList")
    Call<DataResp<ArrayList<ComplexItemEntity>>> getMainAds();

    /**
     * Form fields come from the caller's map as they are, and this interface adds none.
     */
    @FormUrlEncoded
    @POST(value = "app/charging/stations/allInCityNew")
    Call<DataResp<ChargingStations>> chargingStations(@FieldMap HashMap<String, String> paramsMap);

    /**
     * Builds a query such as ?id=12&lng=116.4&lat=39.9 from the three arguments, writing each
     * double in its Java string form.
     */
    @GET(value = "app/charging/stations/detail")
    Call<DataResp<PileStationInfo>> stationDetail(@Query(value = "id") int stationId
                                            , @Query(value = "lng") double longitude
                                            , @Query(value = "lat") double latitude);


    /**
     * Shares the detail/sn path with equipmentInput further down. Gson maps the reply to
     * EquipmentListRes here and to EquipmentInfo there, so which fields are read depends on the
     * method called.
     */
    @FormUrlEncoded
    @POST(value = "app/charging/equipments/detail/sn")
    Call<DataResp<EquipmentListRes>> stationEquipments(@FieldMap HashMap<String, String> paramsMap);

    /**
     * Belongs to the same equipment path family as the sn and qrcode lookups, but returns a single
     * EquipmentInfo.
     */
    @FormUrlEncoded
    @POST(value = "app/charging/equipments/equipmentDetail")
    Call<DataResp<EquipmentInfo>> equipmentDetail(@FieldMap HashMap<String, String> paramsMap);

    /**
     * DataResp<String> makes Gson read data as a string value, so a JSON object in that field
     * would fail parsing.
     */
    @FormUrlEncoded
    @POST(value = "app/charging/orders/preChargeCheck")
    Call<DataResp<String>> preChargeCheck(@FieldMap HashMap<String, String> paramsMap);

    /**
     * 开始充电
     * */
    @FormUrlEncoded
    @POST(value = "app/charging/orders/start")
    Call<DataResp<ResponseStartCharge>> startCharge(@FieldMap HashMap<String, String> paramsMap);

    /**
     * 停止充电
     * */
    @FormUrlEncoded
    @POST(value = "app/charging/orders/stop")
    Call<String> stopCharge(@FieldMap HashMap<String, String> paramsMap);

    /**
     * 获取用户充电的当前订单
     * */
    @FormUrlEncoded
    @POST(value = "app/charging/orders/checkCurrentOrder")
    Call<DataResp<ChargingCurrentOrder>> checkCurrentOrder(@FieldMap HashMap<String, String> paramsMap);

    /**
     * 获取用户充电订单列表
     * */
    @GET(value = "app/charging/orders/userOrders")
    Call<DataResp<PileUserOrders>> userOrders(@Query(value = "uid") String userId
            , @Query(value = "page") int page
            , @Query(value = "pageSize") int pageSize);

    /**
     * 获取单个充电订单充值状态
     * */
    @FormUrlEncoded
    @POST(value = "app/charging/orders/chargingStatus")
    Call<DataResp<CharingState>> chargingStatus(@FieldMap HashMap<String, String> paramsMap);

    /**
     * 获取单个充电订单详情
     * */
    @FormUrlEncoded
    @POST(value = "app/charging/orders/userOrderDetail")
    Call<DataResp<ChargeOrderDetail>> userOrderDetail(@FieldMap HashMap<String, String> paramsMap);

    /**
     * 订单支付
     * */
    @FormUrlEncoded
    @POST(value = "app/charging/orders/orderPay")
    Call<DataResp<ChargePayResultRes>> doPay(@FieldMap HashMap<String, String> paramsMap);

    /**
     * 获取未支付的订单信息
     * */
    @FormUrlEncoded
    @POST(value = "app/charging/orders/getOrderPayInfo")
    Call<DataResp<ChargeUnPayRes>> getUnPayInfo(@FieldMap HashMap<String, String> paramsMap);

    /**
     * 获取用户可用充电券信息
     * */
    @FormUrlEncoded
    @POST(value = "app/charging/orders/userCouponsCount")
    Call<DataResp<ChargeCouponNum>> userCouponsCount(@FieldMap HashMap<String, String> paramsMap);

    /**
     * 扫二维码获取桩信息
     * */
    @FormUrlEncoded
    @POST(value = "app/charging/equipments/detail/qrcode")
    Call<DataResp<EquipmentInfo>> equipmentScan(@FieldMap HashMap<String, String> paramsMap);

    /**
     * 通过输入设备编号查询桩信息
     * */
    @FormUrlEncoded
    @POST(value = "app/charging/equipments/detail/sn")
    Call<DataResp<EquipmentInfo>> equipmentInput(@FieldMap HashMap<String, String> paramsMap);
}
