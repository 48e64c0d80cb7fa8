// Stand-in for AMap search's DriveRouteResult (search SDK, see RouteSearch).
package com.amap.api.services.route;

import java.util.List;

public class DriveRouteResult extends RouteResult {
    List<DrivePath> paths;

    public List<DrivePath> getPaths() {
        return paths;
    }
}
