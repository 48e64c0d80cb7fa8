/*
 * Declares two form-encoded POSTs, for driving-licence and ID-card OCR, sent to the facePlusUrl
 * host and returning the raw response text.
 */
package com.melveren.yongche.model.api;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.HashMap;

/**
 * 证件类别 + 证件号码
 * 司机类别 + 驾驶证号
 */
public interface FacePlusService {

    @FormUrlEncoded
    @POST(value = "/cardpp/v1/ocrdriverlicense")
    Call<String> requestDrivingInfo(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST(value = "/cardpp/v1/ocridcard")
    Call<String> requestIdentityInfo(@FieldMap HashMap<String, String> paramsMap);

}
