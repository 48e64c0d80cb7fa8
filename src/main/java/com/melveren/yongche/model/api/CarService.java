/*
 * Declares form-encoded POSTs for car commands and car lists, each returning the raw response body
 * as a String. saomaCar and qrCar post to the same qr-car endpoint, so they send identical
 * requests for the same map. The rental and car-list calls use big-customer paths and the genre
 * list uses a long-order path, yet all are reached through ApiManager.getCarService.
 */
package com.melveren.yongche.model.api;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.HashMap;

public interface CarService {

    //发送指令给车辆
    @FormUrlEncoded
    @POST(value = "/v26/car-command/qr-car")
    Call<String> saomaCar(@FieldMap HashMap<String, String> paramsMap);

    //发送指令给车辆
    @FormUrlEncoded
    @POST(value = "/v26/car-command/qr-car")
    Call<String> qrCar(@FieldMap HashMap<String, String> paramsMap);

    //获取车辆状态
    @FormUrlEncoded
    @POST(value = "/v26/car-command/get-car-status")
    Call<String> getCarStatus(@FieldMap HashMap<String, String> paramsMap);

    //操作车门
    @FormUrlEncoded
    @POST(value = "/v26/car-command/handle-car-door")
    Call<String> handleCarDoor(@FieldMap HashMap<String, String> paramsMap);

    //获取车辆列表
    @FormUrlEncoded
    @POST(value = "/v26/big-customer/get-car-list")
    Call<String> getBigCustomerCarList(@FieldMap HashMap<String, String> paramsMap);

    //车辆租赁
    @FormUrlEncoded
    @POST(value = "/v26/big-customer/rent-car")
    Call<String> bigCustomerRentCar(@FieldMap HashMap<String, String> paramsMap);

    //获取车型库列表
    @FormUrlEncoded
    @POST(value = "/v26/long-order/get-network-car-genre-list")
    Call<String> getLongOrderCarGenreList(@FieldMap HashMap<String, String> paramsMap);

    //寻车
    @FormUrlEncoded
    @POST(value = "/v26/car-command/seek-car")
    Call<String> seekCar(@FieldMap HashMap<String, String> paramsMap);
}
