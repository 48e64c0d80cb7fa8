/*
 * Builds a bare MapView and MapHelper, centres the camera at zoom 10 and gives the helper three
 * stations on one latitude in two districts. It then taps where the first district's marker should
 * be. The main looper is idled after the camera move and after the tap, so the map's queued work
 * runs before the camera is read.
 */
package com.melveren.yongche.ui.main.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.melveren.yongche.R;
import com.melveren.yongche.map.cluster.ClusterItem;
import com.melveren.yongche.model.response.PileCoord;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The charging map's clusters: at district zoom one marker per district, which opens onto its stations. */
@RunWith(RobolectricTestRunner.class)
public class MapHelperTest {
    private static final double LAT = 31.2304, LNG = 121.4737;

    /**
     * Every station shares LAT, so only longitude and district vary, and a district's mean is a
     * plain average of longitudes.
     */
    private static PileCoord station(double lng, String district) {
        PileCoord s = new PileCoord();
        s.setLat(String.valueOf(LAT));
        s.setLng(String.valueOf(lng));
        s.setDistrict(district);
        return s;
    }

    @Test
    public void districtMarkerSitsAtItsStationsMeanAndATapFramesThem() {
        Application app = RuntimeEnvironment.getApplication();
        MapView view = new MapView(app, null);
        AMap map = view.getMap();
        MapHelper helper = new MapHelper(app, map);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(LAT, LNG), 10));
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<ClusterItem> stations = new ArrayList<>();
        // The first district's two stations sit 0.12 and 0.04 degrees west of the centre, so their
        // mean is (−0.12 − 0.04) / 2 = −0.08, the point tapped below; the third station, alone in
        // its district, sits to the east.
        stations.add(station(LNG - 0.12, "黄浦区"));
        stations.add(station(LNG - 0.04, "黄浦区"));
        stations.add(station(LNG + 0.12, "浦东新区"));
        helper.setStations(stations, R.id.chongdian);

        Point mean = map.getProjection().toScreenLocation(new LatLng(LAT, LNG - 0.08));
        // An ACTION_UP event at the mean's screen point serves as the tap on the district marker.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, mean.x, mean.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        CameraPosition camera = map.getCameraPosition();
        // The camera must move to the district's mean longitude to within 1e-6 and zoom past
        // DISTRICT_ZOOM, showing that the tap framed the district's stations.
        assertEquals(LNG - 0.08, camera.target.longitude, 1e-6);
        assertTrue(camera.zoom > MapHelper.DISTRICT_ZOOM);
    }
}
