/*
 * Declares the big-customer calls: applying, subscribing, fetching pay-order info, cancelling a
 * subscription, reading account and invite info, and confirming join or quit. Every method is a
 * form-encoded POST that sends the whole map as fields and returns the body unparsed as a String,
 * which the scalars converter in ApiManager supplies. The leading slash makes each path resolve
 * from the root of the baseUrl host.
 */
package com.melveren.yongche.model.api;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.HashMap;

public interface BigCustomerService {

    @FormUrlEncoded
    @POST(value = "/v26/big-customer/apply-big-customer")
    Call<String> applyBigCustomer(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST(value = "/v26/big-customer/subscribe")
    Call<String> subscribe(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST(value = "/v26/big-customer/pay-order-info")
    Call<String> payOrderInfo(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST(value = "/v26/big-customer/cancel-subscribe")
    Call<String> cancelSubscribe(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST(value = "/v26/big-customer/get-big-customer-info")
    Call<String> getBigCustomerInfo(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST(value = "/v26/big-customer/get-big-customer-invite-info")
    Call<String> getBigCustomerInviteInfo(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST(value = "/v26/big-customer/confirm-join")
    Call<String> confirmJoin(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST(value = "/v26/big-customer/confirm-quit")
    Call<String> confirmQuit(@FieldMap HashMap<String, String> paramsMap);

}
