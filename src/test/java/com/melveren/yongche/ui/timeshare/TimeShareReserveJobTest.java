/*
 * Drives a time-share reservation through the UI from start to finish. It signs in, opens the main
 * screen and fetches the time-share stations directly from StationModel. It then taps three
 * station markers through tap and reserves the car on the last card. Finally it reads the new
 * order back from TimeShareModel and checks its status, plate and take station. Each tap waits for
 * a settled card, so every later step reads the card of the station it expects.
 */
package com.melveren.yongche.ui.timeshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.melveren.yongche.Jobs;
import com.melveren.yongche.R;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.StationModel;
import com.melveren.yongche.model.TimeShareModel;
import com.melveren.yongche.model.request.StationsRequest;
import com.melveren.yongche.model.request.TimeShareOrderSnRequest;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.model.response.TimeShareOrderInfo;
import com.melveren.yongche.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** On the 分时 tab a tapped station's card pages through its cars, or the nearest station's when it has none,
 *  and 预定车辆 reserves the car on the page. */
@RunWith(RobolectricTestRunner.class)
public class TimeShareReserveJobTest {

    @Test
    public void reservingTheCarOnTheCardGivesAReservedOrderForIt() {
        Jobs.phone();
        Jobs.signIn("13800001801", null);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Jobs.run(3000);
        main.findViewById(R.id.fenshi).performClick();
        final List<NetworkInfo> stations = new ArrayList<>();
        StationsRequest request = new StationsRequest();
        // Rent type 1 is the only one the backend's station list answers. With no operationCityId
        // set, every station is listed in creation order, which the indices below rely on: station
        // 0 has five cars, station 1 none, and station 2 two at a casual station.
        request.setRentType(1);
        StationModel.getInstance().getList(request, new ModelCallBack<ArrayList<NetworkInfo>>() {
            @Override
            public void success(ArrayList<NetworkInfo> data) {
                stations.addAll(data);
            }

            @Override
            public void error(int errCode, String errMsg) {
            }
        });
        // The callback fills the list asynchronously and ignores errors, so a failed fetch shows
        // up only as this wait failing.
        assertTrue(Jobs.until(() -> !stations.isEmpty()));

        // a station without cars gives way to the one with cars nearest it
        tap(main, stations.get(1), stations.get(2));
        // a second station's card pages through its own cars, not the first one's
        tap(main, stations.get(0), stations.get(0));
        // Station 2 is tapped last so that the open card is its own. Its cars have charge 74 and
        // 55, above the 30 or less at which the backend refuses a reservation.
        tap(main, stations.get(2), stations.get(2));
        final Fragment card = main.getSupportFragmentManager().findFragmentByTag("StationCardFragment");
        assertEquals(stations.get(2).getName(), ((TextView) card.getView().findViewById(R.id.tvTakeStation)).getText().toString());
        ViewPager cars = (ViewPager) card.getView().findViewById(R.id.viewpager);
        String plate = ((TextView) cars.getChildAt(0).findViewById(R.id.tvCarNumber)).getText().toString();

        // The backend's preview refuses a request without a return station. When the return
        // station is the take station, extraFee is not added to the order total.
        Jobs.tap(card.getView().findViewById(R.id.sameWithTake));
        Jobs.run(100);
        Jobs.tap(card.getView().findViewById(R.id.tvSubscribe));
        assertTrue(Jobs.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The orderSn extra is the key used below, and the backend finds the order only for the
        // same signed-in user.
        Intent order = Jobs.next(main);
        assertEquals(TimeShareOrderActivity.class.getName(), order.getComponent().getClassName());

        final TimeShareOrderInfo[] info = new TimeShareOrderInfo[1];
        TimeShareModel.getInstance().userOrderDetail(new TimeShareOrderSnRequest(order.getStringExtra("orderSn")),
                new ModelCallBack<TimeShareOrderInfo>() {
                    @Override
                    public void success(TimeShareOrderInfo data) {
                        info[0] = data;
                    }

                    @Override
                    public void error(int errCode, String errMsg) {
                    }
                });
        assertTrue(Jobs.until(() -> info[0] != null));
        // The order stays subscribed until it is started. The backend cancels a reservation older
        // than fifteen minutes on the next order request, so this check must run well inside that
        // window.
        assertEquals("subscribed", info[0].getOrderStatusCode());
        assertEquals(plate, info[0].getCarNumber());
        assertEquals(stations.get(2).getId(), info[0].getTakeStation().getId());
    }

    /** Taps the station's marker as a finger does, at the camera's point a third down the screen, above the card,
     *  and waits for the card of the station shown to show a car. */
    private static void tap(final MainActivity main, NetworkInfo station, NetworkInfo shown) {
        MapView map = (MapView) main.findViewById(R.id.map);
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(station.getClusterLatLng(), 15));
        Jobs.run(500);
        Point at = map.getMap().getProjection().toScreenLocation(station.getClusterLatLng());
        Jobs.tap(map, at.x, at.y);
        assertTrue(Jobs.until(() -> {
            Fragment card = main.getSupportFragmentManager().findFragmentByTag("StationCardFragment");
            // Requiring both car pages and the expected name keeps a card left over from the
            // previous tap from passing the wait.
            return card != null && card.getView() != null && ((ViewPager) card.getView().findViewById(R.id.viewpager)).getChildCount() > 0
                    && ((TextView) card.getView().findViewById(R.id.tvTakeStation)).getText().toString().equals(shown.getName());
        }));
    }
}
