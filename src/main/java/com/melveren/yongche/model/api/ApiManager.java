/*
 * Lazily builds and caches one Retrofit proxy per service interface, and all of them share one
 * setup. That setup is the baseUrl host (facePlusUrl for the OCR service), a scalars converter
 * tried before a Gson converter, and an OkHttp client from HttpManager.createLongTimeoutClient. A
 * getter builds its proxy on the first call and returns that same object afterwards. Because of
 * this, the host fields must hold their final values before each service is first requested. Only
 * the user service also registers an RxJava 2 call adapter.
 */
package com.melveren.yongche.model.api;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.melveren.yongche.task.HttpManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Used only through static members and holds no per-instance state.
 */
public class ApiManager {

    /**
     * Host of every own service. Read when a service is first built, so set it before any call.
     */
    public static String baseUrl = "https://test.app.carshare.example:8543";

    /**
     * Host of FacePlusService (Face++ card OCR), read like baseUrl when the service is first built.
     */
    public static String facePlusUrl = HttpManager.FACE_API_URL;

    /**
     * Cached proxies, one per interface, each null until its getter first runs. No method here
     * clears them, so a later change to baseUrl or facePlusUrl does not reach a service that has
     * already been built.
     */
    private static TimeShareService mTimeShareService;
    private static SLRentService mSLRentService;
    private static ChargingPileService mChargingPileService;
    private static UserService mUserService;
    private static OrderService mOrderService;
    private static MessageService mMessageService;
    private static CarService mCarService;
    private static CommonService mCommonService;
    private static BigCustomerService mBigCustomerService;
    private static UserMoneyService mUserMoneyService;
    private static StationService mStationService;
    private static FacePlusService mFacePlusService;

    /**
     * Returns the cached TimeShareService, building it on first use. The same pattern repeats in
     * every getter below, which differ only in the interface and, for two of them, the host or the
     * call adapter.
     */
    public static TimeShareService getTimeShareService(){
        if (mTimeShareService == null) {
            // Retrofit asks converter factories in the order they were added. The scalars factory
            // therefore answers for String and primitive or boxed bodies such as Call<String>, and
            // Gson handles every other type, for example DataResp<T> in the charging-pile service.
            // Putting Gson first would let it claim String responses too and parse them as JSON.
            mTimeShareService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(HttpManager.createLongTimeoutClient())
                    .build()
                    .create(TimeShareService.class);
        }
        // Later calls return this same proxy. Retrofit creates a fresh Call on each method
        // invocation, so one proxy serves every request.
        return mTimeShareService;
    }

    public static SLRentService getSLRentService(){
        if (mSLRentService == null) {
            mSLRentService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(HttpManager.createLongTimeoutClient())
                    .build()
                    .create(SLRentService.class);
        }
        return mSLRentService;
    }

    /**
     * ChargingPileService uses relative paths, which Retrofit appends to this base URL's path. The
     * leading-slash paths of the other services replace that path instead, but with a host-only
     * baseUrl both forms resolve the same.
     */
    public static ChargingPileService getChargingPileService(){
        if (mChargingPileService == null) {
            mChargingPileService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(HttpManager.createLongTimeoutClient())
                    .build()
                    .create(ChargingPileService.class);
        }
        return mChargingPileService;
    }

    public static UserMoneyService getUserMoneyService(){
        if (mUserMoneyService == null) {
            mUserMoneyService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(HttpManager.createLongTimeoutClient())
                    .build()
                    .create(UserMoneyService.class);
        }
        return mUserMoneyService;
    }

    public static CarService getCarService(){
        if (mCarService == null) {
            mCarService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(HttpManager.createLongTimeoutClient())
                    .build()
                    .create(CarService.class);
        }
        return mCarService;
    }

    public static OrderService getOrderService(){
        if (mOrderService == null) {
            mOrderService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(HttpManager.createLongTimeoutClient())
                    .build()
                    .create(OrderService.class);
        }
        return mOrderService;
    }

    public static BigCustomerService getBigCustomerService(){
        if (mBigCustomerService == null) {
            mBigCustomerService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(HttpManager.createLongTimeoutClient())
                    .build()
                    .create(BigCustomerService.class);
        }
        return mBigCustomerService;
    }


    public static MessageService getMessageService(){
        if (mMessageService == null) {
            mMessageService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(HttpManager.createLongTimeoutClient())
                    .build()
                    .create(MessageService.class);
        }
        return mMessageService;
    }

    /**
     * This is the only builder with RxJava2CallAdapterFactory, so UserService methods may return
     * RxJava 2 types as well as Call. The other proxies lack this adapter, so an RxJava return
     * type declared on them would fail when that method is first invoked.
     */
    public static UserService getUserService() {
        if (mUserService == null) {
            mUserService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(HttpManager.createLongTimeoutClient())
                    .build()
                    .create(UserService.class);
        }
        return mUserService;
    }

    public static CommonService getCommonService(){
        if (mCommonService == null) {
            mCommonService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(HttpManager.createLongTimeoutClient())
                    .build()
                    .create(CommonService.class);
        }

        return mCommonService;
    }

    public static StationService getStationService(){
        if (mStationService == null) {
            mStationService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(HttpManager.createLongTimeoutClient())
                    .build()
                    .create(StationService.class);
        }
        return mStationService;
    }

    /**
     * The only proxy built on facePlusUrl rather than baseUrl, so its paths resolve against that
     * separate host. Its converters and client match the rest.
     */
    public static FacePlusService getFacePlusService() {
        if (mFacePlusService == null) {
            mFacePlusService = new Retrofit.Builder()
                    .baseUrl(facePlusUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(HttpManager.createLongTimeoutClient())
                    .build()
                    .create(FacePlusService.class);
        }

        return mFacePlusService;
    }
}
