/*
 * Wraps the message service endpoints as asynchronous Retrofit calls that report through
 * ModelCallBack: message IDs, user, system and activity message lists and details, promotions, and
 * push message details. Most methods follow one path. getParams builds the query map, the call is
 * enqueued, and handleResponse or handleFailure reduces the outcome to a DataResp. An errCode of 0
 * then leads to fastjson parsing of the data string and a success call. The three list methods
 * also store the raw data string in DataCache under a per-list key, but only when the request type
 * is 1. getPromotionList is the exception: it calls the activity-list endpoint and parses the
 * whole body itself with Gson.
 */
package com.melveren.yongche.model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.melveren.yongche.model.api.ApiManager;
import com.melveren.yongche.model.api.ApiUtils;
import com.melveren.yongche.model.cache.DataCache;
import com.melveren.yongche.model.request.BaseRequest;
import com.melveren.yongche.model.request.Get_activity_by_idRequest;
import com.melveren.yongche.model.request.Get_activity_listRequest;
import com.melveren.yongche.model.request.Get_system_message_by_idRequest;
import com.melveren.yongche.model.request.Get_system_message_listRequest;
import com.melveren.yongche.model.request.Get_user_message_by_idRequest;
import com.melveren.yongche.model.request.Get_user_message_listRequest;
import com.melveren.yongche.model.response.BaseListResponse;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.Get_activity_listResponse;
import com.melveren.yongche.model.response.MessageVersionInfo;
import com.melveren.yongche.model.response.PromotionMessageListBean;
import com.melveren.yongche.model.response.RequestPushMessageById;
import com.melveren.yongche.model.response.ResponseActivityById;
import com.melveren.yongche.model.response.ResponsePushMessageById;
import com.melveren.yongche.model.response.ResponseSystemMessageById;
import com.melveren.yongche.model.response.ResponseSystemMessageListBean;
import com.melveren.yongche.model.response.ResponseUserMessageById;
import com.melveren.yongche.model.response.ResponseUserMessageListBean;

import java.util.HashMap;

public class MessageModel extends BaseModel {

    private static final String TAG = "MessageModel";
    /**
     * Private, so instances come only from getInstance.
     */
    private MessageModel() {

    }

    /**
     * Holds the shared instance and stays null until the first getInstance call.
     */
    public static MessageModel instance;

    /**
     * Checks the field without locking and again inside the class lock, so threads racing on the
     * first call share the instance created inside the lock.
     */
    public static MessageModel getInstance() {
        if (instance == null) {
            synchronized (MessageModel.class) {
                if (instance == null) {
                    instance = new MessageModel();
                }
            }
        }
        return instance;
    }

    /**
     * 获得所有消息ID
     * @param callBack
     */
    public void getAllMessageId(final ModelCallBack<MessageVersionInfo> callBack) {
        // Sends a plain BaseRequest with no method-specific fields. The answer is parsed into
        // MessageVersionInfo.
        BaseRequest request = new BaseRequest();
        HashMap<String, String> params = ApiUtils.getParams(request);
        Call<String> call= ApiManager.getMessageService().getAllMessageId(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> resp = handleResponse(response, "MessageModelgetAllMessageId");
                if (resp.getErrCode() == 0) {
                    // There is no null check, so whatever parseObject returns for the data string
                    // goes straight to success.
                    MessageVersionInfo data = JSON.parseObject(resp.getData(), MessageVersionInfo.class);
                    callBack.success(data);
                } else {
                    callBack.error(resp.getErrCode(), resp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                DataResp<String> resp = handleFailure(t, "MessageModelgetAllMessageId");
                callBack.error(resp.getErrCode(), resp.getErrMsg());
            }
        });
    }

