/*
 * Callbacks from a map controller to its host: item clicks, info window clicks, map and marker
 * clicks, and each location fix received, with its LatLng.
 */
package com.melveren.yongche.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.melveren.yongche.map.cluster.ClusterItem;

public interface MapEventListener {

    void onClickVisible(ClusterItem item);

    void onInfoWindowClick(ClusterItem item);

    void onMapClick(LatLng latLng);

    void onMarkerClick(Marker marker);


    void locationReceive(AMapLocation aMapLocation,LatLng currentLatLng);
}
