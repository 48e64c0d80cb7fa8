/*
 * Starts a charge on one pile, then taps start on a second pile and expects the server's refusal
 * dialog instead of a new screen. The pile helper scans a code in ScanChargingActivity and
 * launches the pile screen that the scan starts.
 */
package com.melveren.yongche.ui.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.melveren.yongche.Jobs;
import com.melveren.yongche.R;
import com.melveren.yongche.widgets.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The pile screen's start button, checked by the server before any charge starts. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentDetailActivityTest {

    private static Activity pile(String qrcode) {
        ScanChargingActivity scan = Robolectric.buildActivity(ScanChargingActivity.class).setup().get();
        scan.onScanQRCodeSuccess(qrcode);
        return Jobs.launch(Jobs.next(scan));
    }

    @Test
    public void secondPileIsRefusedWhileAChargeRuns() {
        Jobs.phone();
        Jobs.signIn("13800000015", null);
        Activity first = pile("hlht://800301.1/");
        first.findViewById(R.id.button).performClick();
        // The first pile's start must lead to a screen that itself starts another, so a charge is
        // under way before the second pile is tried.
        assertNotNull(Jobs.next(Jobs.launch(Jobs.next(first))));

        Activity second = pile("hlht://800402.1/");
        second.findViewById(R.id.button).performClick();
        // The refusal arrives asynchronously as a CommonDialog, and only then is its message text
        // compared.
        Jobs.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertEquals("你有一笔进行中的充电单，不能再次充电了。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
        // No activity started from the second pile screen shows that the refusal stopped the
        // charge flow there.
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
