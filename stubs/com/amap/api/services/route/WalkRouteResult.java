// Stand-in for AMap search's WalkRouteResult (search SDK, see RouteSearch).
package com.amap.api.services.route;

import java.util.List;

public class WalkRouteResult extends RouteResult {
    List<WalkPath> paths;

    public List<WalkPath> getPaths() {
        return paths;
    }
}