    /**
     * 获得用户消息列表
     *
     */
    public void getUserMessageList(final Get_user_message_listRequest request, final ModelCallBack<BaseListResponse<ResponseUserMessageListBean>> callBack) {
        // The request is final because onResponse reads its type after this method has already
        // returned.
        HashMap<String, String> params = ApiUtils.getParams(request);
        Call<String> call = ApiManager.getMessageService().getUserMessageList(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Passes false to handleResponse, as getSystemMessageList does and getActivityList
                // does not. The flag's effect is decided inside the inherited handleResponse.
                DataResp<String> resp = handleResponse(response, "MessageModelgetUserMessageList", false);
                if (resp.getErrCode() == 0) {
                    // The anonymous TypeReference keeps the element type, so list items become
                    // ResponseUserMessageListBean instead of untyped JSON objects.
                    BaseListResponse<ResponseUserMessageListBean> data = JSON.parseObject(resp.getData(),new TypeReference<BaseListResponse<ResponseUserMessageListBean>>(){});
                    callBack.success(data);
                    // Caches only when the request type is 1, so for any other type the cached
                    // copy stays as it was. The write comes after success, so an exception thrown
                    // by the callback skips it.
                    if (request.getType() == 1) {
                        DataCache.cache("message_user_list", resp.getData());
                    }
                } else {
                    callBack.error(resp.getErrCode(), resp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                DataResp<String> resp = handleFailure(t, "MessageModelgetUserMessageList");
                callBack.error(resp.getErrCode(), resp.getErrMsg());
            }
        });


    }

    /**
     * 获得用户消息详情
     *
     */
    public void getUserMessageById(Get_user_message_by_idRequest request, final ModelCallBack<ResponseUserMessageById> callBack) {
        HashMap<String, String> params = ApiUtils.getParams(request);
        Call<String> call = ApiManager.getMessageService().getUserMessageById(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> resp = handleResponse(response, "MessageModelgetUserMessageById");
                if (resp.getErrCode() == 0) {
                    // Parsed without a null check. A missing data string reaches success as
                    // whatever parseObject returns.
                    ResponseUserMessageById data = JSON.parseObject(resp.getData(),ResponseUserMessageById.class);
                    callBack.success(data);
                } else {
                    callBack.error(resp.getErrCode(), resp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> resp = handleFailure(t, "MessageModelgetUserMessageById");
                callBack.error(resp.getErrCode(), resp.getErrMsg());
            }
        });
    }

    /**
     * 获得系统消息列表
     *
     */
    public void getSystemMessageList(final Get_system_message_listRequest request, final ModelCallBack<BaseListResponse<ResponseSystemMessageListBean>> callBack) {
        // Same flow as getUserMessageList, with the request kept final so its type can be read in
        // the callback.
        HashMap<String, String> params = ApiUtils.getParams(request);
        Call<String> call = ApiManager.getMessageService().getSystemMessageList(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> resp = handleResponse(response, "MessageModelgetSystemMessageList", false);
                if (resp.getErrCode() == 0) {
                    BaseListResponse<ResponseSystemMessageListBean> data = JSON.parseObject(resp.getData(),new TypeReference<BaseListResponse<ResponseSystemMessageListBean>>(){});
                    callBack.success(data);
                    // Applies the same type-1 rule as the user list but uses its own key,
                    // message_system_list, so the cached lists never overwrite each other.
                    if (request.getType() == 1) {
                        DataCache.cache("message_system_list" , resp.getData());
                    }
                } else {
                    callBack.error(resp.getErrCode(), resp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                DataResp<String> resp = handleFailure(t, "MessageModelgetSystemMessageList");
                callBack.error(resp.getErrCode(), resp.getErrMsg());
            }
        });

    }
    
    /**
     * 获得系统消息详情
     *
     */
    public void getSystemMessageById(Get_system_message_by_idRequest request, final ModelCallBack<ResponseSystemMessageById> callBack) {
        HashMap<String, String> params = ApiUtils.getParams(request);
        Call<String> call = ApiManager.getMessageService().getSystemMessageById(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> resp = handleResponse(response, "MessageModelgetSystemMessageById");
                if (resp.getErrCode() == 0) {
                    // Parsed without a null check, the same as the other detail methods.
                    ResponseSystemMessageById data = JSON.parseObject(resp.getData(),ResponseSystemMessageById.class);
                    callBack.success(data);
                } else {
                    callBack.error(resp.getErrCode(), resp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                DataResp<String> resp = handleFailure(t, "MessageModelgetSystemMessageById");
                callBack.error(resp.getErrCode(), resp.getErrMsg());
            }
        });

    }

