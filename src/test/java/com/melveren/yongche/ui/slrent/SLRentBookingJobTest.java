/*
 * Books a rent from the rent card on MainActivity's 长时 tab and checks a second case where a
 * long-rent period survives leaving the return date unpicked. The booking covers picking a station
 * on a map screen, the dates, the model, a coupon, submission and payment from the wallet. The
 * card starts the map and coupon screens for a result; answer waits until such a screen finishes
 * and passes its result back to MainActivity with receiveResult, standing in for the system.
 * Prices are checked as card text: 36 before the coupon and 31 after it. rentTab prepares the
 * phone, the sign-in and the home screen for both tests.
 */
package com.melveren.yongche.ui.slrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.melveren.yongche.Jobs;
import com.melveren.yongche.R;
import com.melveren.yongche.ui.slrent.longrent.adapter.LongSelectCarGenreAdapter;
import com.melveren.yongche.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** On the 长时 tab a short rent is booked (stations, dates, model, coupon), priced and paid from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class SLRentBookingJobTest {

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** The screen the card starts for a result, run until it answers; its answer handed back to the card. */
    private static Activity answer(MainActivity main, Intent started, Activity screen) {
        // The result code and intent are read only once the screen is finishing, when they are
        // expected to have been set.
        assertTrue(Jobs.until(screen::isFinishing));
        // receiveResult matches the given intent to the request that started it, so the intent the
        // card started must be passed back as is.
        shadowOf(main).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The card is given time to handle the result before the caller reads its text.
        Jobs.run(100);
        return screen;
    }

    /** The home screen, the phone signed in, on its 长时 tab once the rent card is there. */
    private static MainActivity rentTab(String phone) {
        Jobs.phone();
        Jobs.signIn(phone, null);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen is given time to finish its start-up work before the tab is clicked.
        Jobs.run(1000);
        main.findViewById(R.id.changshi).performClick();
        // The rent fragment is added after the click, not at once, so it is awaited by its tag.
        assertTrue(Jobs.until(() -> main.getSupportFragmentManager().findFragmentByTag(SLRentFragment.TAG) != null));
        return main;
    }

    @Test
    public void shortRentBookedAndPaidFromTheWallet() {
        final MainActivity main = rentTab("13800002001");
        final View card = main.getSupportFragmentManager().findFragmentByTag(SLRentFragment.TAG).getView();
        // The default take station comes from the backend and must have loaded before the map
        // choice replaces it.
        assertTrue(Jobs.until(() -> text(card, R.id.tvTakeStation).equals("取车：人民广场租车点")));
        assertTrue(text(card, R.id.tvAd).startsWith("长租30天起"));

        // the take station is chosen on the station map: the station of the train station
        card.findViewById(R.id.tvTakeStation).performClick();
        Intent search = Jobs.next(main);
        final Activity poi = Jobs.launch(search);
        final MapView map = (MapView) poi.findViewById(R.id.mapview);
        final Fragment station = ((FragmentActivity) poi).getSupportFragmentManager().findFragmentByTag("TSPoiStationFragment");
        // The tap is repeated inside the wait because the map may not yet be laid out or show its
        // stations; each round projects the station's coordinates, offset from Jobs.LAT and
        // Jobs.LNG, to screen pixels and taps there.
        assertTrue(Jobs.until(() -> {
            Point at = map.getMap().getProjection().toScreenLocation(new LatLng(Jobs.LAT - 0.008, Jobs.LNG + 0.006));
            Jobs.tap(map, at.x, at.y);
            Jobs.run(300);
            // A round succeeds only when the station fragment is shown and names the expected
            // station, not just after any tap.
            return !station.isHidden() && text(station.getView(), R.id.tv_coord_name).equals("火车站租车点");
        }));
        station.getView().findViewById(R.id.tv_set_give_car_network).performClick();
        answer(main, search, poi);
        assertEquals("取车：火车站租车点", text(card, R.id.tvTakeStation));

        // returned two days after the take time
        card.findViewById(R.id.tvReturnDate).performClick();
        DatePicker picker = (DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datepicker);
        // The date chosen is one day after the date the picker opens on.
        picker.updateDate(picker.getYear(), picker.getMonth(), picker.getDayOfMonth() + 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();

        // the station has 经济型 and 舒适型 cars; 商务型 is listed after the tip, not to be chosen
        final RecyclerView models = (RecyclerView) card.findViewById(R.id.rvCarGenre);
        // Four items are two choosable models, the tip and 商务型; position 2 must be the tip row,
        // which has its own view type 2.
        assertTrue(Jobs.until(() -> models.getAdapter() != null && models.getAdapter().getItemCount() == 4));
        assertEquals(2, models.getAdapter().getItemViewType(2));
        // the card stays below the search and filter bar, scrolling inside
        int[] cardAt = new int[2];
        card.getLocationInWindow(cardAt);
        // The top of the card in window coordinates must be no higher than the bottom of the
        // action bar.
        assertTrue(cardAt[1] >= main.findViewById(R.id.action_bar).getBottom());
        // Row 0 is the first choosable model.
        models.getChildAt(0).performClick();
        card.findViewById(R.id.tvConfirm).performClick();
        // 36 is the quote before any coupon.
        assertTrue(Jobs.until(() -> text(card, R.id.tvNeedPay).equals("需支付 ¥36")));

        // the user's rent coupon takes 5 yuan off
        assertTrue(Jobs.until(() -> text(card, R.id.tvCoupon).equals("优惠券：1张可用")));
        card.findViewById(R.id.tvCoupon).performClick();
        Intent pick = Jobs.next(main);
        Activity coupons = Jobs.launch(pick);
        final RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recycler);
        // Exactly one row is shown: the rent coupon this user holds.
        assertTrue(Jobs.until(() -> list.getChildCount() == 1));
        list.getChildAt(0).performClick();
        answer(main, pick, coupons);
        // 36 minus the coupon's 5 gives 31.
        assertTrue(Jobs.until(() -> text(card, R.id.tvNeedPay).equals("需支付 ¥31")));

        card.findViewById(R.id.tvSubmit).performClick();
        // Submitting turns the quote into an order whose amount due is the discounted 31.
        assertTrue(Jobs.until(() -> text(card, R.id.tvPayMoney).equals("待支付 ¥31")));
        card.findViewById(R.id.tvPay).performClick();
        // Once payment succeeds, the card shows the current order, whose number starts with SR.
        assertTrue(Jobs.until(() -> card.findViewById(R.id.llCurrentOrder).getVisibility() == View.VISIBLE));
        assertTrue(text(card, R.id.tvCurrentOrder).startsWith("当前订单：SR"));
        assertTrue(Jobs.until(() -> text(card, R.id.tvMateriel).equals("随车物品：充电线、三角警示牌")));
    }

    /** A long-rent period stays chosen when the return date is not picked, so its models can still be chosen. */
    @Test
    public void longRentKeptWhenTheReturnDateIsLeft() {
        final View card = rentTab("13800002002").getSupportFragmentManager().findFragmentByTag(SLRentFragment.TAG).getView();
        final ViewGroup periods = (ViewGroup) card.findViewById(R.id.llRentPeriod);
        final RecyclerView models = (RecyclerView) card.findViewById(R.id.rvCarGenre);
        // the first period chosen, again while the form's first answers still reset it or list short-rent models
        assertTrue(Jobs.until(() -> {
            // In each round the first period is clicked again if it is not selected, or if
            // short-rent model rows are still showing, because early asynchronous answers can undo
            // the choice; the wait ends only when long-rent rows are shown.
            boolean longList = models.getAdapter() instanceof LongSelectCarGenreAdapter;
            if (periods.getChildCount() > 0 && (!periods.getChildAt(0).isSelected() || !longList && models.getChildCount() > 0)) {
                periods.getChildAt(0).performClick();
            }
            return longList && models.getChildCount() > 0;
        }));

        card.findViewById(R.id.tvReturnDate).performClick();
        // left closes the date dialog without picking a date, and the model rows must still
        // respond afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.left).performClick();
        models.getChildAt(0).performClick();
        assertTrue(text(card, R.id.tvCarGenre).startsWith("已选车型："));
    }
}
