// Stand-in for AMap search's WalkStep (search SDK, see RouteSearch): one straight leg of a walk.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkStep {
    private final List<LatLonPoint> polyline;
    private final String instruction;

    WalkStep(List<LatLonPoint> polyline, float distance) {
        this.polyline = polyline;
        instruction = "直行" + Math.round(distance) + "米";
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public String getAction() {
        return "直行";
    }

    /**
     * Always empty in this stub, unlike AMap, which gives the step's road name.
     */
    public String getRoad() {
        return "";
    }

    public String getInstruction() {
        return instruction;
    }
}
