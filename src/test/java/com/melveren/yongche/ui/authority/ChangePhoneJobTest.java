/*
 * Robolectric tests that walk the user-info screens as a signed-in user would. Each screen the
 * code opens is found with Jobs.next, which returns the intent the last screen started, and is
 * then opened with Jobs.launch. Jobs.until waits on work that finishes later, and the SMS code is
 * read back from Jobs.backend() once it has been sent. The first test changes the phone number and
 * then signs in with the new number; the second renames the user through the name dialog and saves
 * the change.
 */
package com.melveren.yongche.ui.authority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.melveren.yongche.ChangeUserInfoActivity;
import com.melveren.yongche.Jobs;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** From the user's info, the phone number is checked, changed with the SMS code sent to the new one, and signed in with;
 *  a new nickname is saved. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneJobTest {

    @Test
    public void phoneNumberIsChangedAndSignedInWith() {
        Jobs.phone();
        Jobs.signIn("13800002511", null);
        // The id is kept from before the change so that the later sign-in with the new number can
        // be shown to reach the same account.
        long userId = MainAppcation.getInstance().getUser_2().getUserId();
        Activity info = Jobs.launch(new Intent(RuntimeEnvironment.getApplication(), ChangeUserInfoActivity.class));
        info.findViewById(R.id.cl_phone).performClick();
        // The click on the phone row only starts an intent. Jobs.next picks it up and Jobs.launch
        // opens the check screen, which needs the current number's code.
        Activity check = Jobs.launch(Jobs.next(info));
        ((EditText) check.findViewById(R.id.et_edit)).setText("0000");
        Activity reset = Jobs.launch(Jobs.next(check));
        ((EditText) reset.findViewById(R.id.et_new_phone)).setText("13800002512");
        reset.findViewById(R.id.tv_get_vcode).performClick();
        // The code is sent later, so the test polls until the backend holds one for the new
        // number. Reading it any earlier would put null into the code field.
        Jobs.until(() -> Jobs.backend().smsCode("13800002512") != null);
        ((EditText) reset.findViewById(R.id.et_vcode)).setText(Jobs.backend().smsCode("13800002512"));
        reset.findViewById(R.id.tv_reset).performClick();
        // Once the reset succeeds, the screen moves on to the main screen, and the stored user
        // already holds the new number.
        assertEquals(MainActivity.class.getName(), Jobs.next(reset).getComponent().getClassName());
        assertEquals("13800002512", MainAppcation.getInstance().getUser_2().getUserPhone());

        // The toasts from the change are cleared, so the second sign-in begins with none shown.
        ShadowToast.reset();
        Jobs.signIn("13800002512", null);
        assertEquals(userId, MainAppcation.getInstance().getUser_2().getUserId());
    }

    @Test
    public void nicknameSavedIsTheUsersOnThePhone() {
        Jobs.phone();
        Jobs.signIn("13800002513", null);
        Activity info = Jobs.launch(new Intent(RuntimeEnvironment.getApplication(), ChangeUserInfoActivity.class));
        // The info screen is given a second to run before the name row is tapped.
        Jobs.run(1000);
        info.findViewById(R.id.cl_name).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.content)).setText("小明");
        name.findViewById(R.id.right).performClick();
        info.findViewById(R.id.right_title).performClick();
        // Jobs.until reports whether the condition came true, so the assertion fails if saving
        // never closes the screen.
        assertTrue(Jobs.until(info::isFinishing));
        assertEquals("小明", MainAppcation.getInstance().getUser_2().getUserNickname());
    }
}
