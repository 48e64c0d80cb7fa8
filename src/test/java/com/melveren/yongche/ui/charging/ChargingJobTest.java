/*
 * Follows one charge through every screen: ScanChargingActivity, the pile screen, the waiting
 * screen, ChargingActivity, the unpaid order and finally ChargeOrderDetailActivity. Each screen is
 * launched from the intent the previous one started. Time is advanced with Jobs.run so the
 * charging screen's running total can be read, and amounts are compared as numbers parsed from the
 * screens' text.
 */
package com.melveren.yongche.ui.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melveren.yongche.Jobs;
import com.melveren.yongche.R;
import com.melveren.yongche.message.JPushChargeOperation;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Scan a charging pile, start charging, watch it, stop, and pay. */
@RunWith(RobolectricTestRunner.class)
public class ChargingJobTest {

    /**
     * Strips the currency suffix and parses the rest, so a text such as 12.50元 gives 12.5; any
     * other text throws NumberFormatException and fails the test.
     */
    private static double amount(Activity activity, int id) {
        return Double.parseDouble(((TextView) activity.findViewById(id)).getText().toString().replace("元", ""));
    }

    @Test
    public void scanStartWatchStopAndPay() {
        Jobs.phone();
        Jobs.signIn("13800000004", null);
        ScanChargingActivity scan = Robolectric.buildActivity(ScanChargingActivity.class).setup().get();
        scan.onScanQRCodeSuccess("hlht://800101.1/");
        Activity pile = Jobs.launch(Jobs.next(scan));
        pile.findViewById(R.id.button).performClick();
        Activity waiting = Jobs.launch(Jobs.next(pile));
        Activity charging = Jobs.launch(Jobs.next(waiting));
        assertTrue(charging instanceof ChargingActivity);
        // Ten seconds are run before the total is read, and by then it must be above zero.
        Jobs.run(10000);
        assertTrue(amount(charging, R.id.tvTotalMoney) > 0);
        // the push that the charge goes on restarts the watch, which still follows the charge
        double before = amount(charging, R.id.tvTotalMoney);
        EventBus.getDefault().post(new JPushChargeOperation(2001));
        // Another ten seconds must raise the total beyond the value read before the push.
        Jobs.run(10000);
        assertTrue(amount(charging, R.id.tvTotalMoney) > before);

        charging.findViewById(R.id.tvFinishCharging).performClick();
        // The finish tap opens a dialog; a short run lets it show before its right button
        // confirms.
        Jobs.run(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        Activity unpaid = Jobs.launch(Jobs.next(charging));
        final RecyclerView payWays = (RecyclerView) unpaid.findViewById(R.id.rl_pay_list);
        // The pay ways load asynchronously, so the first row is tapped only once the list has
        // children.
        assertTrue(Jobs.until(() -> payWays.getChildCount() > 0));
        payWays.getChildAt(0).performClick();
        Jobs.run(100);
        unpaid.findViewById(R.id.tv_confirm).performClick();
        Activity receipt = Jobs.launch(Jobs.next(unpaid));
        assertTrue(receipt instanceof ChargeOrderDetailActivity);
        final TextView paid = (TextView) receipt.findViewById(R.id.tvTotalMoney);
        assertTrue(Jobs.until(() -> paid.getText().length() > 0));
        // The receipt's total must equal the unpaid screen's fee to within 0.001, since both
        // values are parsed doubles.
        assertEquals(amount(unpaid, R.id.tv_fee), amount(receipt, R.id.tvTotalMoney), 0.001);
    }
}
