/*
 * Robolectric tests for the main map screen and the charging-station data behind it. Station lists
 * and details are fetched through ChargingPileModel's callbacks and collected into lists that
 * Jobs.until waits to fill. Map positions come from the map's own projection. The filter test
 * counts the icons the map draws by recording every drawBitmap call on a canvas, then compares
 * each on-screen station against the chosen operator's set. The parcel test writes a station
 * detail and reads it back through its CREATOR.
 */
package com.melveren.yongche.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Parcel;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.melveren.yongche.Jobs;
import com.melveren.yongche.R;
import com.melveren.yongche.map.navigation.NavigationHelper;
import com.melveren.yongche.model.ChargingPileModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.request.ChargingStationsRequest;
import com.melveren.yongche.model.response.ChargingStations;
import com.melveren.yongche.model.response.PileCoord;
import com.melveren.yongche.model.response.PileStationInfo;
import com.melveren.yongche.ui.charging.ChargeStationPictureActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The charging stations near the phone are on the map, the filter keeps one operator's, and a tap opens a
 *  station's card, which navigates there by the phone's map app and whose photo opens its pictures. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tappingAStationOnTheMapOpensItsCard() {
        Jobs.backend();
        Jobs.phone();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The map is given three seconds to load and to place the stations before one of them is
        // looked up.
        Jobs.run(3000);
        // With a null operator id the list covers all operators, and its first station is the one
        // tapped on the map.
        PileCoord station = stations(null).get(0);

        MapView map = (MapView) main.findViewById(R.id.map);
        // Converting the station to screen pixels lets the tap land on its icon, wherever the
        // camera sits.
        Point at = point(map, station);
        Jobs.tap(map, at.x, at.y);
        // The card fragment is added some time after the tap. Its absence is caught by
        // assertNotNull rather than by the wait.
        Jobs.until(() -> main.getSupportFragmentManager().findFragmentByTag("ChargeStationFragment") != null);
        Fragment card = main.getSupportFragmentManager().findFragmentByTag("ChargeStationFragment");
        assertNotNull(card);
        // A short run lets the card fill in its name and prices before they are read.
        Jobs.run(100);
        assertEquals(station.getStationTypeName(),
                ((TextView) card.getView().findViewById(R.id.tvStationName)).getText().toString());
        // the price a charge costs there, per kWh
        assertEquals("00:00-24:00 电费1.00元/度 服务费 0.80元/度", ((TextView) card.getView().findViewById(R.id.tvPrice)).getText().toString());

        // navigation there by the Baidu map app, which the phone has
        PackageInfo baidu = new PackageInfo();
        // With this package registered in the shadow package manager, the navigation dialog's
        // Baidu option leads to a map intent.
        baidu.packageName = NavigationHelper.BAIDU_PACKAGE;
        shadowOf(main.getPackageManager()).installPackage(baidu);
        card.getView().findViewById(R.id.nav_tag).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_baidu).performClick();
        // The intent started is a directions link in the Baidu map app's scheme.
        assertTrue(Jobs.next(main).getDataString().startsWith("baidumap://map/direction"));

        card.getView().findViewById(R.id.ivImage).performClick();
        Intent pictures = Jobs.next(main);
        assertEquals(ChargeStationPictureActivity.class.getName(), pictures.getComponent().getClassName());
        // The photo must hand over at least two picture URLs to the picture screen.
        assertTrue(pictures.getStringArrayListExtra(ChargeStationPictureActivity.INTENT_PICTURE_LIST).size() >= 2);
        Activity gallery = Jobs.launch(pictures);
        // The picture screen must stay open with this list, and only its back button closes it.
        assertFalse(gallery.isFinishing());
        gallery.findViewById(R.id.iv_back).performClick();
        assertTrue(Jobs.until(gallery::isFinishing));
    }

    @Test
    public void theFilterLeavesOnlyTheChosenOperatorsStationsOnTheMap() {
        Jobs.phone();
        Jobs.signIn("13800001701", null);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final MapView map = (MapView) main.findViewById(R.id.map);
        // The chosen operator's stations must be a non-empty proper subset of all of them.
        // Otherwise drawing every icon, or none, could not be told apart from a working filter.
        final List<PileCoord> all = stations(null), chosen = stations("2");
        assertTrue(chosen.size() > 0 && chosen.size() < all.size());

        // A one-element array lets the lambda hand the dialog out, since a captured local must be
        // effectively final.
        final BottomSheetDialog[] sheet = new BottomSheetDialog[1];
        assertTrue(Jobs.until(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            // Until a bottom sheet is showing, each poll taps the filter button again and reports
            // false, so the wait keeps going.
            if (!(latest instanceof BottomSheetDialog) || !latest.isShowing()) {
                main.findViewById(R.id.iv_filter).performClick();
                return false;
            }
            sheet[0] = (BottomSheetDialog) latest;
            // The sheet counts as ready only once its operator list shows more than one row.
            return ((RecyclerView) latest.findViewById(R.id.rv_service)).getChildCount() > 1;
        }));
        RecyclerView operators = (RecyclerView) sheet[0].findViewById(R.id.rv_service);
        for (int i = 0; i < operators.getChildCount(); i++) {
            View item = operators.getChildAt(i);
            // Only the row with this text is tapped. The map check that follows expects exactly
            // operator "2"'s stations.
            if (((TextView) item.findViewById(R.id.tv_service_item)).getText().toString().equals("星光充电")) {
                item.performClick();
            }
        }
        sheet[0].findViewById(R.id.tv_confirm).performClick();

        // The map redraws after the filter is confirmed, so the test waits for it to show only the
        // chosen stations.
        assertTrue(Jobs.until(() -> onlyShown(map, chosen, all)));
        Jobs.run(4000); // the phone's next fixes leave the result
        // Checked again after the run, so that a later location update must not bring back the
        // stations that were filtered out.
        assertTrue(onlyShown(map, chosen, all));
    }

    /** A station's detail, passed on in a parcel, keeps its place, prices and distance. */
    @Test
    public void stationDetailKeepsItsPlaceAndPricesInAParcel() {
        Jobs.backend();
        Jobs.phone();
        PileCoord station = stations(null).get(0);
        final List<PileStationInfo> detail = new ArrayList<>();
        ChargingPileModel.getInstance().stationDetail(station.getStationId(), Jobs.LNG, Jobs.LAT, new ModelCallBack<PileStationInfo>() {
            @Override
            public void success(PileStationInfo data) {
                detail.add(data);
            }

            @Override
            public void error(int errCode, String errMsg) {
            }
        });
        // The detail comes back through the callback, and an error leaves the list empty, so the
        // wait fails.
        assertTrue(Jobs.until(() -> !detail.isEmpty()));
        Parcel parcel = Parcel.obtain();
        detail.get(0).writeToParcel(parcel, 0);
        // Writing leaves the parcel at its end, so it is rewound to 0 before createFromParcel
        // reads it back.
        parcel.setDataPosition(0);
        PileStationInfo passed = PileStationInfo.CREATOR.createFromParcel(parcel);
        assertEquals(station.getStationId(), passed.getStationId());
        assertEquals(station.getLat(), passed.getLat());
        assertEquals(station.getLng(), passed.getLng());
        assertEquals(detail.get(0).getDistance(), passed.getDistance());
        // A delta of 0 requires the price to come back exactly as written.
        assertEquals(detail.get(0).getPrices().get(0).getElecPrice(), passed.getPrices().get(0).getElecPrice(), 0);
        assertEquals(detail.get(0).getPrices().get(0).getEndTime(), passed.getPrices().get(0).getEndTime());
    }

    /** The stations the stand-in lists for the operator (null: all). */
    private static List<PileCoord> stations(String operatorId) {
        // The callback fills this list. Only the wait on it tells success from an error, because
        // the error callback does nothing.
        final List<PileCoord> stations = new ArrayList<>();
        ChargingStationsRequest request = new ChargingStationsRequest();
        request.setOperatorId(operatorId);
        ChargingPileModel.getInstance().chargingStations(request, new ModelCallBack<ChargingStations>() {
            @Override
            public void success(ChargingStations data) {
                stations.addAll(data.getStations());
            }

            @Override
            public void error(int errCode, String errMsg) {
            }
        });
        assertTrue(Jobs.until(() -> !stations.isEmpty()));
        return stations;
    }

    private static Point point(MapView map, PileCoord station) {
        // Station coordinates are strings, so they are parsed before being projected to pixels.
        return map.getMap().getProjection().toScreenLocation(
                new LatLng(Double.parseDouble(station.getLat()), Double.parseDouble(station.getLng())));
    }

    /** Whether the map draws an icon on each chosen station in view and on no other, with some of each in view. */
    private static boolean onlyShown(MapView map, List<PileCoord> chosen, List<PileCoord> all) {
        final List<RectF> icons = new ArrayList<>();
        // Only the drawBitmap overload with left and top positions is recorded. Each call becomes
        // the rectangle that bitmap covers.
        map.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                icons.add(new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight()));
            }
        });
        int chosenOnScreen = 0, othersOnScreen = 0;
        for (PileCoord station : all) {
            Point at = point(map, station);
            // Stations projected outside the map view are skipped, since they can have no visible
            // icon.
            if (at.x < 0 || at.y < 0 || at.x > map.getWidth() || at.y > map.getHeight()) continue;
            boolean shown = false;
            for (RectF icon : icons) shown |= icon.contains(at.x, at.y);
            boolean wanted = false;
            // A station counts as chosen when any chosen station shares its cluster id, so
            // matching is by cluster, not by station id.
            for (PileCoord c : chosen) wanted |= c.getClusterId() == station.getClusterId();
            // One chosen station without an icon, or one other station with an icon, fails the
            // whole check.
            if (shown != wanted) return false;
            if (wanted) chosenOnScreen++;
            else othersOnScreen++;
        }
        // Both counts must be positive. For example, 3 chosen and 0 others on screen returns
        // false, because the view cannot show that the others are hidden.
        return chosenOnScreen > 0 && othersOnScreen > 0;
    }
}
