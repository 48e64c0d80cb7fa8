/*
 * Robolectric tests for time-share orders, along with the station search and the helpers behind
 * them. call() turns a model request into a plain value: it hands in a Relay, waits until the
 * value arrives, and fails at once on any model error. Orders are reserved through StationModel
 * and TimeShareModel before their screen is opened. The screen's current step is the fragment in
 * flOrder, and the tests wait for it to change type as the car is checked, started, returned and
 * paid. After each car command, carAnswers draws the waiting dialog until it closes. The final
 * state is then read back from the server.
 */
package com.melveren.yongche.ui.timeshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melveren.yongche.Jobs;
import com.melveren.yongche.R;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.StationModel;
import com.melveren.yongche.model.TimeShareModel;
import com.melveren.yongche.model.cache.MyCache;
import com.melveren.yongche.model.request.StationsRequest;
import com.melveren.yongche.model.request.TimeShareOrderSnRequest;
import com.melveren.yongche.model.request.TimeShareStationCarsRequest;
import com.melveren.yongche.model.request.TimeShareSubscribeRequest;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.model.response.StationCars;
import com.melveren.yongche.model.response.TimeShareOrderInfo;
import com.melveren.yongche.model.BaseCallback;
import com.melveren.yongche.model.request.BeforeCheckRequest;
import com.melveren.yongche.ui.main.MainActivity;
import com.melveren.yongche.ui.order.OrderActivity;
import com.melveren.yongche.ui.timeshare.poi.TSPoiSearchActivity;
import com.melveren.yongche.webview.CommentWebviewActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A reserved order, opened from the user's 分时 orders, through its screen: photos of the car, start,
 *  return, pay from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class TimeShareOrderJobTest {

    @Test
    public void reservedOrderIsUsedReturnedAndPaid() {
        Jobs.phone();
        Jobs.signIn("13800001901", null);
        // The requests nest: the station list, then that station's cars, then the reservation.
        // call waits only on the reservation's callback.
        TimeShareOrderInfo reserved = call(callback -> {
            StationModel.getInstance().getList(rentType1(), new ModelCallBack<ArrayList<NetworkInfo>>() {
                @Override
                public void success(ArrayList<NetworkInfo> data) {
                    // the casual station, whose return may skip the photos
                    final NetworkInfo station = data.get(2);
                    stationCars(station.getLocation(), new Relay<StationCars>() {
                        @Override
                        public void success(StationCars at) {
                            TimeShareSubscribeRequest request = new TimeShareSubscribeRequest();
                            // The station's first free car is reserved, to be taken and returned
                            // at that same station.
                            request.setCarSn(at.getCars().get(0).getCarSn());
                            request.setTakeStationId(at.getId());
                            request.setReturnStationId(at.getId());
                            TimeShareModel.getInstance().subscribe(request, callback);
                        }
                    });
                }

                @Override
                public void error(int errCode, String errMsg) {
                }
            });
        });

        // the order is listed under 分时, the tab the user's orders open on, and a tap opens it
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) orders.findViewById(R.id.rvTimeShareOrders);
        // The orders list loads later. Its first row is the order just reserved.
        assertTrue(Jobs.until(() -> list.getChildCount() > 0));
        list.getChildAt(0).performClick();
        Intent start = Jobs.next(orders);
        assertEquals(reserved.getOrderSn(), start.getStringExtra(TimeShareOrderActivity.INTENT_ORDER_SN));
        final TimeShareOrderActivity screen = (TimeShareOrderActivity) Jobs.launch(start);
        // Holding the subscribe fragment in flOrder means the screen shows the order as reserved.
        assertTrue(Jobs.until(() -> step(screen) instanceof TimeShareSubscribeFragment));

        // photos of the car, uploaded through Qiniu, before it may be used
        step(screen).getView().findViewById(R.id.tvStartUseing).performClick();
        Intent photosIntent = Jobs.next(screen);
        Activity photos = Jobs.launch(photosIntent);
        for (int id : new int[]{R.id.ivLeft, R.id.ivRight, R.id.ivDeadAstern}) {
            final ImageView slot = (ImageView) photos.findViewById(id);
            // The slot's first drawable is kept so that its replacement can be detected by
            // identity.
            final Drawable placeholder = slot.getDrawable();
            // a tap before the upload token has come only asks for it; an uploaded photo replaces the placeholder
            assertTrue(Jobs.until(() -> {
                if (slot.getDrawable() == placeholder) slot.performClick();
                return slot.getDrawable() != placeholder;
            }));
        }
        photos.findViewById(R.id.tvSubmit).performClick();
        assertTrue(Jobs.until(photos::isFinishing));
        // The photo screen's result is passed back by hand so the order screen can send the start
        // command.
        shadowOf(screen).receiveResult(photosIntent, Activity.RESULT_OK, shadowOf(photos).getResultIntent());
        carAnswers();
        // The use-car fragment shows only once the car has answered the start.
        assertTrue(Jobs.until(() -> step(screen) instanceof TimeShareUseCarFragment));

        // returned at the casual station it was taken from, which offers to skip the return photos
        step(screen).getView().findViewById(R.id.tvReturnCar).performClick();
        Intent checkIntent = Jobs.next(screen);
        Activity check = Jobs.launch(checkIntent);
        // The skip button must be visible here, because the car is returned at a station that
        // allows skipping the return photos.
        assertEquals(View.VISIBLE, check.findViewById(R.id.btn_no_commit).getVisibility());
        check.findViewById(R.id.btn_no_commit).performClick();
        Jobs.run(100);
        // After a short run, the dialog raised by skipping is answered with its left button before
        // the result goes back.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLeft).performClick();
        shadowOf(screen).receiveResult(checkIntent, Activity.RESULT_OK, shadowOf(check).getResultIntent());
        carAnswers();
        assertTrue(Jobs.until(() -> step(screen) instanceof TimeSharePayInfoFragment));

        final TextView payButton = (TextView) step(screen).getView().findViewById(R.id.tvConfirmPay);
        final TextView due = (TextView) step(screen).getView().findViewById(R.id.tvPayMoney);
        // The amount due fills in later. Paying before that would skip the comparison below.
        assertTrue(Jobs.until(() -> due.getText().length() > 0));
        payButton.performClick();
        Intent complete = Jobs.next(screen);
        assertEquals(CommentWebviewActivity.class.getName(), complete.getComponent().getClassName());
        assertEquals(reserved.getOrderSn(), complete.getStringExtra("order_sn"));

        // The order is read back from the server, so the checks cover the paid state the server
        // holds, not the screen's.
        TimeShareOrderInfo paid = call(callback -> TimeShareModel.getInstance()
                .userOrderDetail(new TimeShareOrderSnRequest(reserved.getOrderSn()), callback));
        assertEquals("finished", paid.getOrderStatusCode());
        assertTrue(paid.getPayMoney() > 0);
        // The due text ends in "元". For example, "12.50元" becomes 12.50, which must match the
        // server's amount to within 0.001.
        assertEquals(Double.parseDouble(due.getText().toString().replace("元", "")), paid.getPayMoney(), 0.001);
    }

    /** A car that doesn't answer the start: the app offers to cancel the reservation, which frees the car. */
    @Test
    public void carNotAnsweringTheStartIsCancelledAndFreed() {
        Jobs.phone();
        Jobs.signIn("13800001902", null);
        // the first station's last car doesn't answer
        final StationCars at = call(callback -> StationModel.getInstance().getList(rentType1(), new Relay<ArrayList<NetworkInfo>>() {
            @Override
            public void success(ArrayList<NetworkInfo> data) {
                stationCars(data.get(0).getLocation(), callback);
            }
        }));
        // The car at the end of the station's list is the one reserved and later expected back.
        final String carSn = at.getCars().get(at.getCars().size() - 1).getCarSn();
        TimeShareOrderInfo reserved = call(callback -> {
            TimeShareSubscribeRequest request = new TimeShareSubscribeRequest();
            request.setCarSn(carSn);
            request.setTakeStationId(at.getId());
            request.setReturnStationId(at.getId());
            TimeShareModel.getInstance().subscribe(request, callback);
        });
        // The check photos are sent straight through the model. A success becomes true, and an
        // error goes to call's Relay, which fails the test.
        Boolean photos = call(callback -> {
            BeforeCheckRequest request = new BeforeCheckRequest();
            request.setOrderSn(reserved.getOrderSn());
            request.setLeftFront("left.jpg");
            request.setRightFront("right.jpg");
            request.setCenterBack("back.jpg");
            TimeShareModel.getInstance().doBeforeCheckUploadImg(request, new BaseCallback() {
                @Override
                public void success() {
                    callback.success(true);
                }

                @Override
                public void error(int code, String msg) {
                    callback.error(code, msg);
                }
            });
        });
        assertTrue(photos);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), TimeShareOrderActivity.class);
        open.putExtra(TimeShareOrderActivity.INTENT_ORDER_SN, reserved.getOrderSn());
        final TimeShareOrderActivity screen = (TimeShareOrderActivity) Jobs.launch(open);
        assertTrue(Jobs.until(() -> step(screen) instanceof TimeShareSubscribeFragment));
        step(screen).getView().findViewById(R.id.tvStartUseing).performClick();
        // message() reads the latest dialog's text each poll, so the wait ends once the no-answer
        // offer is showing.
        assertTrue(Jobs.until(() -> message().startsWith("可能因为网络等故障，车辆未响应")));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLeft).performClick();
        assertTrue(Jobs.until(() -> message().startsWith("本次预定已取消")));
        // The cancelled notice's right button leads to the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        assertEquals(MainActivity.class.getName(), Jobs.next(screen).getComponent().getClassName());

        TimeShareOrderInfo cancelled = call(callback -> TimeShareModel.getInstance()
                .userOrderDetail(new TimeShareOrderSnRequest(reserved.getOrderSn()), callback));
        assertEquals("cancel", cancelled.getOrderStatusCode());
        StationCars after = call(callback -> stationCars(at.getLocation(), callback));
        // Cancelling must put the same car back last in the station's free list.
        assertEquals(carSn, after.getCars().get(after.getCars().size() - 1).getCarSn());
    }

    /** The return-station search: opened without the take station it closes, and the search history stays;
     *  opened with it and closed, it leaves no marker thread behind. */
    @Test
    public void returnStationSearchClosesCleanly() {
        Jobs.backend();
        Jobs.phone();
        String history = "[{\"title\":\"人民广场\"}]";
        // The search history is seeded under the cache key, so the test can check it is left
        // unchanged.
        MyCache.getMyCache().putCache("SearchNetworkHistory", history);
        ActivityController<TSPoiSearchActivity> bare = Robolectric.buildActivity(TSPoiSearchActivity.class).setup();
        Jobs.run(2000);
        // Without a take station, the search closes itself within the run.
        assertTrue(bare.get().isFinishing());
        bare.pause().stop().destroy();
        assertEquals(history, MyCache.getMyCache().getCache("SearchNetworkHistory"));

        // The count taken before opening is the baseline the later checks compare with.
        final long threads = markerThreads();
        NetworkInfo take = call(callback -> StationModel.getInstance().getList(rentType1(), new Relay<ArrayList<NetworkInfo>>() {
            @Override
            public void success(ArrayList<NetworkInfo> data) {
                callback.success(data.get(0));
            }
        }));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TSPoiSearchActivity.class)
                .putExtra(TSPoiSearchActivity.INTENT_TAKE_STATION, (Parcelable) take).putExtra(TSPoiSearchActivity.INTENT_CAR_SN, "TS101");
        ActivityController<TSPoiSearchActivity> search = Robolectric.buildActivity(TSPoiSearchActivity.class, open).setup();
        // Opening with a take station starts exactly one more live thread named "addMarker".
        assertEquals(threads + 1, markerThreads());
        search.pause().stop().destroy();
        // After destroy, the thread count must fall back to the baseline.
        assertTrue(Jobs.until(() -> markerThreads() == threads));
    }

    private static long markerThreads() {
        // Threads are found by name among all live threads in the runtime, and only those still
        // alive are counted.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("addMarker") && t.isAlive()).count();
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog, or one that is hidden, the message is "" rather than null, so callers
        // can call startsWith freely.
        TextView message = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.tvMessage);
        return message == null ? "" : message.getText().toString();
    }

    /** The free cars of the time-share station at the location (longitude, latitude). */
    private static void stationCars(double[] location, ModelCallBack<StationCars> callback) {
        TimeShareStationCarsRequest cars = new TimeShareStationCarsRequest();
        // Index 0 of the location holds the longitude and index 1 the latitude.
        cars.setStationLatitude(location[1]);
        cars.setStationLongitude(location[0]);
        TimeShareModel.getInstance().stationCars(cars, callback);
    }

    private static StationsRequest rentType1() {
        StationsRequest stations = new StationsRequest();
        stations.setRentType(1);
        return stations;
    }

    /** Draws the car command's dialog, which its own drawing closes after the car has answered. */
    private static void carAnswers() {
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final View whirl = dialog.findViewById(R.id.whirlLoadingView);
        // A 400 by 400 bitmap gives the view somewhere real to draw on each poll.
        final Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        assertTrue(Jobs.until(() -> {
            whirl.draw(canvas);
            // The view is drawn again on every poll, until the dialog is no longer showing.
            return !dialog.isShowing();
        }));
    }

    private static Fragment step(TimeShareOrderActivity screen) {
        // The order screen shows its current step as the fragment in flOrder, so the fragment's
        // type tells which step the order is at.
        return screen.getSupportFragmentManager().findFragmentById(R.id.flOrder);
    }

    /** What the model hands the callback, waited for. */
    private static <T> T call(java.util.function.Consumer<ModelCallBack<T>> request) {
        // The list is empty until the callback runs. Its first element is the result, and later
        // ones are ignored.
        final ArrayList<T> result = new ArrayList<>();
        request.accept(new Relay<T>() {
            @Override
            public void success(T data) {
                result.add(data);
            }
        });
        assertTrue(Jobs.until(() -> !result.isEmpty()));
        return result.get(0);
    }

    private abstract static class Relay<T> implements ModelCallBack<T> {
        @Override
        public void error(int errCode, String errMsg) {
            // Any model error fails the test at once with its code and message, instead of leaving
            // the wait to run out.
            throw new AssertionError(errCode + " " + errMsg);
        }
    }
}
