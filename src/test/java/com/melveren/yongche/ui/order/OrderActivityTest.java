/*
 * Creates an unpaid charging order straight through ChargingPileModel, by starting a charge at a
 * pile and stopping it without paying, then checks the charging tab of OrderActivity. The order
 * number from the start callback is needed by the stop request and again to check the intent that
 * a row click starts, so the steps must run in this order. The list must hold only this order,
 * shown as unpaid, and a click on it must start ChargeUnPayActivity with that number.
 */
package com.melveren.yongche.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melveren.yongche.Jobs;
import com.melveren.yongche.R;
import com.melveren.yongche.model.ChargingPileModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.request.StartChargeRequest;
import com.melveren.yongche.model.request.StopChargeRequest;
import com.melveren.yongche.model.response.ResponseStartCharge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's charging orders are listed, and an unpaid one opens its payment screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @Test
    public void unpaidChargingOrderIsListedAndOpensPayment() {
        Jobs.phone();
        Jobs.signIn("13800000005", null);
        // One-element arrays let the anonymous callbacks set values that the lambdas read; the
        // error callbacks are empty, so a failure shows only as a failed wait.
        final String[] orderSn = new String[1];
        final boolean[] stopped = new boolean[1];
        StartChargeRequest start = new StartChargeRequest();
        start.setSn("800201");
        ChargingPileModel.getInstance().startCharge(start, new ModelCallBack<ResponseStartCharge>() {
            @Override
            public void success(ResponseStartCharge data) {
                orderSn[0] = data.getOrderSn();
            }

            @Override
            public void error(int errCode, String errMsg) {
            }
        });
        // This wait must end before the stop request, which needs the order number.
        assertTrue(Jobs.until(() -> orderSn[0] != null));
        StopChargeRequest stop = new StopChargeRequest();
        stop.setOrderSn(orderSn[0]);
        ChargingPileModel.getInstance().stopCharge(stop, new ModelCallBack<String>() {
            @Override
            public void success(String data) {
                stopped[0] = true;
            }

            @Override
            public void error(int errCode, String errMsg) {
            }
        });
        assertTrue(Jobs.until(() -> stopped[0]));

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // tv_chongdian switches the screen to its charging orders, and the list loads after the
        // click.
        orders.findViewById(R.id.tv_chongdian).performClick();
        final RecyclerView list = (RecyclerView) orders.findViewById(R.id.recycler);
        // Waiting for a laid-out child, not just an item count, makes sure that row 0 exists to be
        // clicked.
        assertTrue(Jobs.until(() -> list.getChildCount() > 0));
        // The count must be exactly one: this stopped order and no other.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("待支付", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
        row.performClick();
        // The started intent is read from the shadow instead of being launched, so only its target
        // class and its orderSn extra are checked.
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(ChargeUnPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderSn[0], next.getStringExtra("orderSn"));
    }
}
