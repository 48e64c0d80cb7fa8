/*
 * Redeems a coupon code on InputDHQActivity and then checks the coupon in YHQActivity twice: once
 * in the plain list of usable coupons, and once in picking mode for an order. The code comes from
 * the test backend's wallet, is typed into the field and submitted, and the screen that follows is
 * launched so the coupon name can be read. The list's adapter is a HeaderViewListAdapter, so
 * counts and items are read from its wrapped adapter, which leaves header rows out. The id of the
 * picked coupon is compared with the id of the listed one, tying both screens to the same record.
 */
package com.melveren.yongche.ui.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melveren.yongche.InputDHQActivity;
import com.melveren.yongche.Jobs;
import com.melveren.yongche.R;
import com.melveren.yongche.YHQActivity;
import com.melveren.yongche.model.response.ResponseUserCouponsList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A coupon code is redeemed, the coupon is listed among the usable ones and picked for an order. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest {

    @Test
    public void redeemedCouponIsListed() {
        Jobs.phone();
        Jobs.signIn("13800002302", null);
        // The 5 and the 20 are the values the coupon name spells out; the order amount of 30 used
        // below is above that 20.
        String code = Jobs.backend().wallet.couponCode("满20减5元券", 5, 20);
        Activity input = Jobs.launch(new Intent(RuntimeEnvironment.getApplication(), InputDHQActivity.class));
        ((EditText) input.findViewById(R.id.duihuanma)).setText(code);
        input.findViewById(R.id.duihuan).performClick();
        // Redeeming starts a result screen, which is launched so the redeemed coupon's name can be
        // checked.
        Activity redeemed = Jobs.launch(Jobs.next(input));
        assertEquals("满20减5元券", ((TextView) redeemed.findViewById(R.id.tv_coupons_name)).getText().toString());

        Activity coupons = Jobs.launch(new Intent(RuntimeEnvironment.getApplication(), YHQActivity.class));
        final ListView usable = (ListView) coupons.findViewById(R.id.xListView);
        // Exactly one wrapped item means this redeemed coupon is the user's only usable one.
        assertTrue(Jobs.until(() -> ((HeaderViewListAdapter) usable.getAdapter()).getWrappedAdapter().getCount() == 1));
        ResponseUserCouponsList coupon = (ResponseUserCouponsList) ((HeaderViewListAdapter) usable.getAdapter()).getWrappedAdapter().getItem(0);
        assertEquals("满20减5元券", coupon.coupons_name);

        // paying an order of 30 yuan, the user picks it and confirms
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), YHQActivity.class).putExtra("flag", 1).putExtra("money", 30.0);
        // Unlike the earlier launch, this intent carries flag 1 and the order money 30.0.
        Activity picker = Jobs.launch(pick);
        final ListView forOrder = (ListView) picker.findViewById(R.id.xListView);
        assertTrue(Jobs.until(() -> ((HeaderViewListAdapter) forOrder.getAdapter()).getWrappedAdapter().getCount() == 1));
        ((HeaderViewListAdapter) forOrder.getAdapter()).getWrappedAdapter().getView(0, null, forOrder).performClick();
        // right_title confirms the pick, after which the screen's result is read from its shadow.
        picker.findViewById(R.id.right_title).performClick();
        // Result code 5, with the chosen ResponseUserCouponsList under the extra "bean", is what
        // this screen hands back to whoever started it.
        assertEquals(5, shadowOf(picker).getResultCode());
        assertEquals(coupon.user_coupons_id,
                ((ResponseUserCouponsList) shadowOf(picker).getResultIntent().getSerializableExtra("bean")).user_coupons_id);
    }
}
