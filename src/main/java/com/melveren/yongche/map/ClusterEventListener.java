/*
 * Callbacks for a clustered map: marker and item selection, item deselection and display, and a
 * refresh of the clusters.
 */
package com.melveren.yongche.map;

import com.amap.api.maps.model.Marker;
import com.melveren.yongche.map.cluster.ClusterItem;

public interface ClusterEventListener {

    void onMarkerSelected(Marker marker);

    void onItemSelected(ClusterItem item);

    void onItemDeselected(ClusterItem item);

    void onItemDisplayed(ClusterItem item);

    void onClustersUpdated();
}
