/*
 * Robolectric tests for long-rent orders, from booking to the orders list. booked() creates and
 * pays an order through SLRentModel, and open() shows it on SLRentOrderActivity and waits for its
 * reserved state. From there each test taps buttons and waits on the status texts. photos() takes
 * the car's photos one slot at a time, waiting for the tip after each, and then submits them.
 * Results from the Bluetooth prompt and the cancel-reason screen are passed back to the order
 * screen by hand. The orders list is then checked for both orders and for the tap that opens one.
 */
package com.melveren.yongche.ui.slrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melveren.yongche.Jobs;
import com.melveren.yongche.R;
import com.melveren.yongche.model.BaseCallback;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.SLRentModel;
import com.melveren.yongche.model.request.SLRentConfirmOrderRequest;
import com.melveren.yongche.model.response.SLRentPayInfo;
import com.melveren.yongche.ui.order.OrderActivity;
import com.melveren.yongche.ui.slrent.time.TimeUtils;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A booked rent is started with the car's photos, its doors opened and closed by the phone's
 *  Bluetooth key, and returned; another is cancelled; both are in the 长时 tab of the orders. */
@RunWith(RobolectricTestRunner.class)
public class SLRentOrderJobTest {

    /** A 经济型 car at the people's square station for a day from tomorrow, booked and paid from the wallet. */
    private static String booked() {
        SLRentConfirmOrderRequest order = new SLRentConfirmOrderRequest();
        // The start is one day from now at the current time, and the end one day later. For
        // example, at 10:15 on day d the start is day d+1 10:15 and the end day d+2 10:15, which
        // matches the single rent day below.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        order.setRentStartTime(TimeUtils.formatDate(day.getTime(), "yyyy-MM-dd HH:mm"));
        day.add(Calendar.DAY_OF_MONTH, 1);
        order.setRentEndTime(TimeUtils.formatDate(day.getTime(), "yyyy-MM-dd HH:mm"));
        order.setCarGenreId(1);
        order.setTakeStationSn("SR3001");
        order.setReturnStationSn("SR3001");
        order.setRentDays("1");
        // Slot 0 gets the order number once payment succeeds, and slot 1 gets the message of
        // whichever step fails. The array lets the callbacks write to it.
        final String[] done = new String[2];
        SLRentModel.getInstance().submitOrder(order, new ModelCallBack<SLRentPayInfo>() {
            @Override
            public void success(SLRentPayInfo info) {
                // Payment runs inside the submit callback because it needs the order number the
                // server has just assigned.
                SLRentModel.getInstance().pay(info.getOrderSn(), new BaseCallback() {
                    @Override
                    public void success() {
                        done[0] = info.getOrderSn();
                    }

                    @Override
                    public void error(int code, String msg) {
                        done[1] = msg;
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
                done[1] = msg;
            }
        });
        assertTrue(Jobs.until(() -> done[0] != null || done[1] != null));
        // Checking the message against null puts the server's message into the failure report.
        assertEquals(null, done[1]);
        return done[0];
    }

    private static Activity open(String orderSn) {
        Activity order = Jobs.launch(new Intent(RuntimeEnvironment.getApplication(), SLRentOrderActivity.class)
                .putExtra(SLRentOrderActivity.INTENT_ORDER_SN, orderSn));
        // The screen is ready only once the order's info shows it as reserved.
        assertTrue(Jobs.until(() -> text(order, R.id.tvOrderInfo).startsWith("已预定")));
        return order;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Takes the car's photos in the given slots, each uploaded before the next, and submits them. */
    private static void photos(Activity order, int... slots) {
        for (int i = 0; i < slots.length; i++) {
            order.findViewById(slots[i]).performClick();
            // After the second of three photos, for example, the tip must read "已拍 2/3 张". Waiting
            // for it makes each upload finish before the next slot is tapped.
            String taken = "已拍 " + (i + 1) + "/" + slots.length + " 张";
            assertTrue(Jobs.until(() -> text(order, R.id.tvPhotoTip).equals(taken)));
        }
        order.findViewById(R.id.tvSubmitPhotos).performClick();
    }

    /** The old long-rent car screen shows the car's info; one left before the info comes is not drawn on. */
    @Test
    public void oldCarScreenShowsTheCarUnlessLeftFirst() {
        Jobs.phone();
        Jobs.signIn("13800002102", null);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OldLongRentActivity.class)
                .putExtra(OldLongRentActivity.INTENT_CAR_SN, "RC101");
        Activity car = Jobs.launch(open);
        // A non-empty car number shows that the car's info has arrived and been drawn.
        assertTrue(Jobs.until(() -> text(car, R.id.tvCarNumber).length() > 0));
        // A second screen is destroyed at once, before its request can be answered. The run that
        // follows lets that late answer arrive, and the test passes only if nothing throws.
        Robolectric.buildActivity(OldLongRentActivity.class, open).setup().pause().stop().destroy();
        Jobs.run(2000);
    }

    @Test
    public void startedOpenedClosedReturnedAndAnotherCancelled() {
        Jobs.phone();
        Jobs.signIn("13800002101", null);
        // Bluetooth starts off, so the first door command has to ask for it to be turned on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        String sn = booked();
        Activity order = open(sn);
        order.findViewById(R.id.tvStart).performClick();
        assertTrue(Jobs.until(() -> order.findViewById(R.id.llPhotos).isShown()));
        photos(order, R.id.ivLeftFront, R.id.ivRightFront, R.id.ivCenterBack);
        assertTrue(Jobs.until(() -> text(order, R.id.tvOrderInfo).startsWith("租赁中")));

        // the doors by the phone's Bluetooth key; the phone's Bluetooth is turned on when the screen asks
        assertTrue(Jobs.until(() -> text(order, R.id.tvMessage).equals("蓝牙钥匙已就绪")));
        order.findViewById(R.id.tvOpenDoor).performClick();
        // The open-door tap must start the system's enable-Bluetooth request.
        Intent enable = Jobs.next(order);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The adapter is turned on before the OK result is delivered, so the screen finds
        // Bluetooth ready when it retries.
        shadowOf(order).receiveResult(enable, Activity.RESULT_OK, null);
        assertTrue(Jobs.until(() -> text(order, R.id.tvMessage).equals("开门成功")));
        order.findViewById(R.id.tvCloseDoor).performClick();
        assertTrue(Jobs.until(() -> text(order, R.id.tvMessage).equals("关门成功")));

        order.findViewById(R.id.tvReturn).performClick();
        // Returning first shows the amount still to pay, which must start at ¥0 for this paid
        // order.
        assertTrue(Jobs.until(() -> text(order, R.id.tvCheck).startsWith("还需支付 ¥0")));
        // Returning needs five photos, the three taken at the start plus the front and back rows.
        photos(order, R.id.ivLeftFront, R.id.ivRightFront, R.id.ivCenterBack, R.id.ivFrontRow, R.id.ivBackRow);
        assertTrue(Jobs.until(() -> text(order, R.id.tvOrderInfo).startsWith("已完成")));

        // another booking is cancelled, with a reason, after confirming that its payment goes back
        String other = booked();
        Activity second = open(other);
        second.findViewById(R.id.tvCancel).performClick();
        // Cancelling first asks for confirmation in a dialog, and its right button goes on to the
        // reasons screen.
        assertTrue(Jobs.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        Intent cancel = Jobs.next(second);
        Activity reasons = Jobs.launch(cancel);
        final ViewGroup items = (ViewGroup) reasons.findViewById(R.id.ll_item);
        // There are four reason rows, and a radio button in the first row is chosen.
        assertTrue(Jobs.until(() -> items.getChildCount() == 4));
        for (int i = 0; i < ((ViewGroup) items.getChildAt(0)).getChildCount(); i++) {
            if (((ViewGroup) items.getChildAt(0)).getChildAt(i) instanceof RadioButton) {
                ((ViewGroup) items.getChildAt(0)).getChildAt(i).performClick();
            }
        }
        reasons.findViewById(R.id.btn_cancel).performClick();
        assertTrue(Jobs.until(reasons::isFinishing));
        // Only the result code is passed back; the order screen then shows the order as cancelled.
        shadowOf(second).receiveResult(cancel, shadowOf(reasons).getResultCode(), null);
        assertTrue(Jobs.until(() -> text(second, R.id.tvOrderInfo).startsWith("已取消")));

        // the 长时 tab of the orders lists both, newest first; a tap opens the order
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        orders.findViewById(R.id.tv_changshi).performClick();
        // The long-order list may not exist until its tab is chosen, so the null check is part of
        // the wait.
        assertTrue(Jobs.until(() -> orders.findViewById(R.id.rvLongOrders) != null
                && ((RecyclerView) orders.findViewById(R.id.rvLongOrders)).getChildCount() == 2));
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.rvLongOrders);
        // Newest first, so the cancelled order, booked second, is on top.
        assertEquals("已取消", ((TextView) list.getChildAt(0).findViewById(R.id.tvOrderStatus)).getText().toString());
        assertEquals("已完成", ((TextView) list.getChildAt(1).findViewById(R.id.tvOrderStatus)).getText().toString());
        list.getChildAt(1).performClick();
        // Tapping the completed order must open the first order by its number.
        assertEquals(sn, Jobs.next(orders).getStringExtra(SLRentOrderActivity.INTENT_ORDER_SN));
    }
}
