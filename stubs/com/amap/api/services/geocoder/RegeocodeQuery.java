// Stand-in for AMap search's RegeocodeQuery (search SDK, see core.ServedArea): a point to name, and
// the radius in metres within which a place may name it.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;

    /** The point is taken as given, whatever its coordinate type. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }
}
