/*
 * Drives a timeshare map: it draws one marker per NetworkInfo, tracks one selected marker shown
 * with a checked icon, looks for the closest marker to a point, and plans and draws a walking
 * route. Marker lists given to sendMarkersToHandler are rebuilt on a dedicated HandlerThread,
 * while the nearest-marker search runs on an RxJava io thread and moves the camera back on the
 * main thread. Map clicks, marker clicks and location fixes are forwarded to an optional
 * MapEventListener, and walk route results are posted on EventBus as a PoiRoutePlanEvent. The
 * marker thread is started in the constructor and quit in onDestroy.
 */
package com.melveren.yongche.ui.timeshare.map;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.map.MapEventListener;
import com.melveren.yongche.map.helper.LocationDuty;
import com.melveren.yongche.map.WalkRouteOverlay;
import com.melveren.yongche.message.PoiRoutePlanEvent;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.BitmapUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PoiMapHelper extends LocationDuty implements AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMap.OnMarkerClickListener, RouteSearch.OnRouteSearchListener {

    private Marker locationMarker;
    private MapEventListener mapListener;
    /**
     * The marker currently showing the checked icon; refreshSelectedMarkerIcon restores its normal
     * icon but leaves this field pointing at it.
     */
    private Marker selectedMarker;
    /**
     * Overlay of the last drawn walk route, replaced each time a search returns a path.
     */
    private WalkRouteOverlay walkOverlay;

    /**
     * Marker rebuilds run on this thread's looper, which is started in the constructor and quit
     * when the screen is destroyed.
     */
    private HandlerThread handlerThread = new HandlerThread("addMarker");
    private MarkerHandler markerHandler;
    /**
     * handlerThread用来存放新添加的Markers
     */
    private List<Marker> markers = new ArrayList<>();

    /**
     * Registers this helper as the map's click, marker click and info window handler and as the
     * route search listener, and starts the marker thread before any markers can be sent.
     */
    public PoiMapHelper(Context context, AMap aMap) {
        super(context, aMap);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        startHandlerThread();

        routeSearch = new RouteSearch(MainAppcation.getInstance());
        routeSearch.setRouteSearchListener(this);
    }

    public void setMapListener(MapEventListener mapListener) {
        this.mapListener = mapListener;
    }

    private void startHandlerThread() {
        handlerThread.start();
        markerHandler = new MarkerHandler(handlerThread.getLooper());
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // Quitting the looper stops the marker thread; marker updates sent after this are not
        // handled.
        handlerThread.quit();
    }

    /**
     * Forwards each location fix to the listener after the base class has handled it.
     */
    @Override
    public void onLocationReceive(AMapLocation aMapLocation, LatLng aLatLng) {
        super.onLocationReceive(aMapLocation, aLatLng);
        if (mapListener != null) {
            mapListener.locationReceive(aMapLocation, aLatLng);
        }
    }

    public Marker getSelectedMarker() {
        return selectedMarker;
    }

    public void setSelectedMarker(Marker selectedMarker) {
        this.selectedMarker = selectedMarker;
    }

    public Marker getLocationMarker() {
        return locationMarker;
    }

    public void showLocationMarker(LatLng latLng) {
        if (latLng != null) {
            // Any earlier location marker is removed first, so only one is on the map.
            if (locationMarker != null) {
                locationMarker.remove();
            }
            MarkerOptions locationOps = new MarkerOptions();
            locationOps.position(latLng);
            locationOps.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(MainAppcation.getInstance().getResources(), com.melveren.yongche.R.drawable.location)));
            locationMarker = map.addMarker(locationOps);
        }
    }

    /**
     * Hands a copy of the list to the marker thread, so later changes to the caller's list don't
     * affect the rebuild. An empty list sends nothing, leaving the markers already on the map in
     * place.
     */
    public void sendMarkersToHandler(@NonNull List<NetworkInfo> infoList) {
        if (infoList.size() != 0) {
            List<NetworkInfo> copy = new ArrayList<>();
            copy.addAll(infoList);
            Message msg = Message.obtain();
            msg.what = MarkerHandler.MSG_UPDATE_MARKERS;
            msg.obj = copy;
            markerHandler.sendMessage(msg);
        }
    }

    /**
     * Gives the selected marker back its unchecked icon for its type code; the selection itself is
     * kept, and the next onMarkerClick replaces it.
     */
    public void refreshSelectedMarkerIcon() {
        Marker marker = getSelectedMarker();
        if (marker != null) {
            Object info = marker.getObject();
            if (info instanceof NetworkInfo) {
                NetworkInfo networkInfo = (NetworkInfo) info;
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.createTimeshareIcon(MainAppcation.getInstance(), networkInfo.getTypeCode())));
            }
        }
    }

    /**
     * The search starts from the first marker in the list, then switches to any marker whose
     * NetworkInfo type code is not "casual" and which lies closer to the target. For example, with
     * the first marker 1200 metres away and another at 800, the 800 one wins; if the best is 3500
     * metres away no marker is chosen and the camera just centres on the target at zoom 14.
     */
    @SuppressLint("CheckResult")
    public void moveToNearestMarker(LatLng targetLatLng) {
        if (targetLatLng != null) {
            Observable.just(targetLatLng)
                    .map(new Function<LatLng, Marker>() {
                        @Override
                        public Marker apply(@NonNull LatLng latLng) throws Exception {
                            if (markers == null || markers.size() == 0) {
                                return null;
                            } else {
                                Marker nearestMarker;
                                nearestMarker = markers.get(0);
                                float distance = AMapUtils.calculateLineDistance(latLng, markers.get(0).getPosition());
                                for (Marker marker : markers) {
                                    if (marker.getObject() instanceof NetworkInfo) {
                                        NetworkInfo info = (NetworkInfo) marker.getObject();
                                        if ("casual".equals(info.getTypeCode())) {
                                            // 这里把"casual"过滤掉
                                            continue;
                                        } else {
                                            float nextDistance = AMapUtils.calculateLineDistance(latLng, marker.getPosition());
                                            if (nextDistance < distance) {
                                                distance = nextDistance;
                                                nearestMarker = marker;
                                            }
                                        }
                                    }
                                }
                                // A best distance over 3000 counts as no marker.
                                if (distance > 3000) {
                                    nearestMarker = null;
                                }
                                return nearestMarker;
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Marker>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Marker marker) {
                            handleNearestMarker(marker);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors, including a null from the map step, which RxJava 2 rejects,
                            // fall back to centring on the target at zoom 14.
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 14));
                        }

                        @Override
                        public void onComplete() {

                        }

                        private void handleNearestMarker(Marker marker) {
                            if (marker == null) {
                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 14));

                            } else {
                                // 调整MapView的显示范围
                                LatLngBounds bounds = LatLngBounds.builder().include(targetLatLng).include(marker.getPosition()).build();
                                // Padding is 50 and 50, plus 100 dp and 150 dp converted to
                                // pixels.
                                map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 50, 50, AppUtils2.dpToPx(100), AppUtils2.dpToPx(150)));
                                // 直接选中marker
                                onMarkerClick(marker);
                            }
                        }
                    });
        }
    }

    /**
     * Null endpoints show a toast and return before the old route is cleared; otherwise the
     * previous overlay is cleared and an asynchronous walk search starts, whose result arrives in
     * onWalkRouteSearched.
     */
    public void planWalkRoute(LatLng fromLatLng, LatLng toLatLng) {
        if (fromLatLng == null) {
            AppUtils2.showToast("起点坐标为空！");
            return;
        }
        if (toLatLng == null) {
            AppUtils2.showToast("终点坐标为空！");
            return;
        }
        clearWalkRoute();

        LatLonPoint fromLatLonPoint = new LatLonPoint(fromLatLng.latitude, fromLatLng.longitude);
        LatLonPoint toLatLonPoint = new LatLonPoint(toLatLng.latitude, toLatLng.longitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromLatLonPoint, toLatLonPoint);
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);

        routeSearch.calculateWalkRouteAsyn(query);
    }

    public void clearWalkRoute() {
        if (walkOverlay != null) {
            walkOverlay.clear();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on the map restores the selected marker's normal icon before the listener is told.
        refreshSelectedMarkerIcon();
        if (mapListener != null) {
            mapListener.onMapClick(latLng);
        }
    }

    /**
     * For a marker carrying NetworkInfo, restores the previous selection's icon, selects this
     * marker with the checked icon, notifies the listener and returns false. Any other marker,
     * such as the location marker, is left untouched and returns true.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Object obj = marker.getObject();
        boolean shouldProcess = true;
        if (obj instanceof NetworkInfo) {
            NetworkInfo info = (NetworkInfo) obj;
            refreshSelectedMarkerIcon();
            setSelectedMarker(marker);
            getSelectedMarker().setIcon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.createCheckedTimeshareIcon(MainAppcation.getInstance(), info.getTypeCode())));
            if (mapListener != null) {
                mapListener.onMarkerClick(marker);
            }
            shouldProcess = false;

        } else {
            shouldProcess = true;
        }
        return shouldProcess;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

    }

    private RouteSearch routeSearch;

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // Only error code 1000 draws a route; any other code sets the app's short route distance
        // to -1, and a success with no paths does nothing. The first path's distance and duration
        // are posted as a PoiRoutePlanEvent before a new overlay replaces the old one.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                if (walkOverlay != null) {
                    walkOverlay.clear();
                }
                WalkPath walkPath = result.getPaths().get(0);
                float distance = walkPath.getDistance();
                PoiRoutePlanEvent event = new PoiRoutePlanEvent(distance);
                event.setWalkTime(walkPath.getDuration());
                EventBus.getDefault().post(event);
                walkOverlay = new WalkRouteOverlay(map, walkPath, result.getStartPos(), result.getTargetPos());
                walkOverlay.setVisible(false);
                walkOverlay.recycleBitmaps();
                int padding = AppUtils2.dpToPx(50);
                walkOverlay.zoomToBoundsWithPadding(padding, padding, AppUtils2.dpToPx(100), AppUtils2.dpToPx(200));
                walkOverlay.addToMap();
                walkOverlay.zoomToBounds();
            }
        } else {
            MainAppcation.getInstance().setShortRouteDistance(-1);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }


    /**
     * Runs on the marker thread. Every marker from the last rebuild is removed from the map by
     * iterating a snapshot of the list, then the list is cleared and one marker is added per
     * NetworkInfo.
     */
    private void updateMarkers(List<NetworkInfo> infoList) {
        List<Marker> removes = new ArrayList<>();
        removes.addAll(markers);
        for (Marker remove : removes) {
            remove.remove();
        }

        if (infoList != null && infoList.size() != 0) {
            markers.clear();
            for (NetworkInfo info : infoList) {
                addMarker(info);
            }
        }
    }

    /**
     * Each marker gets the cluster position and name, an unchecked icon for the type code, and its
     * NetworkInfo as attached object, which onMarkerClick and the nearest-marker search read back.
     */
    private void addMarker(NetworkInfo networkInfo) {
        LatLng latLng = networkInfo.getClusterLatLng();
        MarkerOptions options = new MarkerOptions();
        options.title(networkInfo.getClusterName());
        options.position(latLng).title(networkInfo.getClusterName());
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.createTimeshareIcon(MainAppcation.getInstance(), networkInfo.getTypeCode())));
        Marker marker = map.addMarker(options);
        marker.setObject(networkInfo);
        markers.add(marker);
    }

    /**
     * Runs on handlerThread's looper; only MSG_UPDATE_MARKERS is handled and any other message
     * code is ignored.
     */
    class MarkerHandler extends Handler {

        static final int MSG_UPDATE_MARKERS = 0;

        MarkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_MARKERS:
                    // The object is the list copy made in sendMarkersToHandler.
                    List<NetworkInfo> infoList = (List<NetworkInfo>) msg.obj;
                    updateMarkers(infoList);
                    break;
            }
        }
    }
}
