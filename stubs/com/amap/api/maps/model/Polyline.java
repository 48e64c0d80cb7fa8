// Stand-in for AMap's Polyline (3dmap SDK, see MapView): a line kept on the map until removed.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final List<Polyline> layer;
    private final List<LatLng> points;

    /** Made by AMap.addPolyline; layer is the map's list of lines. */
    public Polyline(List<Polyline> layer, PolylineOptions options) {
        this.layer = layer;
        // Only the points are kept; the SDK's line also keeps its colour and width.
        points = new ArrayList<>(options.points);
        layer.add(this);
    }

    public void remove() {
        layer.remove(this);
    }
}
