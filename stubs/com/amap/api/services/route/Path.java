// Stand-in for AMap search's route Path (search SDK, see RouteSearch): a route's length in metres
// and time in seconds.
package com.amap.api.services.route;

public class Path {
    float distance;
    long duration;

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
