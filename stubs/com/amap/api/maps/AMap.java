// Stand-in for AMap's AMap (3dmap SDK: its camera and callbacks live in a GL renderer that never
// runs here). It keeps the markers, lines, areas, camera and listeners the app gives it. A camera
// move takes effect at once (animations end at once) and is reported to the camera listener, and
// to the move's callback, from the main looper, as the renderer would after drawing it. Taps on the
// MapView reach the marker and map click listeners, and a change of the camera or a marker redraws
// it. The camera starts over Beijing at zoom 10.
package com.amap.api.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AMap {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.9, 116.4), 10f, 0f, 0f);
    private Point pointToCenter;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    AMap(MapView view) {
        this.view = view;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final void moveCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /**
     * durationMs is ignored and CancelableCallback.onCancel is never called, since no move can be
     * cut short here; AMap animates over the duration and calls onCancel when a later move or
     * gesture interrupts the animation.
     */
    public final void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        camera = apply(update);
        redraw();
        final CameraPosition moved = camera;
        handler.post(() -> {
            OnCameraChangeListener listener = cameraChangeListener;
            if (listener != null) {
                listener.onCameraChange(moved);
                listener.onCameraChangeFinish(moved);
            }
            if (callback != null) {
                callback.onFinish();
            }
        });
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, markers, options);
        redraw();
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        return new Polyline(polylines, options);
    }

    public final Polygon addPolygon(PolygonOptions options) {
        return new Polygon(polygons, options);
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    /** A snapshot of the current camera, view size and centre point. */
    public final Projection getProjection() {
        return new Projection(camera, center(), width(), height());
    }

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** The screen point, in pixels, at which the camera target is shown (default: the view centre). */
    public void setPointToCenter(int x, int y) {
        pointToCenter = new Point(x, y);
    }

    /** Stand-in's own, for Marker.showInfoWindow: asks the app's adapter for the window's view. */
    public void showInfoWindowOf(Marker marker) {
        // The adapter's view is asked for but never put on screen, unlike AMap, which draws the
        // returned window or contents above the marker.
        if (infoWindowAdapter != null && infoWindowAdapter.getInfoWindow(marker) == null) {
            infoWindowAdapter.getInfoContents(marker);
        }
    }

    /** Stand-in's own, for Marker: the view shows the markers' change on its next frame. */
    public void redraw() {
        view.postInvalidate();
    }

    /** The markers' icons, bottom first, each at its point on the screen. */
    void draw(Canvas canvas) {
        for (Marker marker : drawingOrder()) {
            if (marker.isVisible()) marker.draw(canvas, view.getContext());
        }
    }

    /** A tap on the view: the topmost visible marker hit gets it (if its listener leaves it, its
     * info window opens), else the map gets it at the tapped coordinate. */
    void click(int x, int y) {
        Point tap = new Point(x, y);
        List<Marker> order = drawingOrder();
        for (int i = order.size() - 1; i >= 0; i--) {
            Marker marker = order.get(i);
            if (marker.isVisible() && marker.isHit(tap, view.getContext())) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(getProjection().fromScreenLocation(tap));
        }
    }

    /** The markers by z-index, in the order they were added or set to the top where it is equal. */
    private List<Marker> drawingOrder() {
        List<Marker> order = new ArrayList<>(markers);
        Collections.sort(order, (a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        return order;
    }

    private CameraPosition apply(CameraUpdate update) {
        if (update.bounds == null) {
            LatLng target = update.target != null ? update.target : camera.target;
            return new CameraPosition(target, clampZoom(update.zoom), camera.tilt, camera.bearing);
        }
        // the zoom that fits the bounds into the padded rectangle, the bounds' centre at its middle
        LatLngBounds bounds = update.bounds;
        double width = Math.max(1, width() - update.left - update.right);
        double height = Math.max(1, height() - update.top - update.bottom);
        double midLat = (bounds.southwest.latitude + bounds.northeast.latitude) / 2;
        double midLng = (bounds.southwest.longitude + bounds.northeast.longitude) / 2;
        double cos = Math.cos(Math.toRadians(midLat));
        double spanLng = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-9);
        double spanLat = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-9);
        double fit = Math.min(width / spanLng, height * cos / spanLat);
        float zoom = clampZoom((float) (Math.log(fit / Projection.pixelsPerDegree(0)) / Math.log(2)));
        double scale = Projection.pixelsPerDegree(zoom);
        Point center = center();
        double dx = center.x - (update.left + width / 2);
        double dy = center.y - (update.top + height / 2);
        LatLng target = new LatLng(midLat - dy * cos / scale, midLng + dx / scale);
        return new CameraPosition(target, zoom, camera.tilt, camera.bearing);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private Point center() {
        return pointToCenter != null ? pointToCenter : new Point(width() / 2, height() / 2);
    }

    /** The view's size once laid out; the screen's before that. */
    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : metrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : metrics().heightPixels;
    }

    private DisplayMetrics metrics() {
        return view.getResources().getDisplayMetrics();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
