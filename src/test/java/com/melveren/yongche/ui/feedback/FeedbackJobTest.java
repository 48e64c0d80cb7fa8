/*
 * Robolectric tests that fill in the feedback screens for a charging pile, a car and a recommended
 * location, then submit them. A scan is simulated by opening the scan screen from the intent the
 * report started, calling its success handler with a link, and passing its result back to the
 * report by hand. Category rows, photo cells and search results all appear later, so each step
 * waits on them with Jobs.until. The photo grid always ends with a cell that adds a photo, and the
 * shared addPhoto helper relies on that layout.
 */
package com.melveren.yongche.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.yongche.Jobs;
import com.melveren.yongche.MipcaActivityCapture;
import com.melveren.yongche.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Report a charging pile's or a car's problem from its scanned code. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    @Test
    public void pileProblemReportedFromScannedLinkWithPhoto() {
        Jobs.phone();
        Jobs.signIn("13800002701", null);
        Activity report = Jobs.launch(new Intent(RuntimeEnvironment.getApplication(), PileFeedBackActivity.class));
        final LinearLayout categories = (LinearLayout) report.findViewById(R.id.ll_container);
        // The category rows load after the screen opens, and one must exist before it can be
        // chosen below.
        assertTrue(Jobs.until(() -> categories.getChildCount() > 0));

        report.findViewById(R.id.scan).performClick();
        Intent scanning = Jobs.next(report);
        MipcaActivityCapture scan = (MipcaActivityCapture) Jobs.launch(scanning);
        // The link ends in "#800101&t=2", and the number field is expected to show exactly 800101.
        scan.onScanQRCodeSuccess("http://www.carshare.example/download/app.html?y=000#800101&t=2");
        // Robolectric does not carry the scan screen's result back by itself, so its result code
        // and intent are handed to the report here.
        shadowOf(report).receiveResult(scanning, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("800101", ((TextView) report.findViewById(R.id.number)).getText().toString());

        // Picking the first category's first option is what makes the photo grid appear below.
        categories.getChildAt(0).findViewById(R.id.tv_text_1).performClick();
        final RecyclerView photos = (RecyclerView) report.findViewById(R.id.recycler);
        assertTrue(Jobs.until(() -> photos.getChildCount() > 0));
        // The grid's only cell at this point is the add cell. Tapping it opens a chooser, and its
        // phone option adds a photo, so the grid holds two items: the photo plus the add cell.
        photos.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.phone).performClick();
        assertTrue(Jobs.until(() -> photos.getAdapter().getItemCount() == 2));

        report.findViewById(R.id.tv_submit).performClick();
        assertTrue(Jobs.until(report::isFinishing));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    /** A car's scanned code (the app's link, type 1) fills the car report with the car's plate; back closes the report. */
    @Test
    public void scannedCarCodeGivesItsPlate() {
        Jobs.phone();
        Jobs.signIn("13800002703", null);
        Activity report = Jobs.launch(new Intent(RuntimeEnvironment.getApplication(), CarFeedBackActivity.class));
        report.findViewById(R.id.scan).performClick();
        Intent scanning = Jobs.next(report);
        MipcaActivityCapture scan = (MipcaActivityCapture) Jobs.launch(scanning);
        // This link carries y=502 and t=1 and no '#'. The plate is fetched after the scan, so the
        // test waits for it instead of reading it at once.
        scan.onScanQRCodeSuccess("http://www.carshare.example/download/app.html?y=502&t=1");
        shadowOf(report).receiveResult(scanning, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        final TextView number = (TextView) report.findViewById(R.id.number);
        assertTrue(Jobs.until(() -> "沪A·D6202".equals(number.getText().toString())));
        report.findViewById(R.id.iv_back).performClick();
        assertTrue(Jobs.until(report::isFinishing));
    }

    /** A report the server refuses (an unknown plate) leaves the photo grid as it was: its add cell adds a photo. */
    @Test
    public void refusedCarReportKeepsItsAddCell() {
        Jobs.phone();
        Jobs.signIn("13800002705", null);
        Activity report = Jobs.launch(new Intent(RuntimeEnvironment.getApplication(), CarFeedBackActivity.class));
        ((TextView) report.findViewById(R.id.number)).setText("沪A·Z9999");
        final LinearLayout categories = (LinearLayout) report.findViewById(R.id.ll_container);
        assertTrue(Jobs.until(() -> categories.getChildCount() > 0));
        categories.getChildAt(0).findViewById(R.id.tv_text_1).performClick();
        final RecyclerView photos = (RecyclerView) report.findViewById(R.id.recycler);
        // With no photos yet, this waits for a single child, taps it and expects two items.
        addPhoto(photos, 2);

        report.findViewById(R.id.tv_submit).performClick();
        // The refusal arrives as a toast, so the test waits for that exact text.
        assertTrue(Jobs.until(() -> "该车辆不存在".equals(ShadowToast.getTextOfLatestToast())));
        // If the refusal had changed the grid, this would fail. It waits for two children, taps
        // the second, which is the add cell, and expects three items.
        addPhoto(photos, 3);
    }

    /** Taps the grid's add cell, its last, and picks a photo; the grid then holds the given number of cells. */
    private static void addPhoto(final RecyclerView photos, final int cells) {
        // The add cell sits at index cells - 2. For example, with cells = 3 the test waits for 2
        // children, taps index 1 and then expects 3 adapter items.
        assertTrue(Jobs.until(() -> photos.getChildCount() == cells - 1));
        photos.getChildAt(cells - 2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.phone).performClick();
        assertTrue(Jobs.until(() -> photos.getAdapter().getItemCount() == cells));
    }

    /** A place searched on the map is recommended at its own position, not beside it. */
    @Test
    public void searchedPlaceRecommendedAtItsPosition() {
        Jobs.phone();
        Jobs.signIn("13800002704", null);
        Activity recommend = Jobs.launch(new Intent(RuntimeEnvironment.getApplication(), RecommendNetworkActivity.class));
        recommend.findViewById(R.id.tv_location).performClick();
        Intent picking = Jobs.next(recommend);
        // The picker is built through a controller instead of Jobs.launch. This lets its lifecycle
        // be wound down by hand once its result has been read.
        ActivityController<SelectAreaActivity> controller = Robolectric.buildActivity(SelectAreaActivity.class, picking).setup();
        final SelectAreaActivity area = controller.get();
        ((EditText) area.findViewById(R.id.clear_edittext)).setText("上海站");
        final RecyclerView places = (RecyclerView) area.findViewById(R.id.recycler);
        // Search results for the typed text arrive later, and the first one is then tapped.
        assertTrue(Jobs.until(() -> places.getChildCount() > 0));
        places.getChildAt(0).performClick();
        final Fragment panel = area.getSupportFragmentManager().findFragmentByTag("SelectAreaFragment");
        // The panel that offers the recommend button only shows after a place is chosen.
        assertTrue(Jobs.until(() -> !panel.isHidden()));
        panel.getView().findViewById(R.id.tv_recommend).performClick();
        assertTrue(Jobs.until(area::isFinishing));
        Intent picked = shadowOf(area).getResultIntent();
        controller.pause().stop().destroy();
        // The result carries its coordinates as strings, and they must match the searched place's
        // own position to within 1e-5 degrees.
        assertEquals(31.2497, Double.parseDouble(picked.getStringExtra("latitude")), 1e-5);
        assertEquals(121.4556, Double.parseDouble(picked.getStringExtra("longitude")), 1e-5);

        // The picked place goes back to the recommend screen as an OK result, and the screen then
        // needs only a phone number before it submits.
        shadowOf(recommend).receiveResult(picking, Activity.RESULT_OK, picked);
        ((EditText) recommend.findViewById(R.id.et_phone)).setText("13800002704");
        recommend.findViewById(R.id.tv_submit).performClick();
        assertTrue(Jobs.until(recommend::isFinishing));
        assertEquals("提交成功，感谢您的推荐", ShadowToast.getTextOfLatestToast());
    }
}