    /**
     * 获得活动列表
     *
     */
    public void getActivityList(final Get_activity_listRequest request, final ModelCallBack<BaseListResponse<Get_activity_listResponse>> callBack) {
        HashMap<String ,String> params = ApiUtils.getParams(request);
        Call<String> call = ApiManager.getMessageService().getActivityList(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Unlike the other two list methods, this one calls handleResponse with only two
                // arguments.
                DataResp<String> resp = handleResponse(response, "MessageModelgetActivityList");
                if (resp.getErrCode() == 0) {
                    BaseListResponse<Get_activity_listResponse> data = JSON.parseObject(resp.getData(),new TypeReference<BaseListResponse<Get_activity_listResponse>>(){});
                    callBack.success(data);
                    // Cached under message_activity_list only when the type is 1. getPromotionList
                    // hits the same endpoint but never writes this key.
                    if (request.getType() == 1) {
                        DataCache.cache("message_activity_list", resp.getData());
                    }
                } else {
                    callBack.error(resp.getErrCode(), resp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                DataResp<String> resp = handleFailure(t, "MessageModelgetActivityList");
                callBack.error(resp.getErrCode(), resp.getErrMsg());
            }
        });
    }

    /**
     * 获得推广列表
     * @param request
     * @param callBack
     */
    public void getPromotionList(final Get_activity_listRequest request, final ModelCallBack<PromotionMessageListBean> callBack){
        HashMap<String ,String> params = ApiUtils.getParams(request);
        // Reuses the activity-list endpoint and request type, but hands the caller a
        // PromotionMessageListBean instead of a typed list.
        Call<String> call = ApiManager.getMessageService().getActivityList(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Bypasses handleResponse. The whole response body is parsed with Gson, and the
                // bean's own errCode and errMsg decide between success and error.
                try {
                    // If the body is null, Gson returns null and the next line throws. The catch
                    // below turns that into the local code -405.
                    PromotionMessageListBean bean = new Gson().fromJson(response.body(), PromotionMessageListBean.class);
                    if (bean.getErrCode() == 0) {
                        callBack.success(bean);
                    } else {
                        callBack.error(bean.getErrCode(), bean.getErrMsg());
                    }
                } catch(Exception e) {
                    callBack.error(-405,"JSON解析异常");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport failures still go through handleFailure, under the same tag string
                // that getActivityList uses.
                DataResp<String> resp = handleFailure(t, "MessageModelgetActivityList");
                callBack.error(resp.getErrCode(), resp.getErrMsg());
            }
        });
    }


    /**
     * 获得活动详情
     *
     */
    public void getActivityMessageById(Get_activity_by_idRequest request, final ModelCallBack<ResponseActivityById> callBack) {
        HashMap<String, String> params = ApiUtils.getParams(request);
        Call<String> call = ApiManager.getMessageService().getActivityMessageById(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> resp = handleResponse(response, "MessageModelgetActivityMessageById");
                if (resp.getErrCode() == 0) {
                    // Parsed without a null check before being handed to success.
                    ResponseActivityById data = JSON.parseObject(resp.getData(),ResponseActivityById.class);
                    callBack.success(data);
                } else {
                    callBack.error(resp.getErrCode(), resp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                DataResp<String> resp = handleFailure(t, "MessageModelgetActivityMessageById");
                callBack.error(resp.getErrCode(), resp.getErrMsg());
            }
        });

    }

    /**
     * 获得推送消息详情
     */

    public void getPushMessageById(RequestPushMessageById id, final ModelCallBack<ResponsePushMessageById> callBack) {
        // Takes a RequestPushMessageById from the response package as its request. getParams turns
        // it into the query map like any other request object.
        HashMap<String ,String> params = ApiUtils.getParams(id);
        Call<String> call = ApiManager.getMessageService().getPushMessageById(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> resp = handleResponse(response,"MessageModelgetPushMessageById");
                if (resp.getErrCode() == 0) {
                    // Parsed without a null check, the same as the other detail lookups.
                    ResponsePushMessageById data = JSON.parseObject(resp.getData(),ResponsePushMessageById.class);
                    callBack.success(data);
                } else {
                    callBack.error(resp.getErrCode(), resp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> resp = handleFailure(t,"MessageModelgetPushMessageById");
                callBack.error(resp.getErrCode(),resp.getErrMsg());
            }
        });

    }
}
