/*
 * Calls PayManager.payWithWeChatDialog with a sign that has only appid set, on a Robolectric
 * device where WeChat is absent. It then checks the failure callback and that the pay dialog is
 * closed.
 */
package com.melveren.yongche.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.melveren.yongche.model.response.ResponseWXpaysign;
import com.melveren.yongche.widgets.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A WeChat payment that can't start (WeChat isn't installed) closes the pay dialog and tells the caller. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {

    @Test
    public void weChatMissingIsReportedToTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog payDialog = new LoadingDialog(activity);
        // Shown first, so the last assertion proves the call dismissed it.
        payDialog.show();
        final String[] heard = new String[1];
        ResponseWXpaysign sign = new ResponseWXpaysign();
        sign.appid = "wx0123456789abcdef";
        PayManager.getInstance().payWithWeChatDialog(activity, sign, new PayCallback() {
            @Override
            public void onSuccess() {
                heard[0] = "paid";
            }

            @Override
            public void onFailure(String msg) {
                heard[0] = msg;
            }
        }, payDialog);
        // Both asserts run right after the call with no looper idling, so the failure is reported
        // synchronously.
        assertEquals("未安装微信", heard[0]);
        assertFalse(payDialog.isShowing());
    }
}
