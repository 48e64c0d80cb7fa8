package com.melveren.yongche.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.melveren.yongche.Jobs;
import com.melveren.yongche.R;
import com.melveren.yongche.model.ChargingPileModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.request.ChargingStationsRequest;
import com.melveren.yongche.model.response.ChargingStations;
import com.melveren.yongche.model.response.PileCoord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the charging stations near the phone are on the map, and a tap opens a station's card. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tappingAStationOnTheMapOpensItsCard() {
        Jobs.backend();
        Jobs.phone();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Jobs.run(3000);
        final List<PileCoord> stations = new ArrayList<>();
        ChargingPileModel.getInstance().chargingStations(new ChargingStationsRequest(), new ModelCallBack<ChargingStations>() {
            @Override
            public void success(ChargingStations data) {
                stations.addAll(data.getStations());
            }

            @Override
            public void error(int errCode, String errMsg) {
            }
        });
        assertTrue(Jobs.until(() -> !stations.isEmpty()));
        PileCoord station = stations.get(0);

        MapView map = (MapView) main.findViewById(R.id.map);
        Point at = map.getMap().getProjection().toScreenLocation(
                new LatLng(Double.parseDouble(station.getLat()), Double.parseDouble(station.getLng())));
        map.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y, 0));
        Jobs.until(() -> main.getSupportFragmentManager().findFragmentByTag("ChargeStationFragment") != null);
        Fragment card = main.getSupportFragmentManager().findFragmentByTag("ChargeStationFragment");
        assertNotNull(card);
        Jobs.run(100);
        assertEquals(station.getStationTypeName(),
                ((TextView) card.getView().findViewById(R.id.tvStationName)).getText().toString());
    }
}
