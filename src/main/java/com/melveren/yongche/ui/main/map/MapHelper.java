/*
 * Drives the main-screen map: it pins a location marker to a fixed screen point, turns station,
 * city and district data into cluster markers rebuilt by zoom band whenever the camera settles,
 * zooms in when a cluster is tapped, and plans walking routes. setStations, setCities and
 * setCityZooms replace data, remove every existing cluster marker and call
 * onCameraChangeFinish(null) to redraw at once. The constructor registers this object for AMap's
 * camera, marker-click, map-click and info-window callbacks and for route-search results. Marker
 * taps, map taps and location updates go to the MapEventListener, and settled camera moves go to
 * the MapChangeListener.
 */
package com.melveren.yongche.ui.main.map;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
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
import com.melveren.yongche.map.cluster.Cluster;
import com.melveren.yongche.map.cluster.ClusterItem;
import com.melveren.yongche.map.cluster.ClusterMarker;
import com.melveren.yongche.map.helper.LocationDuty;
import com.melveren.yongche.map.WalkRouteOverlay;
import com.melveren.yongche.message.ChangeAdCodeEvent;
import com.melveren.yongche.message.TSRequestCitysEvent;
import com.melveren.yongche.model.response.City;
import com.melveren.yongche.model.response.CityZoom;
import com.melveren.yongche.tools.StatusBarHelper;
import com.melveren.yongche.tools.AppUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The map and marker fields used below come from LocationDuty. The implemented interfaces are what
 * let the constructor register this instance with AMap and RouteSearch.
 */
