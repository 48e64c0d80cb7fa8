/*
 * Drives an AMap screen that shows the user's location, a vehicle marker with a fitted camera, an
 * area polygon with its marker, and a walking route. The constructor asks BaseMapLocator for
 * follow mode and installs this object as the route search, map click, marker click and info
 * window listener. Each location fix then goes through dispatchLocation to the MapEventListener.
 * planWalkRoute starts an asynchronous walk search, and its result arrives in onWalkRouteSearched,
 * which replaces the previous WalkRouteOverlay, posts the first path on the default EventBus and
 * frames every point of its steps. Clicks and info windows are left to the map's defaults.
 */
package com.melveren.yongche.map;

import android.graphics.BitmapFactory;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.map.navigation.PolygonDrawer;

import java.util.List;

/**
 * 地图定位、标记与步行路线规划
 */
public class RouteMapController extends BaseMapLocator implements AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMap.OnMarkerClickListener, RouteSearch.OnRouteSearchListener {

    /**
     * These are separate from the base class's locationMarker: startMarker is the marker from
     * showMarkerAndFit, and endMarker is the one placed by showAreaPolygon.
     */
    private Marker startMarker;
    private Marker endMarker;
    private Polygon areaPolygon;
    private WalkRouteOverlay walkOverlay;
    /**
     * Built against the application context when the controller is created.
     */
    private RouteSearch routeSearch
            = new RouteSearch(MainAppcation.getInstance());

    public RouteMapController(AMap aMap, AMapLocationClientOption option) {
        super(aMap, option, true);

        routeSearch.setRouteSearchListener(RouteMapController.this);
        aMap.setOnMapClickListener(RouteMapController.this);
        aMap.setOnMarkerClickListener(RouteMapController.this);
        aMap.setInfoWindowAdapter(RouteMapController.this);
    }

    @Override
    protected void dispatchLocation(AMapLocation aMapLocation, LatLng currentLatLng) {
        if (RouteMapController.this.listener != null) {
            RouteMapController.this.listener.locationReceive(aMapLocation, currentLatLng);
        }
    }

    /**
     * Any earlier marker from this method is removed first, even when start is null, in which case
     * nothing is drawn and the camera stays where it is. The icon comes from the markrID resource,
     * anchored at 80% of its height. The camera frames start and end, or start alone, with 200
     * pixels of padding.
     */
    public void showMarkerAndFit(LatLng start, LatLng end, int markrID) {

        if (startMarker != null) {
            startMarker.remove();
        }

        if (start != null) {

            // 车的位置
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.anchor(0.5f, 0.8f)
                    .icon(BitmapDescriptorFactory.fromResource(markrID))
                    // 标记位置为制定位置
                    .position(start);
            startMarker = aMap.addMarker(markerOption);

            LatLngBounds.Builder builder = LatLngBounds.builder();

            builder.include(start);
            if (end != null)
                builder.include(end);
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
        }
    }

    /**
     * Returns null and does nothing when start is null. Otherwise it removes the previous area
     * marker and polygon and places a new marker at start. PolygonDrawer draws and returns the
     * polygon only when the list has points; an empty or null list gives null, with just the
     * marker shown.
     */
    public Polygon showAreaPolygon(LatLng start,  List<Double[]> polygon) {

        if (start != null) {

            if (endMarker != null) {
                endMarker.remove();
                endMarker = null;
            }

            if (areaPolygon != null) {
                areaPolygon.remove();
                areaPolygon = null;
            }
            // 车的位置
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.anchor(0.5f, 0.8f)
                    .icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(
                                MainAppcation.getInstance().getResources(), R.drawable.marker_give_car
                            ))
                    )
                            // 标记位置为制定位置
                    .position(start);
            endMarker = aMap.addMarker(markerOption);


            if (polygon != null && polygon.size() > 0) {
                areaPolygon
                = PolygonDrawer.drawPolygon(aMap, polygon);
                return areaPolygon;
            }

        }
        return null;
    }


    /**
     * Returns at once if either end is null; otherwise it passes 0 as the walk query's mode, and
     * the result comes back through onWalkRouteSearched.
     */
    public void planWalkRoute(LatLng start, LatLng end) {
        if (start == null || end == null) {
            return;
        }
        LatLonPoint startPoint = new LatLonPoint(start.latitude, start.longitude);
        LatLonPoint endPoint = new LatLonPoint(end.latitude, end.longitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
        routeSearch.calculateWalkRouteAsyn(query);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

        // 1000 is the search service's success code. Any other code, or a result without paths, is
        // ignored, and any earlier overlay stays on the map.
        if (i != 1000 || walkRouteResult == null || walkRouteResult.getPaths() == null
                || walkRouteResult.getPaths().size() <= 0) {
            return;
        }

        if (walkOverlay != null) {
            walkOverlay.clear();
        }

        final WalkPath walkPath = walkRouteResult.getPaths().get(0);

        // The path is posted before it is drawn, and only the first of the returned paths is
        // posted and used.
        org.greenrobot.eventbus.EventBus.getDefault().post(walkPath);
        walkOverlay = new WalkRouteOverlay(aMap, walkPath,
                walkRouteResult.getStartPos(),
                walkRouteResult.getTargetPos()
        );
        // 隐藏路线上的标记
        walkOverlay.setVisible(false);
        walkOverlay.recycleBitmaps();
        walkOverlay.removeStartMarker();
        walkOverlay.removeEndMarker();

        // The bounds include every polyline point of every step, not only the two ends, so the
        // whole walk is framed with 200 pixels of padding.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<WalkStep> walkRoutePacks = walkPath.getSteps();
        for (WalkStep step : walkRoutePacks) {
            List<LatLonPoint> routePoints = step.getPolyline();
            for (LatLonPoint latLonPoint : routePoints) {
                builder.include(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
            }
        }
        LatLngBounds latLngBounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 200));
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null here and in getInfoContents lets the map use its default info window.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker click behavior in place.
        return false;
    }

    /**
     * Removes only the last walk route; the markers from showMarkerAndFit and showAreaPolygon stay
     * on the map.
     */
    public void clearRoute() {
        if (walkOverlay != null) {
            walkOverlay.clear();
        }
    }
}
