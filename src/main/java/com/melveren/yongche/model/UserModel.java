package com.melveren.yongche.model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.melveren.yongche.model.api.ApiManager;
import com.melveren.yongche.model.api.ApiUtils;
import com.melveren.yongche.model.cache.DataCache;
import com.melveren.yongche.model.request.AlterUserPasswordReq;
import com.melveren.yongche.model.request.AutoAuthorizeVo;
import com.melveren.yongche.model.request.BaseRequest;
import com.melveren.yongche.model.request.Change_user_infoRequest;
import com.melveren.yongche.model.request.FeedbackNewNetworkRequest;
import com.melveren.yongche.model.request.FeedbackRequest;
import com.melveren.yongche.model.request.Feedback_Problem_CategoryRequest;
import com.melveren.yongche.model.request.GetUserCouponsListRequest;
import com.melveren.yongche.model.request.Get_user_coupons_listRequest;
import com.melveren.yongche.model.request.Invite_register_configRequest;
import com.melveren.yongche.model.request.LoginRequest;
import com.melveren.yongche.model.request.RegisterRequest;
import com.melveren.yongche.model.request.ResetPhoneReq;
import com.melveren.yongche.model.request.ResetUserCarPwdRequest;
import com.melveren.yongche.model.request.ResetUserPasswordReq;
import com.melveren.yongche.model.request.SendVerificationCodeRequest;
import com.melveren.yongche.model.request.SignInGetCodeRequest;
import com.melveren.yongche.model.request.UploadUserAuditImgReq;
import com.melveren.yongche.model.request.UserFeedbackRequest;
import com.melveren.yongche.model.request.UserNoticeRequest;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.FacePlusDrivingWrapper;
import com.melveren.yongche.model.response.FacePlusIDWrapper;
import com.melveren.yongche.model.response.Get_user_zhimascoreRsponse;
import com.melveren.yongche.model.response.ResponseInviteRegisterConfig;
import com.melveren.yongche.model.response.ResponseZhimaAuthorize;
import com.melveren.yongche.model.response.TimeShareTopNotice;
import com.melveren.yongche.model.response.UserCouponsListResponse;
import com.melveren.yongche.model.response.UserCouponsResponse;
import com.melveren.yongche.model.response.UserInfo;
import com.melveren.yongche.model.response.UserMoneyInfo;
import com.melveren.yongche.model.response.UserPoints;
import com.melveren.yongche.tools.BitmapUtils;
import com.melveren.yongche.tools.JsonUtils;
import com.melveren.yongche.tools.ResponseLogger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户 数据模块
 * 包含登录、注册等
 */

public class UserModel extends BaseModel {

    /**
     * Log tag passed to handleResponse, handleFailure and ResponseLogger; many methods append
     * their own name to it, so TAG + "logout" logs as "UserModellogout" and the entries for each
     * call can be told apart.
     */
    private static final String TAG = "UserModel";

    /**
     * Lazily created singleton. The field is public, so code that reads it directly before
     * getInstance has run sees null.
     */
    public static UserModel instance;

