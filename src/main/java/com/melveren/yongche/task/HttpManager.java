/*
 * Holds the page and API URL constants and builds the OkHttp clients used for requests. Both
 * client factories add a logging interceptor and an interceptor that attaches the stored access
 * token as a header; they differ only in their timeouts. getCommonService builds a Retrofit
 * CommonService on the short-timeout client the first time it is called and caches it in a static
 * field.
 */
package com.melveren.yongche.task;

import retrofit2.Retrofit;

import android.text.TextUtils;
import android.util.Log;

import com.melveren.yongche.model.api.CommonService;
import com.melveren.yongche.tools.PreferenceHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpManager {
	/**
	 * Inserted between the HTTPS host and the web pages in USER_AGREEMENT_WEB_URL and
	 * BILLING_CONTENT_URL.
	 */
	public static final String API_VERSION_PATH = "/v26/";

	public static final String FACE_API_URL = "https://api-cn.faceplusplus.com";
    public static final String BASE_URL = "http://test.app.service.example:8080";

	/**
	 * Each of these page URLs is BASE_URL plus a hash route. The part after # is read by the
	 * loaded web page and is not sent to the server.
	 */
	public static final String COUPON_SELECT_URL = BASE_URL + "/#/coupon/select";
	public static final String USER_AGREEMENT_URL = BASE_URL + "/#/user-center/user-agreement";
	public static final String RECHARGE_URL = BASE_URL + "/#/wallet/recharge";
	public static final String COUPON_AVAILABLE_URL = BASE_URL + "/#/coupon/available";
	public static final String WALLET_URL = BASE_URL + "/main/#/wallet";
	public static final String MY_POINTS_URL = BASE_URL + "/main/#/user-points/my-points";
	public static final String COUPON_LIST_URL = BASE_URL + "/main/#/coupon";
	public static final String BALANCE_PAY_URL = BASE_URL + "/main/#/wallet/pay?type=balance";
	public static final String DEPOSIT_SHARE_URL = BASE_URL + "/main/#/wallet/deposit-share";
	public static final String DEPOSIT_RENT_URL = BASE_URL + "/main/#/wallet/deposit-rent";
	public static final String USE_CAR_COMPLETE_URL = BASE_URL + "/main/#/use-car-complete";
	public static final String PRICE_URL = BASE_URL + "/price/";

	public static final String INVITE_URL = BASE_URL + "/main/#/invite";
	public static final String NEWBIE_URL = BASE_URL + "/newbie/";
	public static final String SERVICE_CENTER_URL = BASE_URL + "/main/#/service-center";
	public static final String CHARGE_SUCCESS_URL = BASE_URL + "/main/#/charge-success";

	public static final String USER_AGREEMENT_WEB_URL = "https://test.app.service.example:8543" + API_VERSION_PATH + "web/user-agreement";
	public static final String BILLING_CONTENT_URL = "https://test.app.service.example:8543" + API_VERSION_PATH + "web/billing-content";
	public static final String SHORT_RENT_NOTICE_URL = "http://h5.static.example/app/static/short-rent-notice/";
	public static final String COMPANY_PAGE_URL = BASE_URL + "/main/#/company/company-page";
	public static final String LOCK_URL = BASE_URL + "/main/#/lock";
	public static final String CASUAL_PARKING_RULE_URL = "https://h5.static.example/app/static/casual-parking-rule/";
	public static final String CASUAL_RULE_URL = "https://h5.static.example/app/static/casual-rule/";
	public static final String INVOICE_URL = BASE_URL + "/main/#/invoice/index";

	public static OkHttpClient createClient() {
		final OkHttpClient.Builder builder = new OkHttpClient.Builder();
		// Each connect, read and write step gets two seconds; a slower server fails the call with
		// an IOException instead of the client waiting.
		builder.connectTimeout(2, TimeUnit.SECONDS);
		builder.readTimeout(2, TimeUnit.SECONDS);
		builder.writeTimeout(2, TimeUnit.SECONDS);
		// Added before the token interceptor, so the logger sees the request without the
		// accessToken header.
		builder.addInterceptor(createLoggingInterceptor());
		builder.addInterceptor(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request request = chain.request();
				// Rebuilds the request with the same URL, keeping its method, body and existing
				// headers.
				Request.Builder newBuilder = request.newBuilder().url(request.url().toString());
				// The token is read from preferences on every request, so a login or logout takes
				// effect without rebuilding the client. With no token, the header is omitted.
				if(!TextUtils.isEmpty(PreferenceHelper.getBase64String("token"))) {
					newBuilder.addHeader("accessToken",PreferenceHelper.getBase64String("token"));
				}
				return chain.proceed(newBuilder.build());
			}
		});
		// Turns off OkHttp's automatic retry, so a failed connection is reported to the caller at
		// once.
		builder.retryOnConnectionFailure(false);
		return builder.build();
	}

	public static OkHttpClient createLongTimeoutClient() {
		final OkHttpClient.Builder builder = new OkHttpClient.Builder();
		// Same as createClient, except that every timeout is ten seconds, for calls expected to
		// take longer.
		builder.connectTimeout(10, TimeUnit.SECONDS);
		builder.readTimeout(10, TimeUnit.SECONDS);
		builder.writeTimeout(10, TimeUnit.SECONDS);
		builder.addInterceptor(createLoggingInterceptor());
		builder.addInterceptor(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request request = chain.request();
				Request.Builder newBuilder = request.newBuilder().url(request.url().toString());
				if(!TextUtils.isEmpty(PreferenceHelper.getBase64String("token"))) {
					newBuilder.addHeader("accessToken",PreferenceHelper.getBase64String("token"));
				}
				return chain.proceed(newBuilder.build());
			}
		});
		builder.retryOnConnectionFailure(false);
		return builder.build();
	}

	private static HttpLoggingInterceptor createLoggingInterceptor() {
		// Bodies are logged only when the HttpManager tag is loggable at DEBUG, for example after
		// setting its log.tag property; otherwise NONE logs nothing.
		final HttpLoggingInterceptor.Level debugLevel = Log.isLoggable("HttpManager", Log.DEBUG)
				? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;

		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
			@Override
			public void log(String message) {
				Log.i("HttpManager", message);
			}
		});
		interceptor.setLevel(debugLevel);

		return interceptor;
	}

	private static CommonService commonService;
	public static CommonService getCommonService() {
		// Built once on the first call and reused afterwards. The scalars converter comes first,
		// so String responses stay raw while other types go through Gson.
		if (commonService == null) {
			commonService = new Retrofit.Builder().baseUrl("https://test.app.service.example:8543")
					.addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
					.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
					.client(HttpManager.createClient())
					.build()
					.create(CommonService.class);
		}
		return commonService;
	}
}
