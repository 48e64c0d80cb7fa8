package com.melveren.yongche.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.yongche.Jobs;
import com.melveren.yongche.MipcaActivityCapture;
import com.melveren.yongche.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 18: report a charging pile's or a car's problem from its scanned code. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    @Test
    public void pileProblemReportedFromScannedLinkWithPhoto() {
        Jobs.phone();
        Jobs.signIn("13800002701", null);
        Activity report = Jobs.launch(new Intent(RuntimeEnvironment.getApplication(), PileFeedBackActivity.class));
        final LinearLayout categories = (LinearLayout) report.findViewById(R.id.ll_container);
        assertTrue(Jobs.until(() -> categories.getChildCount() > 0));

        report.findViewById(R.id.scan).performClick();
        Intent scanning = Jobs.next(report);
        MipcaActivityCapture scan = (MipcaActivityCapture) Jobs.launch(scanning);
        scan.onScanQRCodeSuccess("http://www.carshare.example/download/app.html?y=000#800101&t=2");
        shadowOf(report).receiveResult(scanning, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("800101", ((TextView) report.findViewById(R.id.number)).getText().toString());

        categories.getChildAt(0).findViewById(R.id.tv_text_1).performClick();
        final RecyclerView photos = (RecyclerView) report.findViewById(R.id.recycler);
        assertTrue(Jobs.until(() -> photos.getChildCount() > 0));
        photos.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.phone).performClick();
        assertTrue(Jobs.until(() -> photos.getAdapter().getItemCount() == 2));

        report.findViewById(R.id.tv_submit).performClick();
        assertTrue(Jobs.until(report::isFinishing));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    /** A car's scanned code (the app's link, type 1) fills the car report with the car's plate. */
    @Test
    public void scannedCarCodeGivesItsPlate() {
        Jobs.phone();
        Jobs.signIn("13800002703", null);
        Activity report = Jobs.launch(new Intent(RuntimeEnvironment.getApplication(), CarFeedBackActivity.class));
        report.findViewById(R.id.scan).performClick();
        Intent scanning = Jobs.next(report);
        MipcaActivityCapture scan = (MipcaActivityCapture) Jobs.launch(scanning);
        scan.onScanQRCodeSuccess("http://www.carshare.example/download/app.html?y=502&t=1");
        shadowOf(report).receiveResult(scanning, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        final TextView number = (TextView) report.findViewById(R.id.number);
        assertTrue(Jobs.until(() -> "沪A·D6202".equals(number.getText().toString())));
    }
}
