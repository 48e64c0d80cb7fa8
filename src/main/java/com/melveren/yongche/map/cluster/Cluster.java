/*
 * Groups cluster items around a first item and tracks one map marker for the group. The
 * constructor projects that item to screen pixels, takes a square gridSize pixels out on every
 * side and converts its corners back into a LatLngBounds that callers can test other items against
 * before addItem. The marker is made by addMarkerToMap or by setMarker(null); its attached object
 * is the single item when there is one and the Cluster otherwise, which lets click handlers tell
 * the two cases apart.
 */
package com.melveren.yongche.map.cluster;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;

public class Cluster {
    private ArrayList<ClusterItem> items;

    private LatLngBounds bounds;

    private Marker marker;

    private AMap map;

    private int zoom;

    private MarkerOptions markerOptions;

    private float gridSize;

    private ClusterItem centerItem;

    public LatLngBounds getBounds() {
        return bounds;
    }

    public ClusterItem getCenterItem() {
        return centerItem;
    }

    public Cluster(ClusterItem clusterItem, int gridSize, Projection projection, AMap map, int zoom) {
        this.map = map;
        this.zoom = zoom;
        Point centerPoint = projection.toScreenLocation(clusterItem.getClusterLatLng());
        // Screen y grows downward, so (x-g, y+g) is the south-west corner and (x+g, y-g) the
        // north-east one, the order LatLngBounds takes; centre (100,200) with gridSize 50 gives
        // (50,250) and (150,150).
        Point leftPoint = new Point(centerPoint.x - gridSize, centerPoint.y + gridSize);
        Point rightPoint = new Point(centerPoint.x + gridSize, centerPoint.y - gridSize);
        bounds = new LatLngBounds(projection.fromScreenLocation(leftPoint),
                projection.fromScreenLocation(rightPoint));
        items = new ArrayList<ClusterItem>();
        items.add(clusterItem);
        // The marker position stays at the first item's location however many items are added
        // later.
        markerOptions = new MarkerOptions().position(clusterItem.getClusterLatLng());
    }

    public ArrayList<ClusterItem> getItems() {
        return items;
    }

    public void addItem(ClusterItem item) {
        items.add(item);
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        if (marker == null) {
            addMarkerToMap();
        } else this.marker = marker;
    }

    public void addMarkerToMap() {
        if (items.size() == 1) {
            marker = map.addMarker(markerOptions);
            ClusterItem infoItem = items.get(0);
            marker.setObject(infoItem);
        } else {
            marker = map.addMarker(markerOptions);
            marker.setObject(Cluster.this);
        }
    }

    public void removeMarker() {
        // Needs a marker made first through addMarkerToMap or setMarker, otherwise marker is null
        // here.
        marker.remove();
    }
}
