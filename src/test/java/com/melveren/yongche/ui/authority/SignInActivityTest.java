/*
 * Signs in through Jobs.signIn, once with a null code and once with a wrong one. Each result is
 * read from MainAppcation's cached user, the stored token and the latest toast.
 */
package com.melveren.yongche.ui.authority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.text.TextUtils;

import com.melveren.yongche.Jobs;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign in with the phone and the SMS code sent to it. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Test
    public void smsCodeSignsTheUserIn() {
        Intent next = Jobs.signIn("13800000002", null);
        assertEquals("13800000002", MainAppcation.getInstance().getUser_2().getUserPhone());
        // The token is read back through PreferenceHelper under the key token; a non-empty value
        // shows that the sign-in stored it.
        assertFalse(TextUtils.isEmpty(PreferenceHelper.getBase64String("token")));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        // A refused code must leave no cached user and show the error toast.
        Jobs.signIn("13800000003", "0000");
        assertNull(MainAppcation.getInstance().getUser_2());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }
}
