// Stand-in for AMap search's RouteSearch (the search SDK asks the vendor's web servers, which can't
// be reached here): a route is the straight line from start to end (through a drive's pass points),
// its length the great-circle distance (core.ServedArea.distance), its time that length at 1.2 m/s
// on foot or 30 km/h by car. A query without both points gets an error code. Answers reach the
// listener from the main looper.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServedArea;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public static final int WalkDefault = 0;

    private static final double WALK_METRES_PER_SECOND = 1.2;
    private static final double DRIVE_METRES_PER_SECOND = 30 / 3.6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        List<LatLonPoint> line = query == null ? null : line(query.fromAndTo, null);
        WalkRouteResult result = null;
        if (line != null) {
            WalkPath path = new WalkPath();
            measure(path, line, WALK_METRES_PER_SECOND);
            path.steps = Collections.singletonList(new WalkStep(line, path.distance));
            result = new WalkRouteResult();
            result.paths = Collections.singletonList(path);
            ends(result, line);
        }
        WalkRouteResult answer = result;
        handler.post(() -> {
            if (listener != null) {
                listener.onWalkRouteSearched(answer, code(answer));
            }
        });
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        List<LatLonPoint> line = query == null ? null : line(query.fromAndTo, query.passedByPoints);
        DriveRouteResult result = null;
        if (line != null) {
            DrivePath path = new DrivePath();
            measure(path, line, DRIVE_METRES_PER_SECOND);
            result = new DriveRouteResult();
            result.paths = Collections.singletonList(path);
            ends(result, line);
        }
        DriveRouteResult answer = result;
        handler.post(() -> {
            if (listener != null) {
                listener.onDriveRouteSearched(answer, code(answer));
            }
        });
    }

    /** Start, pass points, end; null without a start or an end. */
    private static List<LatLonPoint> line(FromAndTo fromAndTo, List<LatLonPoint> passedBy) {
        if (fromAndTo == null || fromAndTo.from == null || fromAndTo.to == null) {
            return null;
        }
        List<LatLonPoint> line = new ArrayList<>();
        line.add(fromAndTo.from);
        if (passedBy != null) {
            line.addAll(passedBy);
        }
        line.add(fromAndTo.to);
        return line;
    }

    private static void measure(Path path, List<LatLonPoint> line, double metresPerSecond) {
        double metres = 0;
        for (int i = 1; i < line.size(); i++) {
            metres += ServedArea.distance(line.get(i - 1), line.get(i));
        }
        path.distance = (float) metres;
        path.duration = Math.round(metres / metresPerSecond);
    }

    private static void ends(RouteResult result, List<LatLonPoint> line) {
        result.startPos = line.get(0);
        result.targetPos = line.get(line.size() - 1);
    }

    private static int code(RouteResult result) {
        return result != null ? AMapException.CODE_AMAP_SUCCESS : AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        /** Walks have one mode here: the straight line. */
        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final List<LatLonPoint> passedByPoints;

        /** Drives have one mode here, the straight line, which avoids no area and no road. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints;
        }
    }
}