public class MapHelper extends LocationDuty implements
        AMap.InfoWindowAdapter,
        AMap.OnMapClickListener,
        AMap.OnMarkerClickListener,
        AMap.OnCameraChangeListener,
        RouteSearch.OnRouteSearchListener {

    private View infoWindow;
    private View infoContents;
    /**
     * Set by routeTo and read in onWalkRouteSearched: only a result that arrives while it is true
     * draws the route and moves the camera.
     */
    private boolean routeRequested;
    /**
     * Zoom band of the markers currently built: 9, 11 or STATION_ZOOM. Both builders read and
     * write it, and a mismatch with the current band makes them clear and rebuild.
     */
    private int lastZoomLevel;
    /**
     * The builders compare the camera zoom with literal 9 and 11, which equal CITY_ZOOM and
     * DISTRICT_ZOOM, and store STATION_ZOOM in lastZoomLevel for the band above 11. onMarkerClick
     * also compares CITY_ZOOM and DISTRICT_ZOOM with ClusterMarker.getLevel().
     */
    public static final int CITY_ZOOM = 9;
    public static final int DISTRICT_ZOOM = 11;
    public static final int STATION_ZOOM = 18;


    /**
     * Created lazily in showLocationMarker and recreated there if the map has removed it.
     */
    private Marker locationMarker;
    /**
     * Its info window is reopened after a successful route result and closed by hideInfoWindow.
     */
    private Marker infoMarker;
    private Marker selectedMarker;
    /**
     * Only ever hidden here, by updateStationMarker.
     */
    private Marker hoverMarker;

    /**
     * Overlay of the last drawn walking route; onWalkRouteSearched replaces it and
     * clearRouteOverlay drops it.
     */
    private WalkRouteOverlay routeOverlay;
    private RouteSearch routeSearch;

    private ArrayList<Marker> markers;

    /**
     * Called from onCameraChangeFinish only for camera moves the map reports, never for the
     * redraws that the setters start with null.
     */
    public static interface MapChangeListener {
        void onMapChanged();
    }

    /**
     * Receives forwarded location updates, station-marker taps and map taps.
     */
    private MapEventListener listener;
    private MapChangeListener mainView;

    public void setMainView(MapChangeListener mainView) {
        this.mainView = mainView;
    }

    public void setMapListener(MapEventListener listener) {
        this.listener = listener;
    }

    /**
     * Markers from buildCityZoomClusters, drawn for the chongdian and dakehu types; cityClusters
     * serves the fenshi type.
     */
    private List<ClusterMarker> cityZoomClusters = new ArrayList<>();
    /**
     * setStations replaces the contents instead of the list, so this list is never null.
     */
    private List<ClusterItem> clusterItems = new ArrayList<>();
    /**
     * The R.id value given to setStations; onCameraChangeFinish switches on it to choose which
     * builder runs.
     */
    private int stationType;

    public MapHelper(Context context, AMap map) {
        super(context, map);

        // RouteSearch is built with the application instance from MainAppcation, not with the
        // context passed in.
        routeSearch = new RouteSearch(MainAppcation.getInstance());
        routeSearch.setRouteSearchListener(this);

        // Each AMap setter replaces any listener of that kind set on this map before.
        map.setOnCameraChangeListener(this);
        map.setOnMarkerClickListener(this);
        map.setOnMapClickListener(this);
        map.setInfoWindowAdapter(this);
    }

    /**
     * Clears the drawn route and drops the reference, so a null routeOverlay means no route is on
     * the map.
     */
    public void clearRouteOverlay() {
        if (routeOverlay != null) {
            routeOverlay.clear();
            routeOverlay = null;
        }
    }

    public Marker getLocationMarker() {
        return locationMarker;
    }

    /**
     * Null until showLocationMarker has created the marker.
     */
    public LatLng getLocationPosition() {
        Marker marker = getLocationMarker();
        return marker != null ? marker.getPosition() : null;
    }

    public void showLocationMarker(Context context, boolean show) {
        // Recreated when null or already removed from the map.
        if (locationMarker == null || locationMarker.isRemoved()) {
            MarkerOptions options = new MarkerOptions();
            options.draggable(false);
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(MainAppcation.getInstance().getResources(), R.drawable.timeshare_pic_location)));
            // Anchor (0.5, 0.9) puts the pinned point near the bottom centre of the icon.
            options.anchor(0.5f, 0.9f);
            locationMarker = map.addMarker(options);

            int w = StatusBarHelper.getScreenWidth(context);
            int h = StatusBarHelper.getScreenHeight(context);
            // Positioned by screen pixels, not by coordinates, so it stays put while the map moves
            // under it. On a 1080×1920 screen it sits at pixel (540, 640).
            locationMarker.setPositionByPixels(w / 2, h / 3);
        }

        locationMarker.setVisible(show);
        // setToTop and z-index 2 keep it drawn above markers with a lower z-index.
        locationMarker.setToTop();
        locationMarker.setZIndex(2f);

        if (!locationMarker.isVisible() && show) {
            AlphaAnimation anim = new AlphaAnimation(0.2f, 1.0f);
            anim.setDuration(600);
            anim.setInterpolator(new LinearInterpolator());
            locationMarker.setAnimation(anim);
            locationMarker.startAnimation();
        }
    }

    /**
     * Created on first access, so callers never get null.
     */
    public ArrayList<Marker> getMarkers() {
        if (markers == null) {
            markers = new ArrayList<>();
        }

        return markers;
    }

    /**
     * Hides the hover marker when given null, or for the fenshi and chongdian types. Other types
     * leave it as it is.
     */
    public void updateStationMarker(ClusterItem clusterItem) {
        if (clusterItem == null) {
            if (hoverMarker != null) {
                hoverMarker.setVisible(false);
            }
        } else {
            LatLng latLng = clusterItem.getClusterLatLng();
            switch (stationType) {
                case R.id.fenshi:
                case R.id.chongdian:
                    if (hoverMarker != null) {
                        hoverMarker.setVisible(false);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Closes the info window if it is open and forgets infoMarker, so a later route result cannot
     * reopen it.
     */
    public void hideInfoWindow() {
        if (infoMarker != null) {
            Object clusterItem = infoMarker.getObject();
            if (clusterItem != null && clusterItem instanceof ClusterItem) {
                ClusterItem item = (ClusterItem)clusterItem;
            }

            if (infoMarker.isInfoWindowShown()) {
                infoMarker.hideInfoWindow();
            }
            infoMarker = null;
        }
    }

    /**
     * Only when the selected marker carries a ClusterItem, its icon is redrawn from
     * getImageBitmap(R.id.chongdian, false).
     */
    public void refreshSelectedIcon() {
        if (selectedMarker != null) {
            Object clusterItem = selectedMarker.getObject();
            if (clusterItem != null && clusterItem instanceof ClusterItem) {
                ClusterItem item = (ClusterItem)clusterItem;
                selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(item.getImageBitmap(R.id.chongdian, false)));
            }
        }
    }

    public void setSelectedMarker(Marker selectedMarker) {
        this.selectedMarker = selectedMarker;
    }

    /**
     * A null or (0, 0) destination, or no inherited marker, returns without searching and leaves
     * routeRequested unchanged. request decides whether the result is drawn or only summarised.
     */
    public void routeTo(LatLng to, boolean request) {
        if (to == null || (to.latitude == 0 && to.longitude == 0)) return;
        if (marker == null) return;

        routeRequested = request;
        searchWalkRoute(marker.getPosition(), to);
    }

    /**
     * Sends an asynchronous walking query with mode 0. The result arrives in onWalkRouteSearched,
     * and the return value is always true.
     */
    private boolean searchWalkRoute(@NonNull LatLng from, @NonNull LatLng to) {
        LatLonPoint start = new LatLonPoint(from.latitude, from.longitude);
        LatLonPoint end = new LatLonPoint(to.latitude, to.longitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);

        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
        routeSearch.calculateWalkRouteAsyn(query);

        return true;
    }

    /**
     * Makes the next build discard existing markers. The data setters set it, and either builder
     * clears it after it runs.
     */
    private boolean needsRefresh = false;
    /**
     * Zoom at the previous camera settle. Starting at 100 means the first settle can never count
     * as leaving the city band.
     */
    private float lastZoom = 100;

    /**
     * 设置充电桩
     */
    public void setStations(ArrayList<ClusterItem> list, int type) {
        // Stored before the redraw, because onCameraChangeFinish chooses its builder from it.
        stationType = type;

        needsRefresh = true;
        clusterItems.clear();
        // A null or empty list leaves no station items.
        if (list != null && list.size() > 0) {
            clusterItems.addAll(list);
        }
        // Every marker in both lists is removed, so nothing built for the previous type or data
        // stays on the map.
        for (ClusterMarker marker : cityClusters) {
            marker.remove();
        }
        cityClusters.clear();

        for (ClusterMarker marker : cityZoomClusters) {
            marker.remove();
        }
        cityZoomClusters.clear();

        // A null camera position redraws without notifying mainView.
        onCameraChangeFinish(null);
    }

    private List<ClusterMarker> cityClusters = new ArrayList<>();
    private List<City> cities;
    /**
     * Keeps the list by reference; buildCityClusters draws it at zoom 9 and below. The redraw
     * sequence is the same as in setStations.
     */
    public void setCities(ArrayList<City> cities) {
        this.cities = cities;

        needsRefresh = true;
        for (ClusterMarker marker : cityClusters) {
            marker.remove();
        }
        cityClusters.clear();

        for (ClusterMarker marker : cityZoomClusters) {
            marker.remove();
        }
        cityZoomClusters.clear();

        onCameraChangeFinish(null);
    }


    private List<CityZoom> cityZooms;
    /**
     * Same as setCities, but buildCityZoomClusters draws this list at zoom 9 and below.
     */
    public void setCityZooms(ArrayList<CityZoom> cityZooms) {
        this.cityZooms = cityZooms;

        needsRefresh = true;
        for (ClusterMarker marker : cityClusters) {
            marker.remove();
        }
        cityClusters.clear();

        for (ClusterMarker marker : cityZoomClusters) {
            marker.remove();
        }
        cityZoomClusters.clear();

        onCameraChangeFinish(null);
    }

    /**
     * 构建新聚簇
     */
    private ArrayList<Cluster> buildClusters(int stationType) {
        // Projects each station to screen pixels and keeps those inside [0, width] × [0, height].
        // A point at x = -5 is dropped.
        Projection projection = map.getProjection();

        int screenWidth = StatusBarHelper.getScreenWidth(MainAppcation.getInstance());
        int screenHeight = StatusBarHelper.getScreenHeight(MainAppcation.getInstance());

        ArrayList<ClusterItem> screenVisibleItems = new ArrayList<>();
        for (ClusterItem item : clusterItems) {
            LatLng latLng = item.getClusterLatLng();
            Point point = projection.toScreenLocation(latLng);
            if (point != null) {
                if (point.x >= 0 && point.y >= 0) {
                    if (point.x <= screenWidth && point.y <= screenHeight) {
                        screenVisibleItems.add(item);
                    }
                }
            }
        }

        // Grouping is greedy in list order: an item joins the first cluster whose bounds contain
        // it, otherwise it starts a new cluster. The result therefore depends on the order of
        // clusterItems.
        ArrayList<Cluster> clusters = new ArrayList<>();
        for (ClusterItem clusterItem : screenVisibleItems) {
            boolean added = false;
            for (Cluster cluster : clusters) {
                if (cluster.getBounds().contains(clusterItem.getClusterLatLng())) {
                    cluster.addItem(clusterItem);
                    added = true;
                    break;
                }
            }

            if (!added) {
                // Both the parameter stationType and the field this.stationType are passed to the
                // new Cluster.
                clusters.add(new Cluster(clusterItem, stationType, projection, map, this.stationType));
            }
        }

        return clusters;
    }


    /**
     * Builds the fenshi markers in three zoom bands and returns only those in the visible region.
     * Markers are reused while the band is unchanged and force is false. Moving from zoom 10 to
     * 10.8 keeps the district groups, but 10.8 to 12 clears them and builds one marker per
     * station.
     */
    private ArrayList<ClusterMarker> buildCityClusters(boolean force) {
        float zoom = map.getCameraPosition().zoom;

        if (zoom <= 9) {
            if (lastZoomLevel != 9 || force) {
                for (ClusterMarker marker : cityClusters) {
                    marker.remove();
                }
                cityClusters.clear();
            }

            // With no cities, a TSRequestCitysEvent is posted and nothing is built in this band
            // until setCities supplies data and redraws.
            if (cities == null || cities.size() == 0) {
                EventBus.getDefault().post(new TSRequestCitysEvent());
            }

            if (cities != null && cities.size() > 0) {
                if (cityClusters.size() == 0) {
                    for (City city : cities) {
                        cityClusters.add(new ClusterMarker(map, city));
                    }
                }
            }
            lastZoomLevel = 9;
        } else if (zoom <= 11) {
            if (lastZoomLevel != 11 || force) {
                for (ClusterMarker marker : cityClusters) {
                    marker.remove();
                }
                cityClusters.clear();
            }

            if (cityClusters.size() == 0) {
                // Groups stations by their getClusterDistrict() string, and items with a null
                // district share one group. HashMap iteration order is unspecified, so the order
                // in which markers are created is too.
                HashMap<String, ArrayList<ClusterItem>> clusterItemHashMap = new HashMap<>();

                for (ClusterItem item : clusterItems) {
                    String district = item.getClusterDistrict();
                    ArrayList<ClusterItem> items = clusterItemHashMap.get(district);
                    if (items == null) {
                        items = new ArrayList<>();
                    }

                    items.add(item);
                    clusterItemHashMap.put(district, items);
                }

                Iterator iterator = clusterItemHashMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    ArrayList<ClusterItem> items = (ArrayList<ClusterItem>)entry.getValue();
                    cityClusters.add(new ClusterMarker(map, items, DISTRICT_ZOOM));
                }
            }

            lastZoomLevel = 11;
        } else {
            if (lastZoomLevel != STATION_ZOOM || force) {
                for (ClusterMarker marker : cityClusters) {
                    marker.remove();
                }
                cityClusters.clear();
            }

            if (cityClusters.size() == 0) {
                for (ClusterItem item : clusterItems) {
                    cityClusters.add(new ClusterMarker(map, item));
                }
            }

            // Stored as STATION_ZOOM rather than the real zoom, so moving within the band above 11
            // never rebuilds.
            lastZoomLevel = STATION_ZOOM;
        }

        ArrayList<ClusterMarker> visibleMarkers = new ArrayList<>();
        // Markers outside the visible region stay in cityClusters and on the map. Only the
        // returned markers get show() in refreshClusters.
        LatLngBounds latLngBounds = map.getProjection().getVisibleRegion().latLngBounds;
        for (ClusterMarker marker : cityClusters) {
            LatLng latLng = marker.getPosition();
            if (latLngBounds.contains(latLng)) {
                visibleMarkers.add(marker);
            }
        }

        // Cleared here, so a setter's forced rebuild applies to one build only.
        needsRefresh = false;

        return visibleMarkers;
    }

    /**
     * Calls show() on each returned marker. A null or empty list does nothing.
     */
    private void refreshClusters(ArrayList<ClusterMarker> clusters) {
        if (clusters == null || clusters.size() == 0) return;

        for (ClusterMarker cluster : clusters) {
            cluster.show();
        }
    }


    /**
     * Uses the same banding and reuse rules as buildCityClusters, but fills cityZoomClusters and
     * uses cityZooms at zoom 9 and below. When cityZooms is empty, that band builds nothing and
     * posts no event.
     */
    private ArrayList<ClusterMarker> buildCityZoomClusters(boolean force) {
        float zoom = map.getCameraPosition().zoom;

        if (zoom <= 9) {
            if (lastZoomLevel != 9 || force) {
                for (ClusterMarker marker : cityZoomClusters) {
                    marker.remove();
                }
                cityZoomClusters.clear();
            }

            if (cityZooms != null && cityZooms.size() > 0) {
                if (cityZoomClusters.size() == 0) {
                    for (CityZoom city : cityZooms) {
                        cityZoomClusters.add(new ClusterMarker(map, city));
                    }
                }
            }
            lastZoomLevel = 9;
        } else if (zoom <= 11) {
            if (lastZoomLevel != 11 || force) {
                for (ClusterMarker marker : cityZoomClusters) {
                    marker.remove();
                }
                cityZoomClusters.clear();
            }

            if (cityZoomClusters.size() == 0) {
                HashMap<String, ArrayList<ClusterItem>> clusterItemHashMap = new HashMap<>();

                for (ClusterItem item : clusterItems) {
                    String district = item.getClusterDistrict();
                    ArrayList<ClusterItem> items = clusterItemHashMap.get(district);
                    if (items == null) {
                        items = new ArrayList<>();
                    }

                    items.add(item);
                    clusterItemHashMap.put(district, items);
                }

                Iterator iterator = clusterItemHashMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    ArrayList<ClusterItem> items = (ArrayList<ClusterItem>)entry.getValue();
                    cityZoomClusters.add(new ClusterMarker(map, items, DISTRICT_ZOOM));
                }
            }

            lastZoomLevel = 11;
        } else {
            if (lastZoomLevel != STATION_ZOOM || force) {
                for (ClusterMarker marker : cityZoomClusters) {
                    marker.remove();
                }
                cityZoomClusters.clear();
            }

            if (cityZoomClusters.size() == 0) {
                for (ClusterItem item : clusterItems) {
                    cityZoomClusters.add(new ClusterMarker(map, item));
                }
            }

            lastZoomLevel = STATION_ZOOM;
        }

        ArrayList<ClusterMarker> visibleMarkers = new ArrayList<>();
        LatLngBounds latLngBounds = map.getProjection().getVisibleRegion().latLngBounds;
        for (ClusterMarker marker : cityZoomClusters) {
            LatLng latLng = marker.getPosition();
            if (latLngBounds.contains(latLng)) {
                visibleMarkers.add(marker);
            }
        }

        needsRefresh = false;

        return visibleMarkers;
    }

    /**
     * Same as refreshClusters, for the markers from buildCityZoomClusters.
     */
    private void refreshCityZoomClusters(ArrayList<ClusterMarker> clusters) {
        if (clusters == null || clusters.size() == 0) return;

        for (ClusterMarker cluster : clusters) {
            cluster.show();
        }
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }


    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The zoom is read from the map, not from cameraPosition, because the setters pass null.
        float zoom = map.getCameraPosition().zoom;
        // zoomed in past the city level
        boolean zoomChanged = false;
        // Moving from 8.5 to 10 sets it; 10 to 12 or 10 to 8 does not.
        if (lastZoom <= 9 && zoom > 9) {
            zoomChanged = true;
        }

        // Updated on every call, so each move out of the city band is reported once.
        lastZoom = zoom;

        // The charging, big-customer and time-share types rebuild markers; the others only notify mainView.
        switch (stationType) {
            case R.id.chongdian:
                if (zoomChanged) {
                    // Posted only on that crossing, before the markers are rebuilt.
                    EventBus.getDefault().post(new ChangeAdCodeEvent(R.id.chongdian));
                }
                ArrayList<ClusterMarker> cluster = buildCityZoomClusters(needsRefresh);
                refreshCityZoomClusters(cluster);

                // Raises the location marker again after the new markers are shown.
                if (locationMarker != null && locationMarker.isVisible()) {
                    locationMarker.setToTop();
                }
                break;
            case R.id.dakehu:
                refreshCityZoomClusters(buildCityZoomClusters(needsRefresh));
                break;
            case R.id.fenshi:
                if (zoomChanged) {
                    EventBus.getDefault().post(new ChangeAdCodeEvent(R.id.fenshi));
                }
                refreshClusters(buildCityClusters(needsRefresh));
                if (locationMarker != null && locationMarker.isVisible()) {
                    locationMarker.setToTop();
                }
                break;
        }

        // Only camera callbacks from the map reach mainView; setter redraws pass null and skip it.
        if (cameraPosition != null && mainView != null) {
            mainView.onMapChanged();
        }
    }


    @Override
    public void onLocationReceive(AMapLocation aMapLocation, LatLng latLng) {
        // The superclass handles the location first, then the listener gets the same values.
        super.onLocationReceive(aMapLocation, latLng);

        if (listener != null) {
            listener.locationReceive(aMapLocation, latLng);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the tap; returning false lets AMap apply its default
        // marker-click handling.
        Object object = marker.getObject();

        if (object instanceof ClusterItem) {
            marker.setToTop();

            // A station tap discards the summary of the previous route.
            routeSummary = null;
            ClusterItem clusterItem = (ClusterItem) object;
            int type = clusterItem.getClusterType();
            // Type 1 is forwarded and returns false at once. Type 2 is forwarded and reaches the
            // same false at the end. Other types are not forwarded.
            if (1 == type) {
                if (listener != null) {
                    listener.onMarkerClick(marker);
                }
                return false;
            }
            if (2 == type && listener != null) {
                listener.onMarkerClick(marker);
            }
        } else if (object instanceof Cluster) {
            Cluster cluster = (Cluster) object;
            ArrayList<ClusterItem> items = cluster.getItems();

            // Fits the camera to the cluster's items, skipping any at (0, 0), with 50 dp padding
            // over one second.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            if (items != null) {
                for (int i = 0, size = items.size(); i < size; i++) {
                    if ((items.get(i).getClusterLatLng().latitude != 0 || items.get(i).getClusterLatLng().longitude != 0)) {
                        builder.include(items.get(i).getClusterLatLng());
                    }
                }
            }

            LatLngBounds b = builder.build();
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(b, AppUtils2.dpToPx(50)), 1000, null);
            return true;
        } else if (object instanceof ClusterMarker) {
            ClusterMarker clusterMarker = (ClusterMarker)object;
            // A city marker zooms to 10 around its position. That level is in the district band
            // (above 9, up to 11), so district groups are built when the camera settles.
            if (clusterMarker.getLevel() == CITY_ZOOM) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(clusterMarker.getPosition(), CITY_ZOOM + 1), 500, null);
            } else if (clusterMarker.getLevel() == DISTRICT_ZOOM) {
                // A district marker fits the camera to all its items, with padding 50 passed as it
                // is rather than converted from dp. Markers of other levels do nothing but still
                // consume the tap.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (ClusterItem item : clusterMarker.getItems()) {
                    builder.include(item.getClusterLatLng());
                }

                LatLngBounds b = builder.build();
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(b, 50), 500, null);
            }

            return true;
        }

        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Map taps go to the listener only.
        if (listener != null) {
            listener.onMapClick(latLng);
        }
    }

    /**
     * Built by onWalkRouteSearched and set to null when a station marker is tapped.
     */
    private String routeSummary;
    @Override
    public View getInfoWindow(Marker marker) {
       if (marker.getObject() == null) {
        }

        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int routeCode) {
        // 1000 is AMap's success code. Any other code, or a result with no paths, leaves the old
        // overlay and summary untouched.
        if (routeCode == 1000 && walkRouteResult.getPaths() != null && !walkRouteResult.getPaths().isEmpty()) {
            // On each successful result the previous overlay is cleared, even when this result is
            // not drawn.
            if (routeOverlay != null) {
                routeOverlay.clear();
            }

            // Only the first path is used.
            WalkPath walkPath = walkRouteResult.getPaths().get(0);
            if (routeRequested) {
                // Reset first, so only one result per routeTo(..., true) is drawn and moves the
                // camera.
                routeRequested = false;

                LatLonPoint startLatLng = walkRouteResult.getStartPos();

                LatLng center = new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude());
                WalkRouteOverlay walkRouteOverlay =
                        new WalkRouteOverlay(map,
                                walkPath,
                                walkRouteResult.getStartPos(),
                                walkRouteResult.getTargetPos());

                routeOverlay = walkRouteOverlay;
                routeOverlay.setVisible(false);
                routeOverlay.recycleBitmaps();
                routeOverlay.addToMap();
                routeOverlay.zoomToBounds();

                // The bounds cover every polyline point of every step and are fitted with 50 dp
                // left and right, 60 dp top and 275 dp bottom padding.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                List<WalkStep> steps = walkPath.getSteps();
                for (WalkStep step : steps) {
                    List<LatLonPoint> points = step.getPolyline();
                    for (LatLonPoint point : points) {
                        builder.include(new LatLng(point.getLatitude(), point.getLongitude()));
                    }
                }

                LatLngBounds bounds = builder.build();
                // A camera failure is swallowed, so the summary below is still built.
                try {
                    map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds,
                            AppUtils2.dpToPx(50),
                            AppUtils2.dpToPx(50),
                            AppUtils2.dpToPx(60),
                            AppUtils2.dpToPx(275)));
                } catch (Exception ex) { }
            }

            // The distance is truncated to whole metres. Above 1000 m it is shown in whole
            // kilometres by integer division, so 2500 m shows as 2; exactly 1000 m still shows in
            // metres.
            int distance = (int)walkPath.getDistance();
            StringBuilder sb = new StringBuilder();
            if (distance > 1000) {
                sb.append(String.format(Locale.CHINA, "%d千米", distance / 1000));
            } else {
                sb.append(String.format(Locale.CHINA, "%d米", distance));
            }

            // The duration is appended only up to 3000 m, converted from seconds to whole minutes.
            // Above 60 minutes it is split into hours and minutes: 4500 s gives 75 minutes, shown
            // as 1 hour 15 minutes, while exactly 60 stays in minutes.
            if (distance <= 3000) {
                sb.append("·");
                long time = walkPath.getDuration() / 60;
                if (time > 60) {
                    long hours = time / 60;
                    long min = time % 60;
                    sb.append(String.format(Locale.CHINA, "%d小时%d分钟", hours, min));
                } else {
                    sb.append(String.format(Locale.CHINA, "%d分钟", time));
                }
            }

            routeSummary = sb.toString();
            // Nothing is shown when hideInfoWindow has already cleared infoMarker.
            if (infoMarker != null) {
                infoMarker.showInfoWindow();
                infoMarker.setToTop();
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
