/*
 * Declares the app's HTTP calls to its backend as a Retrofit interface, which Retrofit turns into
 * request objects at runtime. Almost every method posts the caller's map as form-encoded fields
 * and returns the raw body as a String, which callers must parse themselves. The same token path
 * has three variants that differ only in return type: a blocking-style Call and two RxJava
 * Observables. Two methods take absolute external URLs with query parameters instead of a form
 * body. One method returns a typed wrapper, so its body is converted into objects rather than left
 * as text.
 */
package com.melveren.yongche.model.api;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.QiNiuTokenRes;
import com.melveren.yongche.model.response.UserPoints;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Paths starting with "/" resolve from the host root of the Retrofit base URL and drop any path
 * the base URL has. Each map value must be non-null, since Retrofit rejects a field map that holds
 * a null value when it builds the request.
 */
public interface UserService {

  /**
   * Sits under "/app" rather than "/v26", like the no-login SMS request below, so it resolves to a
   * different path prefix on the same host.
   */
  @FormUrlEncoded @POST("/app/auth/login") Call<String> signIn(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/app/user/basic/sendSmsVerifcationCodeByPhone")
  Call<String> requestVCodeNoLogin(@FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/send-sms-verifcation-code") Call<String> requestVCodeHasLogin(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/common/check-code") Call<String> checkMsgCode(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/register") Call<String> register(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/reset-user-password") Call<String> resetUserPassword(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/change-user-info") Call<String> changeUserInfo(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/user-feedback-problem-category") Call<String> userFeedbackProblemCategory(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/user-feedback-problem") Call<String> userFeedBackProblem(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/upload-user-audit-img") Call<String> uploadUserAuditImage(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/get-user-information-status") Call<String> requestCheckUserInfoStatus(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/update-user-phone") Call<String> requestResetPhone(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/get-user-money-info") Call<String> requestGetUserMoney(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/get-user-info") Call<String> requestUserInfo(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/upload-driver-license") Call<String> uploadDrivingLicense(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/get-driver-license-review-info") Call<String> requestDrivingLicenseExpire(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/zhima-authorize") Call<String> zhimaAuthorize(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/reset-user-pin") Call<String> resetUserPin(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/feedback") Call<String> feedback(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/feedback-new-network") Call<String> feedbackNewNetwork(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/get-qiniu-token-feedback") Call<String> getQiNiuTokenFeedback(
      @FieldMap HashMap<String, String> map);

  /**
   * Same endpoint as the Call variant above. Returning Observable relies on an RxJava call adapter
   * being added to the Retrofit builder.
   */
  @FormUrlEncoded @POST("/v26/user/get-qiniu-token-feedback") Observable<String> getQiNiuTokenFeedbackObservable(
      @FieldMap HashMap<String, String> map);

  /**
   * The body is converted straight into QiNiuTokenRes, so this variant needs a converter that can
   * produce that type, not just plain strings.
   */
  @FormUrlEncoded @POST("/v26/user/get-qiniu-token-feedback") Observable<QiNiuTokenRes> getQiNiuTokenForRx(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/get-user-zhimascore") Call<String> getUserZhimaScore(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/coupons/get-user-coupons-count") Call<String> getUserCouponsCount(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/coupons/get-user-coupons-list") Call<String> getUserCouponsList(
      @FieldMap HashMap<String, String> map);

  /**
   * An absolute URL replaces the base URL for this call only. All four values travel as query
   * parameters, and Retrofit URL-encodes each one.
   */
  @GET("https://api.weixin.qq.com/sns/oauth2/access_token") Call<String> doGetWxToken(
      @Query("appid") String appid, @Query("secret") String secret,
      @Query("code") String code, @Query("grant_type") String grant_type);

  /**
   * Takes the access_token and openid returned by doGetWxToken, so it must be called after that
   * request succeeds.
   */
  @GET("https://api.weixin.qq.com/sns/userinfo") Call<String> doGetWxUserInfo(
      @Query("access_token") String access_token, @Query("openid") String openid);

  @FormUrlEncoded @POST("/v26/user/get-user-notice") Call<String> getUserNotice(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/invite-register-config") Call<String> inviteRegisterConfig(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/auto-audit") Call<String> autoAuthorizeCommit(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/logout") Call<String> logout(
      @FieldMap HashMap<String, String> map);

  @FormUrlEncoded @POST("/v26/user/coupons-share-config") Call<String> couponsShareConfig(
      @FieldMap HashMap<String, String> map);

  /**
   * With no leading slash, this path is resolved relative to the base URL's path, unlike the
   * "/"-rooted paths. The result is parsed into DataResp<UserPoints> rather than left as a String.
   */
  @FormUrlEncoded @POST("service-user/apiPromotion/score/userScoreIntegral/info")
  Call<DataResp<UserPoints>> getUserPoints(@FieldMap HashMap<String,String> parameters);

  @FormUrlEncoded @POST("/v26/user/alter-user-password") Call<String> alterUserPassword(
      @FieldMap HashMap<String,String> parameters);
}
