// Stand-in for AMap's Marker (3dmap SDK, see MapView): a point on the map, placed at a coordinate
// or pinned to a screen pixel, which the map view draws and its taps can hit.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

import java.util.List;

public final class Marker {
    private final AMap map;
    private final List<Marker> layer;
    private LatLng position;
    private Point pixel;
    private BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private boolean visible;
    private boolean removed;
    private boolean infoWindowEnable = true;
    private boolean infoWindowShown;
    private Object object;
    private float rotateAngle;
    private float zIndex;
    private Animation animation;

    /** Made by AMap.addMarker; layer is the map's list of markers, bottom first. */
    public Marker(AMap map, List<Marker> layer, MarkerOptions options) {
        this.map = map;
        this.layer = layer;
        // Title, snippet and draggable in the options are not carried over, unlike the SDK's
        // marker, which shows its title and snippet in its info window.
        position = options.position;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        visible = options.visible;
        layer.add(this);
    }

    public void remove() {
        removed = true;
        infoWindowShown = false;
        layer.remove(this);
        map.redraw();
    }

    public void destroy() {
        remove();
        icon = null;
        object = null;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixel = null;
        map.redraw();
    }

    /** A marker pinned to a pixel is at whatever coordinate the camera puts under that pixel. */
    public LatLng getPosition() {
        return pixel != null ? map.getProjection().fromScreenLocation(pixel) : position;
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
        map.redraw();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.redraw();
    }

    /** One info window at a time: showing this one closes the others. */
    public void showInfoWindow() {
        if (removed || !infoWindowEnable) {
            return;
        }
        for (Marker other : layer) {
            other.infoWindowShown = false;
        }
        infoWindowShown = true;
        map.showInfoWindowOf(this);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
        if (!enable) {
            infoWindowShown = false;
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        map.redraw();
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    /**
     * The angle is only stored and nothing in this class reads it, so draw never turns the icon as
     * the SDK does.
     */
    public void setRotateAngle(float angle) {
        rotateAngle = angle;
    }

    /** Draws this marker above the others of the same z-index. */
    public void setToTop() {
        if (layer.remove(this)) {
            layer.add(this);
            map.redraw();
        }
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        map.redraw();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Nothing is drawn here, so an animation ends as soon as it starts. */
    public boolean startAnimation() {
        return animation != null && !removed;
    }

    /** Stand-in's own: whether a tap at the screen point lands on this marker's icon. */
    public boolean isHit(Point tap, Context context) {
        Point at = screenPoint();
        if (at == null) {
            return false;
        }
        int[] size = BitmapDescriptor.size(icon, context);
        float left = at.x - anchorU * size[0];
        float top = at.y - anchorV * size[1];
        return tap.x >= left && tap.x <= left + size[0] && tap.y >= top && tap.y <= top + size[1];
    }

    /** Stand-in's own: draws the icon with its anchor on the marker's point on the screen; a marker
     *  without an icon gets the SDK's default marker, here a plain round pin. */
    public void draw(Canvas canvas, Context context) {
        Point at = screenPoint();
        Bitmap bitmap = BitmapDescriptor.bitmap(icon, context);
        if (at != null && bitmap != null) {
            canvas.drawBitmap(bitmap, at.x - anchorU * bitmap.getWidth(), at.y - anchorV * bitmap.getHeight(), null);
        } else if (at != null) {
            int[] size = BitmapDescriptor.size(icon, context);
            Paint pin = new Paint(Paint.ANTI_ALIAS_FLAG);
            pin.setColor(0xFF2E86C1);
            canvas.drawCircle(at.x + (0.5f - anchorU) * size[0], at.y + (0.5f - anchorV) * size[1], size[0] / 2.5f, pin);
        }
    }

    private Point screenPoint() {
        return pixel != null ? pixel : position != null ? map.getProjection().toScreenLocation(position) : null;
    }
}
