/*
 * Callbacks for selection on a clustered map: a marker or item picked, an item deselected, and the
 * map cleared.
 */
package com.melveren.yongche.map;

import com.amap.api.maps.model.Marker;
import com.melveren.yongche.map.cluster.ClusterItem;

public interface ClusterClickListener {
    void onMarkerSelected(Marker marker);

    void onItemSelected(ClusterItem item);

    void onItemDeselected(ClusterItem item);

    void onMapCleared();
}
