// Stand-in for AMap's Projection (3dmap SDK, see MapView): maps coordinates to screen points and
// back in a straight line around the camera. The camera target sits at the map's centre point; at
// zoom z the world is 256 * 2^z pixels wide, and a degree of latitude is 1 / cos(latitude) times
// as tall as a degree of longitude is wide.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    private final LatLng target;
    private final double scale;
    private final double cos;
    private final Point center;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, Point center, int width, int height) {
        target = camera.target;
        scale = pixelsPerDegree(camera.zoom);
        cos = Math.cos(Math.toRadians(target.latitude));
        this.center = center;
        this.width = width;
        this.height = height;
    }

    /** Pixels per degree of longitude at a zoom level. */
    static double pixelsPerDegree(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    /**
     * Linear around the target, with tilt and bearing ignored; AMap's Mercator projection agrees
     * with it only near the camera target, so far points drift apart.
     */
    public LatLng fromScreenLocation(Point point) {
        return new LatLng(target.latitude - (point.y - center.y) * cos / scale,
                target.longitude + (point.x - center.x) / scale);
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(center.x + (latLng.longitude - target.longitude) * scale),
                (int) Math.round(center.y - (latLng.latitude - target.latitude) * scale / cos));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
