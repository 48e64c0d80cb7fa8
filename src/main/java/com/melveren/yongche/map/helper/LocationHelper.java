/*
 * Process-wide location source that wraps one AMap location client. Callers queue start or stop
 * requests, which are applied to the client straight away. Each successful fix that is not 0,0 is
 * stored on the application and sent to every registered receiver. A pending city check also saves
 * city data on such a fix. Error code 10 rebuilds the client and restarts interval location, and
 * moving the app to the background queues a stop. The static queue is created in getInstance, so
 * it exists before any instance method can run.
 */
package com.melveren.yongche.map.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.lifecycle.ActivityLifecycleManager;
import com.melveren.yongche.base.lifecycle.LifecycleListener;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.tools.ResponseLogger;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 定位帮助类，单例模式统一获取位置
 * 使用方式:
 * <p>
 * LocationDuty duty = new LocationDuty(this, map);
 *         duty.setFollowLocation(false); // 设置不需要跟随位移，不会显示marker，定位更新时(LocationDuty.onLocationReceive) 要手动设置marker坐标
 *         duty.setFollowLocation(true); // 设置跟随位移，会显示marker，marker会随定位更新位置
 * <p>
 * duty.requestLocation(new LocationRequest(false, 3000)); // 请求连续定位
 *         duty.requestLocation(new LocationRequest(true, 3000)); // 单次定位
 * <p>
 * 如果只想在后台静默获取定位信息这么用:
 * <p>
 * LocationHelper.getInstance().addLocationListener(this); // 添加监听器
 * LocationHelper.getInstance().requestIntervalLocation(); // 连续定位请求
 * <p>
 * 务必要记得为onStop做好操作
 * LocationHelper.getInstance().removeLocationListener(this);
 */

public class LocationHelper {

    private static final String TAG = "LocationHelper";
    /**
     * Each add is followed by one poll, so requests are applied in the order they are queued.
     */
    private static Queue<LocationRequest> requestQueue;
    private static LocationHelper instance;
    private CityCodeCallback callback;
    /**
     * While true, the next valid fix saves the city data and calls the callback; it is cleared
     * only once all three values are non-empty.
     */
    private boolean cityCheckPending = false;

    public void enableCityCheck() {
        cityCheckPending = true;
    }

    /**
     * Has the same effect as enableCityCheck.
     */
    public void resumeCityCheck() {
        cityCheckPending = true;
    }

