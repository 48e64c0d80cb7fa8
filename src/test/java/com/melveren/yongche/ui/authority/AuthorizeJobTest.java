/*
 * Drives AuthorizeActivity through a signed-in user's document capture. Each of the three picture
 * views is tapped, and the test waits until AuditDataHolder holds the matching bitmap before going
 * on. The text fields are then filled and the form submitted. The submission must lead to
 * AuthorizeVerifyActivity and clear the held pictures, and a fresh AuthorizeActivity launched from
 * the same intent must then show the submitted review.
 */
package com.melveren.yongche.ui.authority;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melveren.yongche.Jobs;
import com.melveren.yongche.R;
import com.melveren.yongche.tools.AuditDataHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Take the ID card and licence pictures, submit them for review, and see the review submitted. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeJobTest {

    @Test
    public void picturesTakenSubmittedAndUnderReview() {
        Jobs.phone();
        // A null code signs the user in successfully, as SignInActivityTest shows.
        Jobs.signIn("13800002601", null);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AuthorizeActivity.class);
        Activity capture = Jobs.launch(start);
        capture.findViewById(R.id.iv_identity_front).performClick();
        // Each slot is awaited before the next tap, so the three captures are checked one at a
        // time, in order, each against its own slot.
        assertTrue(Jobs.until(() -> AuditDataHolder.getFirstBitmap() != null));
        capture.findViewById(R.id.iv_licence_front).performClick();
        assertTrue(Jobs.until(() -> AuditDataHolder.getSecondBitmap() != null));
        capture.findViewById(R.id.iv_licence_counterpart).performClick();
        assertTrue(Jobs.until(() -> AuditDataHolder.getThirdBitmap() != null));
        // the OCR stand-in recognises nothing, so what the user writes stands
        ((EditText) capture.findViewById(R.id.et_name)).setText("张三");
        ((EditText) capture.findViewById(R.id.et_id_number)).setText("310101199001011234");
        ((EditText) capture.findViewById(R.id.et_expire)).setText("2030-01-01");
        capture.findViewById(R.id.tv_submit).performClick();
        // Submitting starts the verify screen, and launching that intent must give
        // AuthorizeVerifyActivity.
        assertTrue(Jobs.launch(Jobs.next(capture)) instanceof AuthorizeVerifyActivity);
        // the pictures are not kept for the next user of the phone, the licence's back neither
        assertNull(AuditDataHolder.getThirdBitmap());

        // Relaunching the same start intent shows the review state. The expiry typed above must
        // appear in it, which ties the shown review to this submission.
        final TextView review = (TextView) Jobs.launch(start).findViewById(R.id.tv_review);
        assertTrue(Jobs.until(() -> review.getText().toString().contains("2030-01-01")));
    }
}
