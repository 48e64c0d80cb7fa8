// Stand-in for AMap search's RouteResult (search SDK, see RouteSearch): where a route starts and ends.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class RouteResult {
    LatLonPoint startPos;
    LatLonPoint targetPos;

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }
}
