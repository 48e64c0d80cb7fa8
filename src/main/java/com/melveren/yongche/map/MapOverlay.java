/*
 * Base for route overlays drawn on an AMap. It owns start and end markers, lists of extra markers
 * and polylines added through addMarker and addPolyline, and up to five icon bitmaps. aMap and the
 * start and end points are protected fields with no setter here, so subclasses fill them in before
 * drawing. zoomToBounds and zoomToBoundsWithPadding frame the start and end points, setVisible
 * toggles the listed markers, and clear takes everything off the map and recycles the bitmaps; the
 * color and width getters give defaults that subclasses can override.
 */
package com.melveren.yongche.map;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class MapOverlay {

    protected AMap aMap;
    protected Marker startMarker;
    protected Marker endMarker;
    protected List<Marker> markers = new ArrayList<Marker>();
    protected List<Polyline> polylines = new ArrayList<Polyline>();

    protected LatLng startPoint;
    protected LatLng endPoint;
    protected boolean visible = true;

    private Bitmap startIcon;
    private Bitmap endIcon;
    private Bitmap midIcon;
    private Bitmap extraIcon;
    private Bitmap tailIcon;


    /**
     * 删除所有的Markers和Polylines，
     * 回收所有的Bitmap
     */
    public void clear() {
        // Removal only takes objects off the map: the markers and polylines lists keep their
        // entries, while recycleBitmaps nulls each bitmap field.
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        for(Polyline polyline : polylines){
            polyline.remove();
        }
        recycleBitmaps();
    }

    /**
     * Each bitmap is recycled and then nulled, so a second call skips it.
     */
    private void recycleBitmaps() {
        if (startIcon != null) {
            startIcon.recycle();
            startIcon = null;
        }
        if (endIcon != null) {
            endIcon.recycle();
            endIcon = null;
        }
        if (midIcon != null) {
            midIcon.recycle();
            midIcon = null;
        }
        if (extraIcon != null) {
            extraIcon.recycle();
            extraIcon = null;
        }
        if(tailIcon != null){
            tailIcon.recycle();
            tailIcon = null;
        }
    }

    public void removeStartMarker() {
        if (startMarker != null) {
            startMarker.remove();
        }
    }

    public void removeEndMarker() {
        if (endMarker != null) {
            endMarker.remove();
        }
    }

    /**
     * Puts a marker on the start point, kept as startMarker so removeStartMarker and clear take it
     * off again.
     */
    public void addStartMarker() {
        startMarker = aMap.addMarker(new MarkerOptions().position(startPoint));
    }

    public void addEndMarker() {
        endMarker = aMap.addMarker(new MarkerOptions().position(endPoint));
    }

    /**
     * Does what removeStartMarker and removeEndMarker do together, for subclasses.
     */
    protected void removeMarkers() {
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
    }
    /**
     * 缩放地图使其适应
     */
    public void zoomToBounds() {
        // Returns without doing anything when there is no start point or map. Any error from
        // building the bounds or moving the camera, such as one caused by a null end point, is
        // caught and printed.
        if (startPoint == null || aMap == null) {
            return;
        }
        try {
            LatLngBounds bounds = buildBounds();
            // 150 is the padding in pixels kept around the bounds.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));

        } catch (Throwable e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 缩放地图使其适应
     */
    public void zoomToBoundsWithPadding(int left, int top, int right, int bottom) {
        if (startPoint == null || aMap == null) {
            return;
        }
        try {
            LatLngBounds bounds = buildBounds();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds,
                    left, top, right, bottom));
        } catch (Throwable e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * The bounds cover only the start and end points, so a route that bends outside that box is
     * not fully framed; both points must be non-null.
     */
    protected LatLngBounds buildBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        return b.build();
    }

    /**
     * Only markers in the list are toggled, while the start and end markers and the polylines keep
     * their visibility; visible records the last value passed in.
     */
    public void setVisible(boolean isVisible) {
        try {
            visible = isVisible;
            if (markers != null && markers.size() > 0) {
                for (int i = 0; i < markers.size(); i++) {
                    markers.get(i).setVisible(isVisible);
                }
            }
        } catch (Throwable e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * Null options and a null result from the map are skipped, so the list holds only markers
     * actually added; addPolyline follows the same rule.
     */
    protected void addMarker(MarkerOptions options) {
        if (options != null) {
            Marker marker = aMap.addMarker(options);
            if (marker != null) {
                markers.add(marker);
            }
        }
    }

    protected void addPolyline(PolylineOptions options) {
        if (options != null) {
            Polyline polyline = aMap.addPolyline(options);
            if (polyline != null) {
                polylines.add(polyline);
            }
        }
    }

    /**
     * Subclasses can override these defaults; the primary and secondary colors have the same value
     * here.
     */
    protected float getLineWidth() {
        return 35f;
    }

    protected int getHighlightColor() {
        return Color.parseColor("#F5A623");
    }

    protected int getPrimaryColor() {
        return Color.parseColor("#537edc");
    }

    protected int getSecondaryColor() {
        return Color.parseColor("#537edc");
    }
}
