/*
 * Makes the signed-in user a company user in CompanyUserActivity, then works the company-car tab
 * of MainActivity. The first company car is fetched from CarModel, and its map marker is tapped
 * until its card opens. The reservation is confirmed, the car is rented, and the rent card's door
 * button is tapped. Cards are found by type among the fragments that have a view. shownWhole
 * checks that each of the rent card's buttons is fully on screen and clear of the two map buttons.
 */
package com.melveren.yongche.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.melveren.yongche.CompanyUserActivity;
import com.melveren.yongche.Jobs;
import com.melveren.yongche.R;
import com.melveren.yongche.model.CarModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.response.CarInfo;
import com.melveren.yongche.model.response.ResponseCarList;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A company's user taps a company car on the 大客户 tab, reserves it, rents it and opens its door. */
@RunWith(RobolectricTestRunner.class)
public class BigCustomerJobTest {

    @Test
    public void carReserveRentAndOpenTheDoor() {
        Jobs.phone();
        Jobs.signIn("13800002201", null);
        CompanyUserActivity company = (CompanyUserActivity) Jobs.launch(new Intent(RuntimeEnvironment.getApplication(), CompanyUserActivity.class));
        ((EditText) company.findViewById(R.id.text)).setText("星光科技");
        company.findViewById(R.id.shenqing).performClick();
        final TextView applied = (TextView) company.findViewById(R.id.info);
        // The application goes through the shenqing button, and the info text must come to name
        // the company.
        assertTrue(Jobs.until(() -> applied.getText().toString().contains("星光科技")));

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds are run after setup before the tab is tapped.
        Jobs.run(2000);
        main.findViewById(R.id.dakehu).performClick();
        // The car is fetched straight from CarModel, so its plate and position are known before
        // the map is tapped.
        CarInfo car = firstCar();
        BigCustomerCarInfoFragment carCard = tapCar(main, car);
        assertEquals(car.getCarNumber(), ((TextView) carCard.getView().findViewById(R.id.name)).getText().toString());
        carCard.getView().findViewById(R.id.quxiao).performClick();
        Jobs.run(100);
        // The quxiao button asks for confirmation in a dialog; after a short run its right button
        // confirms, and the subscribe card must then show.
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        assertTrue(Jobs.until(() -> card(main, BigCustomerSubscribeFragment.class) != null));

        // The car is tapped again for a fresh card. The iv_use_car button opens a dialog, and
        // typing the code into its edit field is the only step before the rent card must appear.
        tapCar(main, car).getView().findViewById(R.id.iv_use_car).performClick();
        Jobs.run(100);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText("123456");
        assertTrue(Jobs.until(() -> card(main, BigCustomerRentcarFragment.class) != null));
        BigCustomerRentcarFragment inUse = card(main, BigCustomerRentcarFragment.class);
        assertEquals(car.getCarNumber(), ((TextView) inUse.getView().findViewById(R.id.name_left)).getText().toString());
        // the card shows whole, its buttons clear of 客服/定位
        for (int id : new int[]{R.id.ll_search_car, R.id.ll_open_door, R.id.ll_lock_door, R.id.iv_give_back_car}) {
            // Each button must be fully visible and off the two map buttons, or a tap at its
            // screen position could miss it or land on a map button.
            assertTrue(shownWhole(main, inUse.getView().findViewById(id)));
        }
        Jobs.tap(inUse.getView().findViewById(R.id.ll_open_door));
        assertTrue(Jobs.until(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Whether nothing of the view is cut off or lies under 客服/定位. */
    private static boolean shownWhole(MainActivity main, View view) {
        Rect shown = new Rect();
        // A clipped view gives a visible rect smaller than its size, and a fully hidden one gives
        // false; either case fails. For a 200×80 view clipped to 200×50 the heights differ, so the
        // view is not whole.
        if (!view.getGlobalVisibleRect(shown) || shown.width() != view.getWidth() || shown.height() != view.getHeight()) return false;
        for (int id : new int[]{R.id.person, R.id.frame_dingwei}) {
            Rect button = new Rect();
            // A map button counts only if it is visible itself. Edges that merely touch do not
            // count as overlap, since Rect.intersects needs a shared area.
            if (main.findViewById(id).getGlobalVisibleRect(button) && Rect.intersects(shown, button)) return false;
        }
        return true;
    }

    /** Taps the car's marker on the map; the car's card it opens in the bottom sheet. */
    private static BigCustomerCarInfoFragment tapCar(MainActivity main, CarInfo car) {
        MapView map = (MapView) main.findViewById(R.id.map);
        // The marker may not be drawn yet, so the tap is retried. Each round projects the car's
        // position to the screen, taps there, runs 100 ms and looks for the card.
        assertTrue(Jobs.until(() -> {
            Point at = map.getMap().getProjection().toScreenLocation(new LatLng(car.getLatitude(), car.getLongitude()));
            Jobs.tap(map, at.x, at.y);
            Jobs.run(100);
            return card(main, BigCustomerCarInfoFragment.class) != null;
        }));
        return card(main, BigCustomerCarInfoFragment.class);
    }

    private static <T extends Fragment> T card(MainActivity main, Class<T> type) {
        // A fragment without a view is skipped, so callers get null until the card is actually
        // shown and keep waiting.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    private static CarInfo firstCar() {
        final List<CarInfo> cars = new ArrayList<>();
        // The callback adds to a final list and errors are ignored, so a failing fetch shows up
        // only as the wait below failing.
        CarModel.getInstance().getBigCustomerCarList(new ModelCallBack<ResponseCarList>() {
            @Override
            public void success(ResponseCarList list) {
                cars.addAll(list.list);
            }

            @Override
            public void error(int errCode, String errMsg) {
            }
        });
        assertTrue(Jobs.until(() -> !cars.isEmpty()));
        // The first car of the list is used, so the list's order decides which car the test
        // drives.
        return cars.get(0);
    }
}
