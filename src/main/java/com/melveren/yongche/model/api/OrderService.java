/*
 * Declares form-encoded POSTs for placing a car-use order, updating an order comment, reading a
 * big-customer order status, creating a payment record and recharging a money card. All of them
 * return the raw body as a String.
 */
package com.melveren.yongche.model.api;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.HashMap;

/**
 * Two methods reach big-customer and user-money paths while still being served through
 * ApiManager.getOrderService.
 */
public interface OrderService {
    //用车
    @FormUrlEncoded
    @POST(value = "/v26/order/app-add-user-order")
    Call<String> requestUseCar(@FieldMap HashMap<String, String> paramsMap);

    //修改订单备注
    @FormUrlEncoded
    @POST(value = "/v26/order/submit-order-comment")
    Call<String> submitOrderComment(@FieldMap HashMap<String, String> paramsMap);

    //获取大客户订单状态
    @FormUrlEncoded
    @POST(value = "/v26/big-customer/get-user-car-order")
    Call<String> requestBigCustomerOrderInfoStatus(@FieldMap HashMap<String, String> paramsMap);

    //生成支付流水
    @FormUrlEncoded
    @POST(value = "/v26/pay/add-pay-order")
    Call<String> payAddPayOrder(@FieldMap HashMap<String, String> paramsMap);

    //金额卡充值
    @FormUrlEncoded
    @POST(value = "/v26/user-money/recharge")
    Call<String> requestUserMoneyCardRecharge(@FieldMap HashMap<String, String> paramsMap);
}
