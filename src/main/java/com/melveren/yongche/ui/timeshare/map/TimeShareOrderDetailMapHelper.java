/*
 * Draws the map layer of a time-share order: a car marker, a user marker, a service-area polygon,
 * a route polyline, start/return markers and a walking route from the user to the car. Each show
 * method removes the shape it drew last before adding a new one, so the helper holds at most one
 * of each. planWalkRoute starts an asynchronous walk search. Its callback, onWalkRouteSearched,
 * draws the overlay, reframes the camera and formats a distance·duration string into
 * routeInfoText, then opens the car marker's info window. getInfoWindow reads that string for the
 * marker tagged "carMarker" and shows a loading text until it is set.
 */
package com.melveren.yongche.ui.timeshare.map;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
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
import com.melveren.yongche.map.MapEventListener;
import com.melveren.yongche.map.WalkRouteOverlay;
import com.melveren.yongche.map.helper.LocationDuty;
import com.melveren.yongche.map.navigation.PolygonDrawer;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TimeShareOrderDetailMapHelper extends LocationDuty implements AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener {

    private final RouteSearch routeSearch;
    private Polyline polyline;
    private MapEventListener listener;
    private Marker carMarker;
    private Marker userMarker;
    private Polygon polygon;
    private WalkRouteOverlay walkRouteOverlay;
    private Marker endMarker;
    private Marker startMarker;
    private View infoWindowView;
    private String routeInfoText;

    /**
     * Registers itself as the route-search listener and as the map's info-window adapter, so walk
     * results and the car bubble both come back through this object.
     */
    public TimeShareOrderDetailMapHelper(Context context, AMap aMap) {
        super(context, aMap);
        routeSearch = new RouteSearch(MainAppcation.getInstance());
        routeSearch.setRouteSearchListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    public void setListener(MapEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationReceive(AMapLocation aMapLocation, LatLng latLng) {
        super.onLocationReceive(aMapLocation, latLng);
        if (listener != null) {
            listener.locationReceive(aMapLocation, latLng);
        }
    }

    /**
     * Replaces the previous polyline with a 10-wide, opaque, near-black line through the given
     * points in list order.
     */
    public void showPolyline(List<LatLng> latLngList) {
        if (polyline != null) {
            polyline.remove();
        }
        polyline = map.addPolyline(new PolylineOptions().addAll(latLngList).width(10)
                .color(Color.argb(255, 1, 1, 1)));
    }

    /**
     * Always removes the old car marker first, so passing null just clears it. The "carMarker"
     * object tag is what getInfoWindow matches to give this marker the route bubble.
     */
    public void showCarMarker(LatLng latLng, boolean infoWindowEnable) {
        if (carMarker != null) {
            carMarker.remove();
            carMarker = null;
        }
        if (latLng != null) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latLng);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.
                    decodeResource(MainAppcation.getInstance().getResources(),
                            R.drawable.timeshare_icon_usecar)));
            markerOption.anchor(0.5f, 0.80f);
            carMarker = map.addMarker(markerOption);
            carMarker.setObject("carMarker");
            carMarker.setInfoWindowEnable(infoWindowEnable);
        }
    }

    /**
     * If no live car marker exists, it is recreated with its info window disabled and the camera
     * is not moved. Otherwise the marker moves in place and the camera is framed around the car,
     * plus the user marker when one is shown.
     */
    public void moveCarMarker(LatLng latLng) {
        if (latLng != null) {
            if (carMarker == null || carMarker.isRemoved()) {
                showCarMarker(latLng, false);
            } else {
                carMarker.setPosition(latLng);
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(latLng);
                if (userMarker != null && !userMarker.isRemoved()) {
                    builder.include(userMarker.getPosition());
                }
                LatLngBounds bounds = builder.build();
                try {
                    // The padding is 30 dp on three sides and 100 dp on the remaining side. Any
                    // exception from the camera update is dropped, which leaves the camera where
                    // it was.
                    int dis = AppUtils2.dpToPx(30);
                    map.animateCamera(CameraUpdateFactory.
                            newLatLngBoundsRect(bounds, dis, dis, AppUtils2.dpToPx(100), dis));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The icon is built from pickLocationType, so a change of type needs a new call. A null
     * position only removes the old marker.
     */
    public void showUserMarker(LatLng latLng, String pickLocationType) {
        if (userMarker != null) {
            userMarker.remove();
            userMarker = null;
        }
        if (latLng != null) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latLng);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.createTimeshareIcon(MainAppcation.getInstance(), pickLocationType)));
            markerOption.anchor(0.5f, 0.9f);
            userMarker = map.addMarker(markerOption);
        }
    }

    /**
     * A null or empty list clears the polygon and draws nothing new. Each entry is a coordinate
     * array passed through to PolygonDrawer.
     */
    public void showPolygon(List<Double[]> array) {
        if (polygon != null) {
            polygon.remove();
            polygon = null;
        }
        if (array != null && array.size() > 0) {
            polygon = PolygonDrawer.drawPolygon(map, array);
        }
    }

    /**
     * Frames all given points with the same padding as moveCarMarker; a null or empty list leaves
     * the camera untouched.
     */
    public void zoomToPoints(ArrayList<LatLng> points) {
        if (points != null && points.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : points) {
                builder.include(latLng);
            }
            LatLngBounds bounds = builder.build();
            try {
                int dis = AppUtils2.dpToPx(30);
                map.animateCamera(CameraUpdateFactory.
                        newLatLngBoundsRect(bounds, dis, dis, AppUtils2.dpToPx(100), dis));
            } catch (Exception e) {

            }
        }
    }

    /**
     * The old overlay is cleared at once, before the asynchronous result arrives. The new route is
     * drawn only in onWalkRouteSearched, and nothing is searched if either end is null.
     */
    public void planWalkRoute(LatLng userPos, LatLng carPos) {
        if (walkRouteOverlay != null) {
            walkRouteOverlay.clear();
            walkRouteOverlay = null;
        }
        if (userPos != null && carPos != null) {
            LatLonPoint start = new LatLonPoint(userPos.latitude, userPos.longitude);
            LatLonPoint end = new LatLonPoint(carPos.latitude, carPos.longitude);
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
            routeSearch.calculateWalkRouteAsyn(query);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // 1000 is the map SDK's success code. Any other code, or a result with no paths, leaves
        // the map and routeInfoText untouched.
        if (errorCode == 1000 && result.getPaths() != null && !result.getPaths().isEmpty()) {
            // Clears the overlay again here because another result may have drawn one after the
            // last planWalkRoute call.
            if (walkRouteOverlay != null) {
                walkRouteOverlay.clear();
                walkRouteOverlay = null;
            }
            // Only the first path of the result is drawn and measured.
            WalkPath walkPath = result.getPaths().get(0);
            LatLonPoint startPos = result.getStartPos();
            walkRouteOverlay = new WalkRouteOverlay(map, walkPath, result.getStartPos(), result.getTargetPos());
            walkRouteOverlay.setVisible(false);
            walkRouteOverlay.recycleBitmaps();
            walkRouteOverlay.addToMap();
            walkRouteOverlay.zoomToBounds();

            // The camera is framed over every step point after zoomToBounds, with a 60 dp bottom
            // margin, so this framing is the one that ends up applied.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (WalkStep step : walkPath.getSteps()) {
                for (LatLonPoint p : step.getPolyline()) {
                    builder.include(new LatLng(p.getLatitude(), p.getLongitude()));
                }
            }
            LatLngBounds bounds = builder.build();
            try {
                int dis = AppUtils2.dpToPx(30);
                map.animateCamera(CameraUpdateFactory.
                        newLatLngBoundsRect(bounds, dis, dis, AppUtils2.dpToPx(60), dis));
            } catch (Exception e) {

            }
            // Distance is cast to whole metres. Only values above 1000 switch to kilometres, with
            // integer division: 2500 gives "2千米" and exactly 1000 gives "1000米".
            int dis = (int) walkPath.getDistance();
            StringBuilder stringBuilder = new StringBuilder();
            if (dis > 1000) {
                stringBuilder.append(String.format(Locale.CHINA, "%d千米", (dis / 1000)));
            } else {
                stringBuilder.append(String.format(Locale.CHINA, "%d米", dis));
            }
            stringBuilder.append("·");
            // Duration is turned into whole minutes by integer division by 60. Only values above
            // 60 minutes use hours, so 4500 s becomes 75 min, shown as "1小时15分钟", while 3600 s
            // stays "60分钟".
            long duration = walkPath.getDuration() / 60;
            if (duration > 60) {
                long hours = duration / 60;
                long minutes = duration % 60;
                stringBuilder.append(String.format(Locale.CHINA, "%d小时%d分钟", hours, minutes));
            } else {
                stringBuilder.append(String.format(Locale.CHINA, "%d分钟", duration));
            }
            routeInfoText = stringBuilder.toString();
            // Opening the info window makes the SDK call getInfoWindow, which now picks up the new
            // routeInfoText.
            if (carMarker != null) {
                carMarker.showInfoWindow();
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Only the marker tagged by showCarMarker gets a custom view; every other marker gets null
        // from both adapter methods.
        if ("carMarker".equals((String) marker.getObject())) {
            // The view is inflated once and reused, and its text is refreshed on each call.
            if (infoWindowView == null) {
                infoWindowView = LayoutInflater.from(MainAppcation.getInstance()).
                        inflate(R.layout.timeshare_info_window, null);
            }
            TextView textView = (TextView) infoWindowView.findViewById(R.id.tvMsg);
            if (TextUtils.isEmpty(routeInfoText)) {
                textView.setText("加载中...");
            } else {
                textView.setText(routeInfoText);
            }
            return infoWindowView;
        } else {
            return null;
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Both old markers are removed first, and nothing is drawn unless both points are non-null.
     */
    public void showStartEndMarkers(LatLng beginPoint, LatLng endPoint) {
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        if (beginPoint != null && endPoint != null) {
            // When the points match exactly, one combined pick-up/return icon is drawn. endMarker
            // then stays null and the camera does not move.
            if (beginPoint.latitude == endPoint.latitude && beginPoint.longitude == endPoint.longitude) {
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(beginPoint);
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.
                        decodeResource(MainAppcation.getInstance().getResources(), R.drawable.timeshare_icon_locationquhaun)));
                markerOption.anchor(0.5f, 0.9f);
                startMarker = map.addMarker(markerOption);
            } else {
                MarkerOptions markerOption2 = new MarkerOptions();
                markerOption2.position(beginPoint);
                markerOption2.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.
                        decodeResource(MainAppcation.getInstance().getResources(), R.drawable.timeshare_icon_locationqu)));
                markerOption2.anchor(0.5f, 0.9f);
                startMarker = map.addMarker(markerOption2);

                MarkerOptions markerOption3 = new MarkerOptions();
                markerOption3.position(endPoint);
                markerOption3.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.
                        decodeResource(MainAppcation.getInstance().getResources(), R.drawable.timeshare_icon_locationhuan)));
                markerOption3.anchor(0.5f, 0.9f);
                endMarker = map.addMarker(markerOption3);

                LatLngBounds.Builder boundsBuild = new LatLngBounds.Builder();
                boundsBuild.include(beginPoint);
                boundsBuild.include(endPoint);
                LatLngBounds bounds = boundsBuild.build();
                // Unlike the other framing calls, this one jumps without animation, uses a single
                // 100-pixel padding and is not wrapped in a try block.
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            }
        }
    }
}
