/*
 * Holds one map marker at a level fixed by the constructor: 18 for a single item, 9 for a
 * ClusterPoint region, or the caller's level for a list of items. getPosition works out the
 * location once and caches it: the item's own location, the region's parsed coordinates, or the
 * mean of the listed items. show adds the marker on first call and afterwards only makes it
 * visible again. createIcon picks a region badge for level 9, a district badge from the first item
 * for level 11, and the item's own image otherwise.
 */
package com.melveren.yongche.map.cluster;

import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.tools.BitmapUtils;
import com.melveren.yongche.tools.ObjectUtils;

import java.util.ArrayList;

public class ClusterMarker {
    private ArrayList<ClusterItem> items;

    private int level;

    private LatLng position;

    private AMap map;

    private ClusterItem item;

    private Marker marker;
    
    private ClusterPoint clusterPoint;

    public ClusterMarker(AMap map, ArrayList<ClusterItem> items, int level) {
        this.map = map;
        this.items = items;
        this.level = level;
    }

    public ClusterMarker(AMap map, ClusterItem item) {
        this.map = map;
        this.item = item;
        // Level 18 marks a single-item marker; getPosition, show and createIcon all branch on it.
        this.level = 18;
    }
    
    public ClusterMarker(AMap map, ClusterPoint item) {
        this.map = map;
        // Level 9 marks a region marker built from a ClusterPoint; items and item stay null.
        this.level = 9;
        this.clusterPoint = item;
    }

    public ClusterPoint getClusterPoint() {
        return clusterPoint;
    }

    public int getLevel() {
        return level;
    }

    public ArrayList<ClusterItem> getItems() {
        return items;
    }

    public ClusterItem getItem() {
        return item;
    }

    public void setItem(ClusterItem item) {
        this.item = item;
    }

    public Marker getMarker() {
        return marker;
    }

    public void remove() {
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

    public LatLng getPosition() {
        // The position is cached after the first call, so later setItem calls or changes to the
        // list do not move it.
        if (position == null) {
            if (level == 18) {
                position = item.getClusterLatLng();
            } else if (level==9){
                double lat =0;
                double lng =0;
                // With no ClusterPoint the position falls back to (0,0); non-numeric coordinate
                // strings make parseDouble throw NumberFormatException.
                if(clusterPoint !=null){
                    lat = Double.parseDouble(clusterPoint.lat());
                    lng = Double.parseDouble(clusterPoint.lng());
                }
                position = new LatLng(lat,lng);
            } else {
                // Plain arithmetic mean: items at latitudes 30.0 and 30.2 give 30.1. An empty list
                // gives 0/0, which is NaN for doubles.
                int total = items.size();
                double centerLat = 0l, centerLng = 0l;
                for (ClusterItem item : items) {
                    centerLat += item.getClusterLatLng().latitude;
                    centerLng += item.getClusterLatLng().longitude;
                }
                position = new LatLng(centerLat / total, centerLng / total);
            }
        }
        return position;
    }

    public void show() {
        if (marker != null) {
            if (!(marker.isVisible()))
                marker.setVisible(true);
        }
        else {
            MarkerOptions options = new MarkerOptions();
            options.position(getPosition());
            options.icon(BitmapDescriptorFactory.fromBitmap(createIcon()));
            // Anchoring at (0.5, 0.9) puts the map point near the bottom centre of the icon, under
            // its tip.
            options.anchor(0.5f, 0.9f);
            marker = map.addMarker(options);
            // Single-item markers carry the item itself, every other level carries this
            // ClusterMarker, so a click handler can recover the items or region.
            if (level == 18)
                marker.setObject(item);
            else
                marker.setObject(ClusterMarker.this);
        }
    }

    private Bitmap createIcon() {
        if (level == 9) {
            String regionName = ObjectUtils.nullToEmpty((clusterPoint != null ?clusterPoint.name():""));
            return BitmapUtils.createRegionIcon(regionName, MainAppcation.getInstance(),
                    R.drawable.cluster_grade_first, R.color.white);
        } else if(level == 11){
            // Needs a non-empty items list; the label is the first item's district.
            String regionName = items.get(0).getClusterDistrict();
            return BitmapUtils.createRegionIcon(regionName, MainAppcation.getInstance(),
                    R.drawable.cluster_grade_second, R.color.white);
        }else {
            // Requires item to be set; a list-based marker at a level other than 9 or 11 reaches
            // this only after setItem.
            return item.getImageBitmap(R.id.chongdian,false);
        }
    }
}
