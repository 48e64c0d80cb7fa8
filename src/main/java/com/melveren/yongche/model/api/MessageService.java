/*
 * Declares form-encoded POSTs that read system and user message lists and single messages by id,
 * activity lists and details, a push message by id, and all message ids. Every call returns the
 * body unparsed as a String, left to the caller to decode.
 */
package com.melveren.yongche.model.api;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.HashMap;

/**
 * Built by ApiManager.getMessageService on baseUrl. None of these methods adds fields, so any
 * paging or id values must already be in the map passed in.
 */
public interface MessageService {

    //系统消息列表
    @FormUrlEncoded
    @POST(value = "/v26/message/get-system-message-list")
    Call<String> getSystemMessageList(@FieldMap HashMap<String, String> paramsMap);

    //系统消息详情
    @FormUrlEncoded
    @POST(value = "/v26/message/get-system-message-by-id")
    Call<String> getSystemMessageById(@FieldMap HashMap<String, String> paramsMap);

    //用户消息列表
    @FormUrlEncoded
    @POST(value = "/v26/message/get-user-message-list")
    Call<String> getUserMessageList(@FieldMap HashMap<String, String> paramsMap);

    //用户消息详情
    @FormUrlEncoded
    @POST(value = "/v26/message/get-user-message-by-id")
    Call<String> getUserMessageById(@FieldMap HashMap<String, String> paramsMap);

    //获取活动列表
    @FormUrlEncoded
    @POST(value = "/v26/activity/get-activity-list")
    Call<String> getActivityList(@FieldMap HashMap<String, String> paramsMap);

    //获取活动详情
    @FormUrlEncoded
    @POST(value = "/v26/activity/get-activity-by-id")
    Call<String> getActivityMessageById(@FieldMap HashMap<String, String> paramsMap);

    //获取推送消息详情
    @FormUrlEncoded
    @POST(value = "/v26/message/get-push-message-by-id")
    Call<String> getPushMessageById(@FieldMap HashMap<String, String> paramsMap);

    //获取所有消息id
    @FormUrlEncoded
    @POST(value = "/v26/message/get-all-message-id")
    Call<String> getAllMessageId(@FieldMap HashMap<String, String> paramsMap);
}
