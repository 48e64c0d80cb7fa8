// Stand-in for AMap search's WalkPath (search SDK, see RouteSearch).
package com.amap.api.services.route;

import java.util.List;

public class WalkPath extends Path {
    List<WalkStep> steps;

    public List<WalkStep> getSteps() {
        return steps;
    }
}