    public void setCityCodeCallback(CityCodeCallback cb) {
        this.callback = cb;
    }

    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) { // 定位没问题
                    ResponseLogger.logInfo(TAG, "onLocationChanged: \u6536\u5230\u5b9a\u4f4d\u4fe1\u606f");
                    double resultLat = aMapLocation.getLatitude();//获取纬度
                    double resultLon = aMapLocation.getLongitude();//获取经度
                    // A fix of exactly 0,0 is dropped: no city check, no stored location and no
                    // receivers notified.
                    if (resultLat != 0 || resultLon != 0) {
                        if (cityCheckPending) {
                            String cityCode = aMapLocation.getCityCode();
                            if (!TextUtils.isEmpty(cityCode))
                                PreferenceHelper.saveBase64String("city_code", cityCode);

                            String regionCode = aMapLocation.getAdCode();
                            if (!TextUtils.isEmpty(regionCode))
                                PreferenceHelper.saveBase64String("region_code", regionCode);
                            // Runs whenever a check is pending, even with an empty region code, so
                            // setCityCodeCallback must be called before enabling the check.
                            callback.onCityCode(regionCode);

                            String cityName = aMapLocation.getCity();
                            if (!TextUtils.isEmpty(cityName))
                                PreferenceHelper.saveBase64String("city_name", cityName);
                            // If any of the three values is empty the check stays pending and the
                            // next fix retries.
                            if (!TextUtils.isEmpty(cityCode)
                                    && !TextUtils.isEmpty(regionCode)
                                    && !TextUtils.isEmpty(cityName))
                                cityCheckPending = false;
                        }

                        LatLng latLng = new LatLng(resultLat, resultLon);
                        MainAppcation.getInstance().setMyLocation(aMapLocation);
                        if (locationListeners.size() > 0) {
                            // Iterates the live list, so a receiver must not add or remove
                            // listeners inside onLocationReceive.
                            for (LocationReceiver l : locationListeners) {
                                l.onLocationReceive(aMapLocation, latLng);
                            }
                        }
                    }
                } else {
                    ResponseLogger.logError("AmapError",
                            "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    // For error code 10 the old client is unregistered and destroyed before a
                    // fresh one on the same listener starts interval location; other errors are
                    // only logged.
                    if (aMapLocation.getErrorCode() == 10) { // 重建定位客户端并重新开始连续定位
                        if (locationClient != null) {
                            locationClient.unRegisterLocationListener(locationListener);
                            locationClient.onDestroy();
                        }
                        locationClient = new AMapLocationClient(MainAppcation.getInstance());
                        locationClient.setLocationListener(locationListener);
                        requestIntervalLocation();
                    }
                }
            }
        }
    };

    private LifecycleListener lifecycleListener = new LifecycleListener() {
        @Override
        public void onForeground() {

        }

        @Override
        public void onBackground() {
            // Going to the background queues a stop, and onForeground restarts nothing, so
            // receivers must request location again.
            LocationHelper.this.requestStopLocation();
        }
    };

    private AMapLocationClient locationClient;
    private ArrayList<LocationReceiver> locationListeners;


    private LocationHelper(Context context) {
        locationClient = new AMapLocationClient(context);
        locationListeners = new ArrayList<>();
        locationClient.setLocationListener(locationListener);
        // Stays subscribed to app foreground and background changes for the life of the singleton.
        ActivityLifecycleManager.getInstance().addListener(lifecycleListener);
    }

    /**
     * Double-checked lazy creation with the application context; the request queue is created
     * inside the same lock.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(MainAppcation.getInstance());
                    if (requestQueue == null) requestQueue = new LinkedBlockingQueue<>();
                }
            }
        }
        return instance;
    }

    public void requestIntervalLocation() {
        // Continuous fixes every 3000 ms, passed to setInterval by processNextRequest.
        this.enqueueRequest(new LocationRequest(false, 3000));
    }

    public void enqueueRequest(@NonNull LocationRequest request) {
        requestQueue.add(request);
        this.processNextRequest();
    }

    public void requestStopLocation() {
        // isStarted false makes processNextRequest only stop the client; once and interval are
        // ignored.
        requestQueue.add(new LocationRequest(false, false, 0));
        this.processNextRequest();
    }

    /**
     * A start request stops a running client, builds a high-accuracy option, sets it to
     * single-shot when once or otherwise to repeat at the interval, and then starts the client. A
     * stop request only stops the client, and an empty poll does nothing.
     */
    private void processNextRequest() {
        LocationRequest request = requestQueue.poll();
        if (request != null) {
            if (request.isStarted()) {
                if (locationClient.isStarted()) locationClient.stopLocation();
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                if (request.isOnce()) {
                    option.setOnceLocation(true);
                } else {
                    option.setOnceLocation(false);
                    option.setInterval(request.getInterval());
                }
                locationClient.setLocationOption(option);
                locationClient.startLocation();
            } else {
                if (locationClient.isStarted()) locationClient.stopLocation();
            }
        }
    }


    /**
     * 注册监听器获取定位
     *
     * @param l 定位监听器，onDestroy时 请一定要反注册
     */

    public void addLocationListener(LocationReceiver l) {
        // Deduplicates by simple class name, so a second instance of the same class replaces the
        // first. The loop runs backwards so that removals do not shift entries it has not checked
        // yet.
        for (int i = locationListeners.size() - 1; i >= 0; i--) {
            if (locationListeners.get(i).getClass().getSimpleName().equals(l.getClass().getSimpleName()))
                locationListeners.remove(i);
        }
        ResponseLogger.logInfo(TAG, "addLocationListener: " + l.getClass().getSimpleName());
        locationListeners.add(l);
    }

    public void removeLocationListener(LocationReceiver l) {
        if (locationListeners.size() == 0) return;
        for (int i = 0; i < locationListeners.size(); i++) {
            // Receivers are matched by identity, so removing one instance leaves another
            // instance of the same class registered.
            if (locationListeners.get(i) == l) {
                ResponseLogger.logInfo(TAG, "removeLocationListener: " + l.getClass().getSimpleName());
                locationListeners.remove(i);
            }
        }
    }

    /**
     * The two-argument constructor leaves isStarted true for start requests; the three-argument
     * one builds stop requests.
     */
    public static class LocationRequest {
        private boolean isStarted = true;
        private boolean once;
        /**
         * Repeat interval in milliseconds, used only when the request starts and is not once.
         */
        private long interval;

        public LocationRequest(boolean once, long interval) {
            this.once = once;
            this.interval = interval;
        }

        public LocationRequest(boolean isStarted, boolean once, long interval) {
            this.isStarted = isStarted;
            this.once = once;
            this.interval = interval;
        }

        public boolean isStarted() {
            return isStarted;
        }

        public void setStarted(boolean started) {
            isStarted = started;
        }

        public boolean isOnce() {
            return once;
        }

        public void setOnce(boolean once) {
            this.once = once;
        }

        public long getInterval() {
            return interval;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }
    }

    public interface LocationReceiver {
        void onLocationReceive(AMapLocation aMapLocation, LatLng latLng);
    }

    public interface CityCodeCallback {
        /**
         * Gets the region code from a fix that carries a city check, and the value may be empty.
         */
        void onCityCode(String regionCode);
    }
}
