/*
 * Declares shared form-encoded POSTs for the bank list, app version check, a WeChat mini-program
 * code image as Base64, adverts by type, user pay privilege, the question list and a long-rent
 * subscription pay signature. Each returns the raw body as a String.
 */
package com.melveren.yongche.model.api;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.HashMap;

public interface CommonService {

    @FormUrlEncoded
    @POST(value = "/v26/common/get-bank-list")
    Call<String> getBankList(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST(value = "/v26/system/version")
    Call<String> requestAppVersion(@FieldMap HashMap<String, String> paramsMap);

    /**
     * A relative path with a fixed scene=123 query. It resolves under the baseUrl path and always
     * sends that scene value alongside the form body.
     */
    @FormUrlEncoded
    @POST(value = "service-common/wechat/miniprogram/wxacodeunlimit/base64?scene=123")
    Call<String> getWxQRCodeImageBase64(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST(value = "/v26/advertisement/get-advertisement-by-type")
    Call<String> getAdInfo(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST(value = "/v26/common/get-user-pay-privilege")
    Call<String> getUserPayPrivilege(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST(value = "/v26/question/get-question-list")
    Call<String> getQuestionList(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST(value = "/v26/long-order/get-longrent-subscribe-pay-sign")
    Call<String> getLongSubscribePaySign(@FieldMap HashMap<String, String> paramsMap);
}