    /**
     * Private so that getInstance is the only way to obtain a UserModel.
     */
    private UserModel() {
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, so later
     * calls take no lock at all.
     */
    public static UserModel getInstance() {
        if (instance == null) {
            synchronized (UserModel.class) {
                // Tested again under the lock so that two threads that both passed the outer test
                // still create only one UserModel.
                if (instance == null) {
                    instance = new UserModel();
                }
            }
        }
        return instance;
    }


    /**
     * Registers a new account. On errCode 0 the data string is parsed by fastjson into UserInfo; a
     * null parse result becomes error -401, and any non-zero errCode is forwarded with the
     * server's message.
     */
    public void register(RegisterRequest request, final ModelCallBack<UserInfo> callBack) {
        HashMap<String, String> param = ApiUtils.getParams(request);

        // enqueue runs the call asynchronously, so register returns at once and the outcome
        // arrives only through callBack.
        ApiManager.getUserService().register(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // handleResponse turns the Retrofit Response into a DataResp holding errCode,
                // errMsg and the raw data string.
                DataResp<String> dataResp = handleResponse(response, TAG);
                if (dataResp.getErrCode() == 0) {
                    // Unlike getUserInfo, nothing here catches a parse exception, so a data string
                    // fastjson cannot read escapes from this callback instead of reaching
                    // callBack.error.
                    UserInfo userInfo = JSON.parseObject(dataResp.getData(), UserInfo.class);
                    if (userInfo != null) {
                        callBack.success(userInfo);
                    } else {
                        // -401 with this message is the code the class uses when the server
                        // reports success but no usable data comes back.
                        callBack.error(-401, "返回数据 data = null");
                    }
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // handleFailure maps a transport error into the same DataResp shape, so callers
                // get error(code, message) for both network faults and server refusals.
                DataResp<String> dataResp = handleFailure(t, TAG);
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });

    }


    /**
     * Signs in through the signIn endpoint and parses the result with fastjson, like register, but
     * passes false as handleResponse's third argument.
     */
    public void login(LoginRequest request, final ModelCallBack<UserInfo> callBack) {
        HashMap<String, String> param = ApiUtils.getParams(request);
        ApiManager.getUserService().signIn(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG, false);
                if (dataResp.getErrCode() == 0) {
                    UserInfo userInfo = JSON.parseObject(dataResp.getData(), UserInfo.class);
                    if (userInfo != null) {
                        callBack.success(userInfo);
                    } else {
                        callBack.error(-401, "返回数据 data = null");
                    }
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG);
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * Calls the same signIn endpoint as login, but parses with Gson and passes the result to
     * success without a null check, so whatever Gson returns, null included, reaches the caller.
     */
    public void signIn(LoginRequest request, final ModelCallBack<UserInfo> callBack) {
        HashMap<String, String> param = ApiUtils.getParams(request);
        ApiManager.getUserService().signIn(param).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG, false);
                if (dataResp.getErrCode() == 0) {
                    UserInfo userInfo = new Gson().fromJson(dataResp.getData(), UserInfo.class);
                    callBack.success(userInfo);
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG);
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }

        });

    }

    /**
     * Sends only the parameters getParams derives from a plain BaseRequest and returns the raw
     * data string on errCode 0.
     */
    public void logout(final ModelCallBack<String> callBack) {
        HashMap<String, String> param = ApiUtils.getParams(new BaseRequest());
        ApiManager.getUserService().logout(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Both branches log under TAG + "logout", which keeps this call's entries apart
                // from those of the other methods.
                DataResp<String> dataResp = handleResponse(response, TAG + "logout");
                if (dataResp.getErrCode() == 0) {
                    callBack.success(dataResp.getData());
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG + "logout");
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * 修改密码
     */
    public void alterUserPassword(AlterUserPasswordReq req, final ModelCallBack<String> callBack) {
        // The data string is forwarded unparsed; because only errCode is checked, an empty or null
        // data still counts as success.
        HashMap<String, String> param = ApiUtils.getParams(req);
        ApiManager.getUserService().alterUserPassword(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG);
                if (dataResp.getErrCode() == 0) {
                    String data = dataResp.getData();
                    callBack.success(data);
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG);
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * 忘记密码 重置密码
     */
    public void resetUserPassword(ResetUserPasswordReq req, final ModelCallBack<String> callBack) {
        // Same flow as alterUserPassword: the request fields go to the resetUserPassword endpoint
        // and the data string is returned as is.
        HashMap<String, String> param = ApiUtils.getParams(req);
        ApiManager.getUserService().resetUserPassword(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG);
                if (dataResp.getErrCode() == 0) {
                    callBack.success(dataResp.getData());
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG);
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });

    }


    /**
     * Fetches the current user's profile with only base parameters. This is the strictest parse
     * path in the class: empty data and parse failures both end in -401 rather than a null
     * success.
     */
    public void getUserInfo(final ModelCallBack<UserInfo> callBack) {
        HashMap<String, String> param = ApiUtils.getParams(new BaseRequest());
        ApiManager.getUserService().requestUserInfo(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG);
                if (dataResp.getErrCode() == 0) {
                    String data = dataResp.getData();
                    // TextUtils.isEmpty is true for both null and "", so either one skips the
                    // parser and goes straight to -401.
                    if (!TextUtils.isEmpty(data)) {
                        UserInfo userInfo = null;

                        // Catching here keeps a malformed payload from throwing inside the
                        // Retrofit callback; userInfo stays null and the null check below turns it
                        // into -401.
                        try {
                            userInfo = JSON.parseObject(data, UserInfo.class);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                            // The problem is logged under the plain TAG before the caller is told;
                            // the caller sees only the generic -401 message, not the parse error.
                            ResponseLogger.logError(TAG, "json解析出错");
                        }

                        if (userInfo != null) {
                            callBack.success(userInfo);
                        } else {
                            callBack.error(-401, "返回数据 data = null");
                        }
                    } else {
                        callBack.error(-401, "返回数据 data = null");
                    }
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG);
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });

    }


    /**
     * Wraps the key in a UserNoticeRequest and parses the returned notice with JsonUtils; the
     * parse result goes to success with no null check.
     */
    public void checkUserNotice(String checkNoticeKey, final ModelCallBack<TimeShareTopNotice> callBack) {
        HashMap<String, String> param = ApiUtils.getParams(new UserNoticeRequest(checkNoticeKey));
        ApiManager.getUserService().getUserNotice(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The response path logs under TAG + "--checkUserNotice", while onFailure below
                // uses TAG + "checkUserNotice" without the dashes, so the two paths appear under
                // different tags.
                DataResp<String> dataResp = handleResponse(response, TAG + "--checkUserNotice", false);

                if (dataResp.getErrCode() == 0) {
                    String noticeStr = dataResp.getData();
                    TimeShareTopNotice notice = JsonUtils.getInstance().fromJson(noticeStr, TimeShareTopNotice.class);
                    callBack.success(notice);
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Declared with the raw DataResp type; only getErrCode and getErrMsg are read, so
                // the missing type argument changes nothing here.
                DataResp dataResp = handleFailure(t, TAG + "checkUserNotice");
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });

    }

    /**
     * Sends the changed profile fields and returns the server's data string unparsed on errCode 0.
     */
    public void changeUserInfo(Change_user_infoRequest request, final ModelCallBack<String> callBack) {

        HashMap<String, String> param = ApiUtils.getParams(request);
        ApiManager.getUserService().changeUserInfo(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG + "changeUserInfo");
                if (dataResp.getErrCode() == 0) {
                    callBack.success(dataResp.getData());
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG + "changeUserInfo");
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * Skips handleResponse and reads the raw body with org.json. Every transport, HTTP or JSON
     * problem becomes -403, missing data becomes -401, and a non-zero errCode is passed through.
     */
    public void getDrivingLicenseExpireStatus(final ModelCallBack<String> callBack) {
        HashMap<String, String> param = ApiUtils.getParams(new BaseRequest());
        ApiManager.getUserService().requestDrivingLicenseExpire(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit returns a null body for non-2xx HTTP replies, so those take the isEmpty
                // branch below and end as -403.
                String dataString = response.body();
                if (!TextUtils.isEmpty(dataString)) {
                    try {
                        JSONObject jsonObject = new JSONObject(dataString);
                        // optInt yields 0 when errCode is missing or not numeric, so a body such
                        // as {"data":"abc"} counts as success and calls success("abc").
                        int errCode = jsonObject.optInt("errCode");

                        if (errCode == 0) {
                            // optString yields "" when data is absent, which the isEmpty test
                            // turns into -401; if data holds an object, optString returns its JSON
                            // text.
                            String data = jsonObject.optString("data");
                            if (!TextUtils.isEmpty(data)) {
                                callBack.success(data);
                            } else {
                                callBack.error(-401, "返回数据 data = null");
                            }
                        } else {
                            // The server's own code and message go through unchanged:
                            // {"errCode":5,"errMsg":"m"} becomes error(5, "m").
                            String errMsg = jsonObject.optString("errMsg");
                            callBack.error(errCode, errMsg);
                        }
                    } catch (JSONException e) {
                        // A body that is not a JSON object, such as an HTML error page, throws in
                        // the constructor above and is reported like a network fault.
                        ResponseLogger.logWarn(TAG, "getDrivingLicenseExpireStatus" + networkErrorStr);
                        callBack.error(-403, "网络异常，请稍后重试");
                        ThrowableExtension.printStackTrace(e);
                    }
                } else {
                    // Empty body: the same log entry and -403 as the parse-error and
                    // transport-failure paths, so the caller cannot tell these three cases apart.
                    ResponseLogger.logWarn(TAG, "getDrivingLicenseExpireStatus" + networkErrorStr);
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The Throwable is neither logged nor inspected; only the fixed -403 message
                // reaches the caller.
                ResponseLogger.logWarn(TAG, "getDrivingLicenseExpireStatus" + networkErrorStr);
                callBack.error(-403, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Fetches the user's balance details and, on non-empty data, stores them in DataCache before
     * calling success, so the cache already holds the new value when the callback runs.
     */
    public void getUserMoneyInfo(final ModelCallBack<UserMoneyInfo> callback) {
        HashMap<String, String> param = ApiUtils.getParams(new BaseRequest());
        ApiManager.getUserService().requestGetUserMoney(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG);
                if (dataResp.getErrCode() == 0) {
                    String data = dataResp.getData();
                    if (!TextUtils.isEmpty(data)) {
                        // The parse result is not null-checked, so a null result is both cached
                        // and passed to success.
                        UserMoneyInfo userMoneyInfo = JSON.parseObject(data, UserMoneyInfo.class);

                        //缓存 UserMoneyInfo
                        DataCache.cache(userMoneyInfo);

                        callback.success(userMoneyInfo);
                    } else {
                        callback.error(-401, "返回数据 data = null");
                    }
                } else {
                    callback.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG);
                callback.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * Returns the data string unparsed. The response path logs under a suffixed tag, but onFailure
     * uses plain TAG.
     */
    public void getQiNiuTokenFeedback(final ModelCallBack<String> callBack) {
        HashMap<String, String> param = ApiUtils.getParams(new BaseRequest());
        ApiManager.getUserService().getQiNiuTokenFeedback(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Passes false as handleResponse's third argument, as login and signInGetCode also
                // do.
                DataResp<String> dataResp = handleResponse(response, TAG + "getQiNiuTokenFeedback", false);
                if (dataResp.getErrCode() == 0) {
                    callBack.success(dataResp.getData());
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG);
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * The service method is declared to return DataResp<UserPoints>, so Retrofit's converter does
     * the parsing and this method bypasses handleResponse and handleFailure.
     */
    public void getUserPoints(final ModelCallBack<UserPoints> callBack) {
        HashMap<String, String> param = ApiUtils.getParams(new BaseRequest());
        ApiManager.getUserService().getUserPoints(param).enqueue(new Callback<DataResp<UserPoints>>() {
            @Override
            public void onResponse(Call<DataResp<UserPoints>> call, Response<DataResp<UserPoints>> response) {
                // isSuccessful is true only for HTTP 200–299; any other status becomes -403
                // without reading the body.
                if (response.isSuccessful()) {
                    // The body is used as already typed, so getData returns a UserPoints object
                    // and needs no further parsing.
                    DataResp<UserPoints> dataResp = response.body();
                    if (dataResp.getErrCode() == 0) {
                        UserPoints userPoints = dataResp.getData();
                        callBack.success(userPoints);
                    } else {
                        callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                    }
                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<DataResp<UserPoints>> call, Throwable t) {
                // The only place in the class that reports -404; transport failures here use this
                // code and message instead of what handleFailure would give.
                callBack.error(-404, "当前网络不可用，请检查你的网络设置");
            }
        });
    }

    /**
     * callBack is not declared final but is still used inside the anonymous class; that compiles
     * only because it is effectively final, so assigning to it in this method would break the
     * build.
     */
    public void doAutoAuthorizeCommit(AutoAuthorizeVo vo, ModelCallBack<String> callBack) {
        HashMap<String, String> param = ApiUtils.getParams(vo);
        ApiManager.getUserService().autoAuthorizeCommit(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG);
                if (dataResp.getErrCode() == 0) {
                    callBack.success(dataResp.getData());
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG);
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * Sends the audit image fields from the request object and returns the server's data string
     * unparsed.
     */
    public void uploadUserAuditImageInfo(UploadUserAuditImgReq req, final ModelCallBack<String> callBack) {
        HashMap<String, String> param = ApiUtils.getParams(req);
        ApiManager.getUserService().uploadUserAuditImage(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG);
                if (dataResp.getErrCode() == 0) {
                    callBack.success(dataResp.getData());
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG);
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * Sends a photo to the identity-recognition service. A null bitmap is rejected at once with
     * -499, before any network call, so in that case the callback runs synchronously on the
     * caller's thread.
     */
    public void getFacePlusIDInfo(Bitmap bitmap, final ModelCallBack<FacePlusIDWrapper> callBack) {
        if (bitmap == null) {
            callBack.error(-499, "Bitmap为null");
            return;
        }

        // The map is built by hand rather than by ApiUtils.getParams, so this request carries
        // exactly the three entries put below.
        HashMap<String, String> params = new HashMap<>();
        String apiKey = "YOUR_FACEPP_API_KEY";
        String apiSecret = "YOUR_FACEPP_API_SECRET";
        params.put("api_key", apiKey);
        params.put("api_secret", apiSecret);
        // Base64 adds about a third to whatever bytes BitmapUtils produces, so 300000 bytes become
        // about 400000 characters held in memory and sent in the form.
        String base64String = BitmapUtils.bitmapToBase64(bitmap);
        params.put("image_base64", base64String);


        ApiManager.getFacePlusService().requestIdentityInfo(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The whole body is parsed straight into the wrapper with fastjson; there is no
                // DataResp envelope and no errCode check on this service.
                if (response.isSuccessful()) {
                    FacePlusIDWrapper idWrapper = JSON.parseObject(response.body(), FacePlusIDWrapper.class);
                    if (idWrapper != null) {
                        callBack.success(idWrapper);
                    } else {
                        callBack.error(-401, "返回数据 data = null");
                    }

                } else {
                    // Non-2xx statuses and transport failures (below) both end as -403, so the
                    // caller cannot tell them apart.
                    callBack.error(-403, "网络异常，请稍后重试");
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callBack.error(-403, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Same steps as getFacePlusIDInfo, including the -499 guard and the Base64 upload, but posts
     * to requestDrivingInfo and parses into FacePlusDrivingWrapper.
     */
    public void getFacePlusDringingInfo(Bitmap bitmap, final ModelCallBack<FacePlusDrivingWrapper> callBack) {
        if (bitmap == null) {
            callBack.error(-499, "Bitmap为null");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        String apiKey = "YOUR_FACEPP_API_KEY";
        String apiSecret = "YOUR_FACEPP_API_SECRET";
        params.put("api_key", apiKey);
        params.put("api_secret", apiSecret);
        String base64String = BitmapUtils.bitmapToBase64(bitmap);
        params.put("image_base64", base64String);


        ApiManager.getFacePlusService().requestDrivingInfo(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    FacePlusDrivingWrapper idWrapper = JSON.parseObject(response.body(), FacePlusDrivingWrapper.class);
                    if (idWrapper != null) {
                        callBack.success(idWrapper);
                    } else {
                        callBack.error(-401, "返回数据 data = null");
                    }

                } else {
                    callBack.error(-403, "网络异常，请稍后重试");
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callBack.error(-403, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Builds SendVerificationCodeRequest(mobile, type) and posts it to the requestVCodeNoLogin
     * endpoint, which is the same endpoint and payload as requestVCodeNoLogin below. The
     * no-argument overload further down is the one that reaches the requestVCodeHasLogin endpoint.
     */
    public void requestVCodeHasLogin(String mobile, int isForgotPasswordType, final ModelCallBack<String> callBack) {
        HashMap<String, String> param = ApiUtils.getParams(new SendVerificationCodeRequest(mobile, isForgotPasswordType));
        ApiManager.getUserService().requestVCodeNoLogin(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG);
                if (dataResp.getErrCode() == 0) {
                    callBack.success(dataResp.getData());
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG);
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * 登录 获取验证码
     */
    public void signInGetCode(String mobile, final ModelCallBack<String> callBack) {
        // Only the phone is set on the request; it goes to the requestVCodeNoLogin endpoint, with
        // false as handleResponse's third argument.
        SignInGetCodeRequest request = new SignInGetCodeRequest();
        request.setPhone(mobile);
        HashMap<String, String> param = ApiUtils.getParams(request);
        ApiManager.getUserService().requestVCodeNoLogin(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG, false);
                if (dataResp.getErrCode() == 0) {
                    callBack.success(dataResp.getData());
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG);
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * Sends mobile and type through the (String, int) constructor of SendVerificationCodeRequest
     * and returns the server's data string on errCode 0.
     */
    public void requestVCodeNoLogin(String mobile, int type, final ModelCallBack<String> callBack) {
        HashMap<String, String> param = ApiUtils.getParams(new SendVerificationCodeRequest(mobile, type));
        ApiManager.getUserService().requestVCodeNoLogin(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG);
                if (dataResp.getErrCode() == 0) {
                    callBack.success(dataResp.getData());
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG);
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * 已登录
     */
    public void requestVCodeHasLogin(final ModelCallBack<String> callBack) {
        // Sends only base parameters, with no mobile number, to the requestVCodeHasLogin endpoint,
        // so the server must work out the recipient from what getParams adds.
        HashMap<String, String> param = ApiUtils.getParams(new BaseRequest());
        ApiManager.getUserService().requestVCodeHasLogin(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG + "requestVCodeHasLogin");
                if (dataResp.getErrCode() == 0) {
                    callBack.success(dataResp.getData());
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG + "requestVCodeHasLogin");
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * Uses the (String, String) constructor of SendVerificationCodeRequest with the code first and
     * the mobile second; swapping these arguments would still compile but would send the values
     * under the wrong fields.
     */
    public void checkMsgCode(String code, String mobile, final ModelCallBack<String> callBack) {
        HashMap<String, String> param = ApiUtils.getParams(new SendVerificationCodeRequest(code, mobile));
        ApiManager.getUserService().checkMsgCode(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG + "checkMsgCode");
                if (dataResp.getErrCode() == 0) {
                    callBack.success(dataResp.getData());
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG + "checkMsgCode");
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });

    }

    /**
     * 重置手机号
     */
    public void requestResetPhone(ResetPhoneReq req, final ModelCallBack<String> callBack) {
        // Sends the fields of ResetPhoneReq and returns the data string unparsed; errors follow
        // the usual handleResponse and handleFailure path.
        HashMap<String, String> param = ApiUtils.getParams(req);
        ApiManager.getUserService().requestResetPhone(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG);
                if (dataResp.getErrCode() == 0) {
                    callBack.success(dataResp.getData());
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG);
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });

    }

    /**
     * Parses the data with fastjson into ResponseInviteRegisterConfig and passes it to success
     * without a null check.
     */
    public void inviteRegisterConfig(Invite_register_configRequest request, final ModelCallBack<ResponseInviteRegisterConfig> callBack) {
        HashMap<String, String> param = ApiUtils.getParams(request);
        ApiManager.getUserService().inviteRegisterConfig(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG + "inviteRegisterConfig");
                if (dataResp.getErrCode() == 0) {
                    ResponseInviteRegisterConfig config = JSON.parseObject(dataResp.getData(), ResponseInviteRegisterConfig.class);
                    callBack.success(config);
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG + "inviteRegisterConfig");
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    public void feedback(FeedbackRequest request, final ModelCallBack<String> callBack) {
        // The parameter map is built inline from the request; otherwise this follows the same
        // errCode 0 path and returns the data string.
        ApiManager.getUserService().feedback(ApiUtils.getParams(request)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG + "feedback");
                if (dataResp.getErrCode() == 0) {
                    callBack.success(dataResp.getData());
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG + "feedback");
                callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * Requests authorization data with base parameters only and parses the data into
     * ResponseZhimaAuthorize with fastjson; the result is not null-checked.
     */
    public void zhimaAuthorize(final ModelCallBack<ResponseZhimaAuthorize> modelCallBack) {
        ApiManager.getUserService().zhimaAuthorize(ApiUtils.getParams(new BaseRequest())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG + "zhimaAuthorize");
                if (dataResp.getErrCode() == 0) {
                    ResponseZhimaAuthorize zhimaAuthorize = JSON.parseObject(dataResp.getData(), ResponseZhimaAuthorize.class);
                    modelCallBack.success(zhimaAuthorize);
                } else {
                    modelCallBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG + "zhimaAuthorize");
                modelCallBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * Same shape as zhimaAuthorize, but the data is parsed into Get_user_zhimascoreRsponse.
     */
    public void getUserZhimaScore(final ModelCallBack<Get_user_zhimascoreRsponse> modelCallBack) {
        ApiManager.getUserService().getUserZhimaScore(ApiUtils.getParams(new BaseRequest())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG + "getUserZhimaScore");
                if (dataResp.getErrCode() == 0) {
                    Get_user_zhimascoreRsponse rsponse = JSON.parseObject(dataResp.getData(), Get_user_zhimascoreRsponse.class);
                    modelCallBack.success(rsponse);
                } else {
                    modelCallBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG + "getUserZhimaScore");
                modelCallBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * Returns the category data as a raw string, so the caller has to parse it.
     */
    public void userFeedbackProblemCategory(Feedback_Problem_CategoryRequest request, final ModelCallBack<String> modelCallBack) {
        ApiManager.getUserService().userFeedbackProblemCategory(ApiUtils.getParams(request)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG + "userFeedbackProblemCategory");
                if (dataResp.getErrCode() == 0) {
                    modelCallBack.success(dataResp.getData());
                } else {
                    modelCallBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG + "userFeedbackProblemCategory");
                modelCallBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * Submits a feedback entry and returns the server's data string on errCode 0.
     */
    public void userFeedBackProblem(UserFeedbackRequest request, final ModelCallBack<String> modelCallBack) {
        ApiManager.getUserService().userFeedBackProblem(ApiUtils.getParams(request)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG + "userFeedBackProblem");
                if (dataResp.getErrCode() == 0) {
                    modelCallBack.success(dataResp.getData());
                } else {
                    modelCallBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG + "userFeedBackProblem");
                modelCallBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * Sends the fields of ResetUserCarPwdRequest to the resetUserPin endpoint; the result is the
     * unparsed data string.
     */
    public void resetUserPin(ResetUserCarPwdRequest request, final ModelCallBack<String> modelCallBack) {
        ApiManager.getUserService().resetUserPin(ApiUtils.getParams(request)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG + "resetUserPin");
                if (dataResp.getErrCode() == 0) {
                    modelCallBack.success(dataResp.getData());
                } else {
                    modelCallBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG + "resetUserPin");
                modelCallBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * Parses into the same ResponseInviteRegisterConfig type as inviteRegisterConfig, but from the
     * couponsShareConfig endpoint and with base parameters only.
     */
    public void couponsShareConfig(final ModelCallBack<ResponseInviteRegisterConfig> modelCallBack) {
        ApiManager.getUserService().couponsShareConfig(ApiUtils.getParams(new BaseRequest())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG + "couponsShareConfig");
                if (dataResp.getErrCode() == 0) {
                    ResponseInviteRegisterConfig responseInviteRegisterConfig = JSON.parseObject(dataResp.getData(), ResponseInviteRegisterConfig.class);
                    modelCallBack.success(responseInviteRegisterConfig);
                } else {
                    modelCallBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG + "couponsShareConfig");
                modelCallBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * Takes Get_user_coupons_listRequest and parses the data into UserCouponsResponse with
     * JsonUtils; getUserCouponsCount below uses the similarly named GetUserCouponsListRequest and
     * a different response type.
     */
    public void getUserCouponsList(Get_user_coupons_listRequest request, final ModelCallBack<UserCouponsResponse> modelCallBack) {
        ApiManager.getUserService().getUserCouponsList(ApiUtils.getParams(request)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG + "getUserCouponsList");
                if (dataResp.getErrCode() == 0) {
                    UserCouponsResponse usCouponsResponse = JsonUtils.getInstance().fromJson(dataResp.getData(), UserCouponsResponse.class);
                    modelCallBack.success(usCouponsResponse);
                } else {
                    modelCallBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG + "getUserCouponsList");
                modelCallBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * Calls the count endpoint and parses into UserCouponsListResponse, passing false as
     * handleResponse's third argument; the local variable name does not match the type it holds.
     */
    public void getUserCouponsCount(GetUserCouponsListRequest request, final ModelCallBack<UserCouponsListResponse> modelCallBack) {
        ApiManager.getUserService().getUserCouponsCount(ApiUtils.getParams(request)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG + "getUserCouponsCount", false);
                if (dataResp.getErrCode() == 0) {
                    UserCouponsListResponse responseInviteRegisterConfig = JsonUtils.getInstance().fromJson(dataResp.getData(), UserCouponsListResponse.class);
                    modelCallBack.success(responseInviteRegisterConfig);
                } else {
                    modelCallBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG + "getUserCouponsCount");
                modelCallBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
            }
        });
    }

    /**
     * Hands the DataResp itself to the callback on both paths, with no split into success and
     * error, so the caller has to check errCode to tell an accepted report from a failed one.
     */
    public void feedbackNewNetwork(FeedbackNewNetworkRequest request, final ModelTypeCallback modelCallBack) {
        HashMap<String, String> param = ApiUtils.getParams(request);
        ApiManager.getUserService().feedbackNewNetwork(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp<String> dataResp = handleResponse(response, TAG + "feedbackNewNetwork", false);
                modelCallBack.callBack(dataResp);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> dataResp = handleFailure(t, TAG + "feedbackNewNetwork");
                modelCallBack.callBack(dataResp);
            }
        });
    }

    /**
     * Passes the four values straight to the service as separate arguments, with no getParams map
     * and no DataResp handling; the raw body goes to the callback.
     */
    public void doGetWxToken(String appid, String secret, String code, String grant_type, final ModelTypeCallback4 modelTypeCallback4) {
        ApiManager.getUserService().doGetWxToken(appid, secret, code, grant_type).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The HTTP status is not checked; for a non-2xx reply Retrofit's body is null, so
                // callBack can receive null.
                modelTypeCallback4.callBack(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Only the Throwable's message is passed on, and Throwable.getMessage may itself
                // be null.
                modelTypeCallback4.error(t.getMessage());
            }
        });
    }

    /**
     * Takes an access token and an openid, calls doGetWxUserInfo on the service and, like
     * doGetWxToken, returns the raw body or the failure message.
     */
    public void doGetWxUserInfo(String access_token, String openid,final ModelTypeCallback4 modelTypeCallback4) {
        ApiManager.getUserService().doGetWxUserInfo(access_token,openid).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // No status or content check: the body, null for a non-2xx reply, goes to callBack
                // unchanged.
                modelTypeCallback4.callBack(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                modelTypeCallback4.error(t.getMessage());
            }
        });
    }
}
