// Stand-in for AMap's Polygon (3dmap SDK, see MapView): an area kept on the map until removed.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Polygon> layer;
    private final List<LatLng> points;

    /** Made by AMap.addPolygon; layer is the map's list of areas. */
    public Polygon(List<Polygon> layer, PolygonOptions options) {
        this.layer = layer;
        // Only the corners are kept; the SDK's polygon also keeps its colours and stroke.
        points = new ArrayList<>(options.points);
        layer.add(this);
    }

    public void remove() {
        layer.remove(this);
    }
}
