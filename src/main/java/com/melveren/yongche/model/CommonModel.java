/*
 * Wraps the common service endpoints as asynchronous calls that report through ModelCallBack: app
 * version, ads, the FAQ list, the bank list and payment privileges. Each public method turns a
 * request object into a string map with ApiUtils.getParams and enqueues a Retrofit call that
 * returns the raw body as a String. The inherited handleResponse or handleFailure then reduces the
 * outcome to a DataResp. An errCode of 0 leads to fastjson parsing of the data string and a
 * success call. Any other code, and any transport failure, goes to error with the DataResp's code
 * and message. Callers reach the methods through a lazily created singleton.
 */
package com.melveren.yongche.model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.melveren.yongche.model.api.ApiManager;
import com.melveren.yongche.model.api.ApiUtils;
import com.melveren.yongche.model.cache.DataCache;
import com.melveren.yongche.model.request.AdRequest;
import com.melveren.yongche.model.request.BaseRequest;
import com.melveren.yongche.model.request.Get_question_listRequest;
import com.melveren.yongche.model.request.VersionRequest;
import com.melveren.yongche.model.response.ADInfo;
import com.melveren.yongche.model.response.BaseListResponse;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.Get_user_pay_privilegeResponse;
import com.melveren.yongche.model.response.ResponseBankListBean;
import com.melveren.yongche.model.response.ResponseQuestionListBean;
import com.melveren.yongche.model.response.ResponseVersion;
import com.melveren.yongche.tools.AppUtils2;

import java.util.HashMap;

public class CommonModel extends BaseModel {

    private static final String TAG = "CommonModel";
    /**
     * Private, so instances come only from getInstance.
     */
    private CommonModel() {

    }

    /**
     * Holds the shared instance and stays null until the first getInstance call.
     */
    public static CommonModel instance;

    /**
     * Checks the field once without locking and again inside the class lock, so threads racing on
     * the first call end up sharing the instance created inside the lock.
     */
    public static CommonModel getInstance() {
        if (instance == null) {
            synchronized (CommonModel.class) {
                if (instance == null) {
                    instance = new CommonModel();
                }
            }
        }
        return instance;
    }

