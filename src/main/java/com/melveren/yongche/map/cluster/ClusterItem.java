/*
 * Contract for objects placed in clusters: a map position, name, city and district text, an id, a
 * type code from the constants below, an icon bitmap built from a count and a selected flag, and a
 * count from getCars for a distance. It extends Serializable.
 */
package com.melveren.yongche.map.cluster;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

public interface ClusterItem extends Serializable {

    public static final int TYPE_CAR = 1;
    public static final int TYPE_STATION = 2;
    public static final int TYPE_GROUP = 3;

    public String getClusterName();

    public LatLng getClusterLatLng();

    public String getClusterCity();

    public String getClusterDistrict();

    public int getClusterId();

    public Bitmap getImageBitmap(int count, boolean selected);

    public int getClusterType();

    public boolean hasImgs();

    public int getCars(int distance);
}
