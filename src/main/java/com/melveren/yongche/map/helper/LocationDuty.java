/*
 * Shows the device position as a map marker and keeps a compass rotator attached to that marker
 * while the owner is started. Fixes flow from the shared LocationHelper singleton into
 * onLocationReceive. On the first fix it creates the marker and after that moves it, or it hides
 * the marker when following is off. onStart registers with the helper and requests interval
 * location, and onStop unregisters.
 */
package com.melveren.yongche.map.helper;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.melveren.yongche.R;
import com.melveren.yongche.map.CompassRotator;

public class LocationDuty extends BaseDuty implements LocationHelper.LocationReceiver {
    protected Marker marker;
    private boolean followLocation = true;

    public LocationDuty(Context context, AMap map) {
        super(context, map);
    }

    /**
     * Creates the marker only once, on the first non-null position; later calls just move it, so
     * marker stays null until a fix arrives.
     */
    public void updateMarkerPosition(LatLng latLng) {
        if (latLng == null) return;
        if (marker != null) {
            marker.setPosition(latLng);
            return;
        }

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.4f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.timeshare_pic_systemlocation))
                .position(latLng);
        marker = map.addMarker(markerOptions);
    }

    public Marker getMarker() {
        return marker;
    }

    public void requestLocation(LocationHelper.LocationRequest request) {
        // Removes and then re-adds so this receiver is registered once before the request is
        // queued.
        LocationHelper.getInstance().removeLocationListener(this);
        LocationHelper.getInstance().addLocationListener(this);
        LocationHelper.getInstance().enqueueRequest(request);
    }

    private CompassRotator markerHelper;

    @Override
    public void onStart(LifecycleOwner owner) {
        super.onStart(owner);
        LocationHelper.getInstance().addLocationListener(this);
        LocationHelper.getInstance().requestIntervalLocation();
        if (null != markerHelper) {
            markerHelper.start();
        } else {
            if (context != null) {
                markerHelper = new CompassRotator(context);
                markerHelper.start();
                // On the first start the marker usually does not exist yet; onLocationReceive
                // attaches it to the rotator once a fix creates it.
                if (markerHelper.getMarker() == null && getMarker() != null)
                    markerHelper.setMarker(getMarker());
            }
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        super.onStop(owner);
        LocationHelper.getInstance().removeLocationListener(this);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // Clearing context means a later onStart without a rotator would not build a new one.
        context = null;
        if (markerHelper != null) markerHelper = null;
    }

    @Override
    public void onLocationReceive(AMapLocation location, LatLng latLng) {
        // Fixes that arrive before onStart or after onStop are ignored.
        if (started) {
            if (followLocation) {
                updateMarkerPosition(latLng);
                if (markerHelper != null)
                    markerHelper.setMarker(getMarker());
                if (!marker.isVisible()) marker.setVisible(true);
            } else {
                //这里不应该消除指南针显示
                if (marker != null) marker.setVisible(false);
            }
        }
    }

    /**
     * With false, the next fix hides the marker instead of moving it, and the caller must position
     * it.
     */
    public void setFollowLocation(boolean followLocation) {
        this.followLocation = followLocation;
    }
}
