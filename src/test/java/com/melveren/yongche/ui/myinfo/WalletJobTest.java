/*
 * Checks MyWalletActivity's balance and a recharge card that can be used only once. This user's
 * wallet shows 50.00 at first. After a 100 card is submitted on the recharge screen opened from
 * cl_recharge, the same wallet TextView must show 150.00, so the wallet has to refresh while
 * another screen is on top. Submitting the card again must give the used-card toast and leave the
 * balance unchanged.
 */
package com.melveren.yongche.ui.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melveren.yongche.Jobs;
import com.melveren.yongche.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The wallet shows the balance the charging job pays from; a recharge card adds to it, once. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    @Test
    public void balanceAndRechargeCardValidOnce() {
        Jobs.phone();
        Jobs.signIn("13800002301", null);
        Activity wallet = Jobs.launch(new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class));
        final TextView money = (TextView) wallet.findViewById(R.id.tv_money);
        assertTrue(Jobs.until(() -> money.getText().toString().equals("50.00")));

        String[] card = Jobs.backend().wallet.rechargeCard(100);
        wallet.findViewById(R.id.cl_recharge).performClick();
        Activity recharge = Jobs.launch(Jobs.next(wallet));
        // a mistyped number is taken back digit by digit, across the space the field puts in
        EditText number = (EditText) recharge.findViewById(R.id.kahao);
        number.setText("12345");
        // Five typed digits are shown as "1234 5", with a space inserted at index 4.
        assertEquals("1234 5", number.getText().toString());
        // Deleting index 5 leaves "1234 " and deleting index 3 leaves "123 "; the field is
        // expected to drop the dangling space, giving "123".
        number.getText().delete(5, 6);
        number.getText().delete(3, 4);
        assertEquals("123", number.getText().toString());
        number.setText(card[0]);
        ((EditText) recharge.findViewById(R.id.password)).setText(card[1]);
        recharge.findViewById(R.id.chongzhi).performClick();
        // The wallet screen, still open underneath, must show 50.00 + 100.
        assertTrue(Jobs.until(() -> money.getText().toString().equals("150.00")));

        // The same card number and password are still in the fields, so this click submits the
        // used card again.
        recharge.findViewById(R.id.chongzhi).performClick();
        assertTrue(Jobs.until(() -> "该充值卡已使用".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("150.00", money.getText().toString());
    }
}
