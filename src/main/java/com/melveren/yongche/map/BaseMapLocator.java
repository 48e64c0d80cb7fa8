/*
 * Base for map controllers that track the device location on an AMap and show a marker that turns
 * with the compass. The host drives it through attach, start, resume, pause, stop and destroy,
 * which record a lifecycle state; start registers with the shared LocationHelper and stop
 * unregisters, while resume and pause start and stop a CompassRotator. Each fix arrives in
 * onLocationReceive, which drops fixes outside the resumed or paused states, moves the marker in
 * follow mode, and then hands the fix to the subclass's dispatchLocation. Location handling is on
 * only when a client option was passed to the constructor or enableLocation(true) was called.
 */
package com.melveren.yongche.map;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.melveren.yongche.R;
import com.melveren.yongche.map.helper.LocationHelper;

public abstract class BaseMapLocator implements LocationHelper.LocationReceiver {

    protected Context context;

    /**
     * The state values are ordered, and onLocationReceive relies on that order to accept fixes
     * only in RESUMED or PAUSED.
     */
    private static final int STATE_ATTACHED = 1;
    private static final int STATE_STARTED = 2;
    private static final int STATE_RESUMED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPPED = 5;
    private static final int STATE_DESTROYED = 6;

    private int state = 0;
    private boolean locationEnabled = false;
    private boolean followMode = false;
    protected Marker locationMarker;
    private CompassRotator compassRotator;
    protected AMap aMap;
    protected MapEventListener listener;

    private AMapLocationClientOption option;

    /**
     * A null option turns off both location and follow mode, whatever the followMode argument
     * says.
     */
    public BaseMapLocator(AMap aMap, AMapLocationClientOption option, boolean followMode) {
        this.aMap = aMap;
        this.option = option;
        if (this.option != null) {
            this.followMode = followMode;
            this.locationEnabled = true;
        } else {
            this.followMode = false;
            this.locationEnabled = false;
        }
    }

    /**
     * Must run before resume in follow mode, because the compass rotator is built from this
     * context.
     */
    public void attach(Context context) {
        this.context = context;
        this.state = STATE_ATTACHED;
    }

    public void start() {
        state = STATE_STARTED;
        if (locationEnabled) {
            LocationHelper.getInstance().addLocationListener(BaseMapLocator.this);
            LocationHelper.getInstance().requestIntervalLocation();

        }
    }

    public void resume() {
        state = STATE_RESUMED;

        if (followMode) {
            if (compassRotator != null) {
                compassRotator.start();
            } else {
                compassRotator = new CompassRotator(context);
                compassRotator.start();
                // A new rotator takes the existing location marker, if there is one; otherwise
                // onLocationReceive hands it the marker once the first fix creates it.
                if (compassRotator.getMarker() == null && getLocationMarker() != null) {
                    compassRotator.setMarker(getLocationMarker());
                }
            }
        }
    }

    public void pause() {
        state = STATE_PAUSED;
        if (compassRotator != null) {
            compassRotator.stop();
            // The marker is dropped here, and the next fix handled in follow mode hands it back.
            compassRotator.setMarker((Marker) null);
        }
    }

    public void stop() {
        state = STATE_STOPPED;
        if (locationEnabled) {

            LocationHelper.getInstance().removeLocationListener(BaseMapLocator.this);
        }
    }

    public void destroy() {
        state = STATE_DESTROYED;
        this.context = null;
        if (compassRotator != null) {
            compassRotator = null;
        }
    }

    /**
     * When enabling, registers the listener only once but requests interval location on every call.
     * Disabling removes the listener.
     */
    public void enableLocation(boolean enabled) {
        if (!enabled) {
            if (locationEnabled) {
                locationEnabled = false;
                LocationHelper.getInstance().removeLocationListener(BaseMapLocator.this);
            }
            return;
        }
        if (!locationEnabled) {
            locationEnabled = true;
            LocationHelper.getInstance().addLocationListener(BaseMapLocator.this);
        }
        LocationHelper.getInstance().requestIntervalLocation();
    }

    public void setFollowMode(boolean enabled) {
        this.followMode = enabled;
        // Turning follow mode off removes and destroys the marker. Turning it on draws nothing
        // until the next fix calls updateLocationMarker.
        if (!enabled && locationMarker != null) {
            locationMarker.remove();
            locationMarker.destroy();
            locationMarker = null;
        }
    }

    @Override
    public void onLocationReceive(AMapLocation aMapLocation, LatLng currentLatLng) {
        // Only states 3 and 4 (RESUMED, PAUSED) pass. A fix before resume, after stop, or before
        // attach while the state is still 0 is dropped, and the subclass never sees it.
        if (state < STATE_RESUMED || state > STATE_PAUSED) {
            return;
        }

        if (followMode) {
            updateLocationMarker(currentLatLng);
            if (compassRotator != null) {
                compassRotator.setMarker(getLocationMarker());
            }
        }
        dispatchLocation(aMapLocation,currentLatLng);
    }

    protected abstract void dispatchLocation(AMapLocation aMapLocation,LatLng currentLatLng);

    /**
     * On the first non-null location this creates the marker centered on its icon, and after that
     * it only moves the marker; a null location is ignored.
     */
    public void updateLocationMarker(LatLng location) {
        if (location == null) {
            return;
        }

        if (locationMarker != null) {
            locationMarker.setPosition(location);
        } else {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.timeshare_pic_systemlocation))
                    .position(location);
            locationMarker = aMap.addMarker(markerOption);
        }
    }

    public Marker getLocationMarker() {
        return locationMarker;
    }

    public void setLocationListener(MapEventListener listener) {
        this.listener = listener;
    }
}