    /**
     * 版本更新
     * @param callBack
     */
    public void getAppVersion(final ModelCallBack<ResponseVersion> callBack) {
        // Sends the installed version code and the device model, so the server's version answer
        // depends on both.
        VersionRequest request = new VersionRequest(AppUtils2.getVersionCode(), AppUtils2.
                getDeviceModel());
        final HashMap<String, String> params = ApiUtils.getParams(request);
        Call<String> call = ApiManager.getCommonService().requestAppVersion(params);
        // enqueue returns at once, and the outcome arrives only through onResponse or onFailure
        // below. The caller therefore sees nothing until one of them calls back.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String modelTAG = "CommonModel--getAppVersion";
                DataResp<String> resp = handleResponse(response, modelTAG);
                // Only errCode 0 counts as success. The data string is then checked before it is
                // parsed.
                if (resp.getErrCode() == 0) {
                    String jsonStr = resp.getData();
                    // A null or empty data string becomes the local code -401 instead of reaching
                    // the parser, so success is only called with a result parsed from actual text.
                    if (!TextUtils.isEmpty(jsonStr)) {
                        ResponseVersion data = JSON.parseObject(jsonStr, ResponseVersion.class);
                        callBack.success(data);
                    } else {
                        callBack.error(-401, "返回数据 data = null");
                    }
                } else {
                    callBack.error(resp.getErrCode(), resp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport errors such as a timeout land here. handleFailure turns the throwable
                // into a code and message and receives the class tag, not the per-method tag used
                // in onResponse.
                DataResp<String> resp = handleFailure(t, TAG);
                callBack.error(resp.getErrCode(), resp.getErrMsg());
            }
        });
    }

    /**
     * 获取闪录租车租车广告
     * @param callBack
     */
    public void getAdForSLRent(String cityCode, final ModelCallBack<ADInfo> callBack) {
        // The fixed ad type 4 and the caller's city code together select which ad the request asks
        // for.
        int type = 4;
        AdRequest request = new AdRequest(type, cityCode);
        HashMap<String, String> params = ApiUtils.getParams(request);
        Call<String> call = ApiManager.getCommonService().getAdInfo(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String modelTAG = "CommonModel--getAdForSLRent";
                // Passes false as a third argument to handleResponse, unlike getAppVersion. The
                // effect of that flag is decided inside the inherited handleResponse.
                DataResp<String> resp = handleResponse(response, modelTAG, false);
                if (resp.getErrCode() == 0) {
                    ADInfo data = JSON.parseObject(resp.getData(), ADInfo.class);
                    // Here the parsed object is null-checked instead of the raw string, so any
                    // data that parseObject turns into null is reported as -401.
                    if (data != null) {
                        callBack.success(data);
                    } else {
                        callBack.error(-401, "返回数据 data = null");
                    }
                } else {
                    callBack.error(resp.getErrCode(), resp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> resp = handleFailure(t, TAG);
                callBack.error(resp.getErrCode(), resp.getErrMsg());
            }
        });
    }

    /**
     * 获取常见问题列表
     *
     */
    public void getQuestionList(Get_question_listRequest request,final ModelCallBack<BaseListResponse<ResponseQuestionListBean>> callBack) {
         HashMap<String, String > params = ApiUtils.getParams(request);
         Call<String> call = ApiManager.getCommonService().getQuestionList(params);
         call.enqueue(new Callback<String>() {
             @Override
             public void onResponse(Call<String> call, Response<String> response) {
                 DataResp<String> resp = handleResponse(response,"CommonModelgetQuestionList");
                 if (resp.getErrCode() == 0) {
                     // The anonymous TypeReference keeps the generic element type, so list items
                     // are built as ResponseQuestionListBean instead of untyped JSON objects.
                     BaseListResponse<ResponseQuestionListBean> data = JSON.parseObject(resp.getData(),new TypeReference<BaseListResponse<ResponseQuestionListBean>>(){});
                     callBack.success(data);
                     // The raw data string is cached under get_question_list only after success
                     // returns. An exception thrown by the callback therefore skips the cache
                     // write.
                     DataCache.cache("get_question_list", resp.getData());
                 }else {
                     callBack.error(resp.getErrCode(),resp.getErrMsg());
                 }
             }

             @Override
             public void onFailure(Call<String> call, Throwable t) {

                 DataResp<String> resp = handleFailure(t, "CommonModelgetQuestionList");
                 callBack.error(resp.getErrCode(), resp.getErrMsg());
             }
         });
    }


    /**
     * 获取银行卡信息
     * @param callBack
     */
    public void getBankList(final ModelCallBack<ResponseBankListBean> callBack) {
        // Uses a plain BaseRequest with no method-specific fields set here.
        BaseRequest request = new BaseRequest();
        HashMap<String, String> params = ApiUtils.getParams(request);
        Call<String> call = ApiManager.getCommonService().getBankList(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> resp = handleResponse(response,"CommonModelgetBankList");
                if (resp.getErrCode() == 0) {
                    // There is no null or empty check. Whatever parseObject returns, null
                    // included, goes straight to success.
                    ResponseBankListBean bean = JSON.parseObject(resp.getData(),ResponseBankListBean.class);
                    callBack.success(bean);
                } else {
                    callBack.error(resp.getErrCode(), resp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> resp = handleFailure(t, "CommonModelgetBankList");
                callBack.error(resp.getErrCode(), resp.getErrMsg());
            }
        });

    }


    /**
     * 获取支付优惠信息
     *
     */
    public void getUserPayPrivilege(final ModelCallBack<Get_user_pay_privilegeResponse> callBack) {
       BaseRequest request = new BaseRequest();
       HashMap<String ,String> params = ApiUtils.getParams(request);
       Call<String> call  = ApiManager.getCommonService().getUserPayPrivilege(params);
       call.enqueue(new Callback<String>() {
           @Override
           public void onResponse(Call<String> call, Response<String> response) {
               DataResp<String> resp = handleResponse(response,"CommonModelgetUserPayPrivilege");
               if (resp.getErrCode() ==0) {
                   // As in getBankList, the parsed result reaches success without a null check.
                   Get_user_pay_privilegeResponse data = JSON.parseObject(resp.getData(),Get_user_pay_privilegeResponse.class);
                   callBack.success(data);
               }else {
                   callBack.error(resp.getErrCode(),resp.getErrMsg());
               }
           }

           @Override
           public void onFailure(Call<String> call, Throwable t) {
               DataResp<String> resp = handleFailure(t, "CommonModelgetUserPayPrivilege");
               callBack.error(resp.getErrCode(), resp.getErrMsg());
           }
       });



    }

}
