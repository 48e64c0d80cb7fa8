// Stand-in for AMap's CameraUpdateFactory (3dmap SDK, see MapView).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom, null, 0, 0, 0, 0);
    }

    /** Fits the bounds inside the view with the same padding, in pixels, on every side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, 0, bounds, padding, padding, padding, padding);
    }

    /** Fits the bounds inside the view less the given padding, in pixels, on each side. */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return new CameraUpdate(null, 0, bounds, left, right, top, bottom);
    }
}
