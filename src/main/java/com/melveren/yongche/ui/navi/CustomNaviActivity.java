/*
 * Inflates the screen, hands the saved state to the map view and, only when both points arrive,
 * asks a RouteMapController bound to that map for a walking route between them. Each lifecycle
 * callback is passed on to the MapView after the matching super call, so the map keeps pace with
 * the activity.
 */
package com.melveren.yongche.ui.navi;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.map.RouteMapController;

/**
 * Route screen, started with the NaviLatLng extras "mStartLatlng" and "mEndLatlng": it shows the
 * route between the two points on the app's map.
 */
public class CustomNaviActivity extends BaseActivity {
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_navi);
        findViewById(R.id.back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.title)).setText("导航");
        mapView = (MapView) findViewById(R.id.mapview);
        // Forwarded before getMap() is used below, since the map view needs its own onCreate
        // first.
        mapView.onCreate(savedInstanceState);
        NaviLatLng start = getIntent().getParcelableExtra("mStartLatlng");
        NaviLatLng end = getIntent().getParcelableExtra("mEndLatlng");
        // If either extra is missing, only the empty map is shown and no route is asked for.
        if (start != null && end != null) {
            // No location option: the screen only shows the route, it does not follow the user.
            RouteMapController routeController = new RouteMapController(mapView.getMap(), null);
            // Each NaviLatLng is copied field by field into the map's LatLng type, latitude first.
            routeController.planWalkRoute(new LatLng(start.getLatitude(), start.getLongitude()),
                    new LatLng(end.getLatitude(), end.getLongitude()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
