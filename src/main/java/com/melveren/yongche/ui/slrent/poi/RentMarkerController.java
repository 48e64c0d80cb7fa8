/*
 * Shows rental-point markers, a searched-place marker and a walking route on an AMap map, and
 * tracks which rental marker is highlighted. postRentMarkers copies the list and posts it to a
 * handler on the main looper, which removes the previous rental markers and adds one marker per
 * NetworkInfo. A marker click puts the plain icon back on the previously selected marker and the
 * selected icon on the new one; a map click only puts the plain icon back. Both events go on to
 * the inherited listener. planWalkRoute clears the old overlay and starts an async walking search,
 * and the result callback posts the distance on EventBus and draws the first path.
 */
package com.melveren.yongche.ui.slrent.poi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.map.BaseMapLocator;
import com.melveren.yongche.map.WalkRouteOverlay;
import com.melveren.yongche.map.cluster.ClusterItem;
import com.melveren.yongche.message.PoiRoutePlanEvent;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RentMarkerController extends BaseMapLocator implements
        AMap.InfoWindowAdapter,
        AMap.OnMapClickListener,
        AMap.OnMarkerClickListener,
        RouteSearch.OnRouteSearchListener{

    /**
     * Redraws rental markers on the looper it was built with; initHandler passes the main looper.
     * Messages with any other what value are ignored.
     */
    class MarkerHandler extends Handler {

        static final int MSG_UPDATE_MARKERS = 0;

        MarkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_MARKERS: {
                    // The unchecked cast holds because postRentMarkers is the only sender, and it
                    // always attaches a List<NetworkInfo> copy.
                    List<NetworkInfo> rentMarkerList = (List<NetworkInfo>) msg.obj;
                    // Runs on the main thread, where the map and its markers are used.
                    redrawRentMarkers(rentMarkerList);
                    break;
                }
                default:
                    break;
            }
        }
    }

    private RouteSearch routeSearch;
    private WalkRouteOverlay walkRouteOverlay;
    /**
     * Marker currently shown with the selected icon, set by onMarkerClick or setSelectedMarker;
     * resetSelectedMarkerIcon restores its icon but keeps the reference.
     */
    private Marker selectedMarker;

    private MarkerHandler handler;

    /**
     * Markers added by addRentMarker, kept so the next redraw can remove them from the map.
     */
    private List<Marker> rentMarkers = new ArrayList<>();

    /**
     * Registers this object for map clicks, marker clicks and info windows, then builds the
     * handler and a RouteSearch on the application context, whose results come back to the
     * callbacks below.
     */
    public RentMarkerController(AMap aMap, AMapLocationClientOption option) {
        super(aMap, option, true);

        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        initHandler();

        routeSearch = new RouteSearch(MainAppcation.getInstance());
        routeSearch.setRouteSearchListener(this);
    }

    private void initHandler() {
        // The handler uses the main looper so markers change on the main thread, and no looper
        // thread of its own is left behind.
        handler = new MarkerHandler(Looper.getMainLooper());
    }

    /**
     * Location fixes are forwarded only when a listener is set; otherwise they are dropped.
     */
    @Override
    protected void dispatchLocation(AMapLocation location, LatLng latLng) {
        if (listener != null) {
            listener.locationReceive(location, latLng);
        }
    }

    public Marker getSelectedMarker() {
        return selectedMarker;
    }

    public void setSelectedMarker(Marker selectedMarker) {
        this.selectedMarker = selectedMarker;
    }

    private Marker searchedPlaceMarker;

    public Marker getSearchedPlaceMarker() {
        return searchedPlaceMarker;
    }

    /**
     * A null position leaves the current marker as it is; otherwise the previous searched-place
     * marker is removed first, so this method keeps at most one on the map.
     */
    public void showLocationMarker(LatLng latLng) {
        if (latLng != null) {
            if (searchedPlaceMarker != null) {
                searchedPlaceMarker.remove();
            }
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            Bitmap bitmap = BitmapFactory.decodeResource(MainAppcation.getInstance().getResources(),
                    R.drawable.location);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            searchedPlaceMarker = aMap.addMarker(markerOptions);
        }
    }

    /**
     * An empty list returns without posting, so the markers already drawn stay. The copy keeps
     * later changes to the caller's list out of the queued message.
     */
    public void postRentMarkers(@NonNull List<NetworkInfo> list) {
        if (list.size() == 0) {
            return;
        }
        List<NetworkInfo> list1 = new ArrayList<NetworkInfo>();
        list1.addAll(list);
        Message msg = Message.obtain();
        msg.what = MarkerHandler.MSG_UPDATE_MARKERS;
        msg.obj = list1;
        handler.sendMessage(msg);
    }

    /**
     * Only markers whose object is a ClusterItem get the unselected common_share icon back; other
     * markers and a null selection are left unchanged.
     */
    public void resetSelectedMarkerIcon() {
        Marker selectedMarker = getSelectedMarker();
        if (selectedMarker != null) {
            Object object = selectedMarker.getObject();
            if (object instanceof ClusterItem) {
                ClusterItem clusterItem = (ClusterItem) object;
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                        BitmapUtils.loadResourceBitmap(MainAppcation.getInstance(),
                                R.drawable.common_share));
                selectedMarker.setIcon(bitmapDescriptor);
            }
        }
    }

    /**
     * Either endpoint null shows a toast and starts no search. Otherwise the old route overlay is
     * cleared, both points are converted to LatLonPoint, and an async WalkDefault query is sent;
     * the result arrives in onWalkRouteSearched.
     */
    public void planWalkRoute(LatLng startPoint, LatLng endPoint) {
        if (startPoint == null) {
            AppUtils2.showToast("起点坐标为空！");
            return;
        }
        if (endPoint == null) {
            AppUtils2.showToast("终点坐标为空！");
            return;
        }
        cancelRoute();
        LatLonPoint startLatLonPoint = new LatLonPoint(startPoint.latitude, startPoint.longitude);
        LatLonPoint endLatLonPoint = new LatLonPoint(endPoint.latitude, endPoint.longitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLatLonPoint, endLatLonPoint);
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo,
                RouteSearch.WalkDefault);
        routeSearch.calculateWalkRouteAsyn(query);
    }

    /**
     * 取消前一路线规划
     */
    public void cancelRoute() {
        // The overlay is cleared but the reference is kept; a later route result clears it again
        // before replacing it.
        if (walkRouteOverlay != null) {
            walkRouteOverlay.clear();
        }
    }

    /**
     * Returning null from both adapter methods leaves the map to use its default info window.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        resetSelectedMarkerIcon();
        if (listener != null) {
            listener.onMapClick(latLng);
        }
    }

    /**
     * ClusterItem markers return false, so the map still runs its default click handling; any
     * other marker returns true and the click is consumed with no selection change.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Object object = marker.getObject();
        if (object instanceof ClusterItem) {
            // The order matters: the old marker's icon is reset before the new marker is stored.
            // If the order were reversed, the reset would hit the new marker and the old one would
            // keep the selected icon.
            ClusterItem clusterItem = (ClusterItem) object;

            //恢复上一个mark的图标
            resetSelectedMarkerIcon();

            //记录当前的
            setSelectedMarker(marker);

            //更改当前的图标
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                    BitmapUtils.loadResourceBitmap(MainAppcation.getInstance(),
                            R.drawable.common_share_selected));
            // getSelectedMarker() is the marker clicked here, just stored by setSelectedMarker.
            getSelectedMarker().setIcon(bitmapDescriptor);

            if (listener != null) {
                listener.onMarkerClick(marker);
            }
            return false;
        }
        return true;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int i) {
        // Any status other than 1000 stores -1.0 as the short route distance in the application. A
        // 1000 status with no paths changes nothing.
        if (i == 1000) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                if (walkRouteOverlay != null) {
                    walkRouteOverlay.clear();
                }
                // Only the first path is used. Its distance is posted before the overlay is drawn.
                WalkPath walkPath = result.getPaths().get(0);
                PoiRoutePlanEvent event = new PoiRoutePlanEvent(walkPath.getDistance());
                EventBus.getDefault().post(event);
                walkRouteOverlay = new WalkRouteOverlay(aMap, walkPath, result.getStartPos(), result.getTargetPos());
                walkRouteOverlay.setVisible(false);
                walkRouteOverlay.addToMap();
                // Moves the camera so that the whole route fits in view, then adds the start and
                // end markers.
                walkRouteOverlay.zoomToBounds();
                walkRouteOverlay.addStartMarker();
                walkRouteOverlay.addEndMarker();
            }
        } else {
            MainAppcation.getInstance().setShortRouteDistance(-1.0);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }


    /**
     * Removal iterates over a copy of rentMarkers. A null or empty list returns before clear(), so
     * the removed markers stay in rentMarkers and are removed again on the next redraw.
     */
    private void redrawRentMarkers(List<NetworkInfo> list) {
        List<Marker> tempMarkers = new ArrayList<>();
        tempMarkers.addAll(rentMarkers);
        for (Marker tempMarker : tempMarkers) {
            tempMarker.remove();
        }

        if (list == null || list.size() == 0) {
            return;
        }

        rentMarkers.clear();
        //重新添加
        for (NetworkInfo networkInfo : list) {
            addRentMarker(networkInfo);
        }
    }

    /**
     * Each new marker gets the unselected common_share icon and carries its NetworkInfo as the
     * marker object, which onMarkerClick later reads back.
     */
    private void addRentMarker(NetworkInfo networkInfo) {
        LatLng latLng = networkInfo.getClusterLatLng();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.title(networkInfo.getClusterName());
        markerOptions.position(latLng);
        markerOptions.title(networkInfo.getClusterName());
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtils.loadResourceBitmap(
                MainAppcation.getInstance(), R.drawable.common_share));
        markerOptions.icon(bitmapDescriptor);
        Marker marker = aMap.addMarker(markerOptions);
        marker.setObject(networkInfo);
        rentMarkers.add(marker);
    }
}
