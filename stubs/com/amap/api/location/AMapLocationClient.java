// Stand-in for AMap location's AMapLocationClient (the location SDK looks the address of a fix up
// on the vendor's servers, which can't be reached here). Its fixes come from Android's
// LocationManager: while started, the client listens to the GPS and network providers and hands
// the freshest fix to its listeners, on the looper it was made on, at once and then every
// interval (once only, for a one-time option). The address comes from the search stand-in's data
// (com.amap.api.services.core.ServedArea): the city code, adcode and name of the nearest city
// within 100 km, and the district and adcode of that city's nearest place. A fix in no city of the
// data has them empty. Without a location permission the answer is error 12, before any fix 13.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServedArea;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager manager;
    private final Handler handler;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private final LocationListener updates = this::record;
    private final Runnable tick = this::deliver;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private Location latest;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        for (String provider : PROVIDERS) {
            try {
                record(manager.getLastKnownLocation(provider));
                manager.requestLocationUpdates(provider, option.interval, 0, updates, handler.getLooper());
            } catch (RuntimeException e) {
                // a provider the phone lacks, or no permission: it gives no fix
            }
        }
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void record(Location fix) {
        if (fix != null && (latest == null || fix.getTime() >= latest.getTime())) latest = fix;
    }

    private void deliver() {
        AMapLocation location = !permitted() ? new AMapLocation(12, "缺少定位权限")
                : latest == null ? new AMapLocation(13, "未获得定位结果") : address(latest);
        for (AMapLocationListener listener : new ArrayList<>(listeners)) listener.onLocationChanged(location);
        handler.removeCallbacks(tick);
        if (started && option.onceLocation) stopLocation();
        else if (started) handler.postDelayed(tick, option.interval);
    }

    private boolean permitted() {
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private static AMapLocation address(Location fix) {
        // The coordinates go on as LocationManager gives them, in WGS-84; AMap's location SDK
        // reports GCJ-02 coordinates inside mainland China, so a fix here can lie some hundreds of
        // metres from the real SDK's for the same spot.
        LatLonPoint point = new LatLonPoint(fix.getLatitude(), fix.getLongitude());
        ServedArea.City city = ServedArea.nearestCity(point);
        if (city == null) return new AMapLocation(fix, "", "", "", "");
        ServedArea.Place nearest = null;
        for (ServedArea.Place place : ServedArea.PLACES) {
            if (place.city == city && (nearest == null
                    || ServedArea.distance(point, place.point) < ServedArea.distance(point, nearest.point))) nearest = place;
        }
        return nearest == null ? new AMapLocation(fix, city.cityCode, city.adCode, city.name, "")
                : new AMapLocation(fix, city.cityCode, nearest.adCode, city.name, nearest.district);
    }
}
