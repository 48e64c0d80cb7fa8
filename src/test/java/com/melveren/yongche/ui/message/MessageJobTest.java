/*
 * Drives one personal-message round trip through the UI on Robolectric. A recharge card is
 * redeemed through OrderModel so that the backend holds a new personal message. MainActivity is
 * then built, and its message icon is followed to the message centre, the personal list and a
 * detail screen. Each screen is reached by taking the intent the previous one started with
 * Jobs.next and launching it with Jobs.launch, so the clicks must come in this order. Finally the
 * home activity is cycled back to resumed, and its icon must change back.
 */
package com.melveren.yongche.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melveren.yongche.Jobs;
import com.melveren.yongche.R;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.OrderModel;
import com.melveren.yongche.ui.main.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A wallet recharge is a new personal message: the home icon shows it, the message centre lists it and
 *  opens its detail; once read, the icon is plain again. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {

    @Test
    public void messageIconListsThePersonalMessagesAndOpensOne() {
        // The phone and sign-in come first because the recharge call and every screen below act
        // for the signed-in user.
        Jobs.phone();
        Jobs.signIn("13800002401", null);
        // Element 0 of the returned card is passed as the card number and element 1 as its
        // password.
        String[] card = Jobs.backend().wallet.rechargeCard(20);
        final AtomicBoolean recharged = new AtomicBoolean();
        OrderModel.getInstance().userMoneyCardRecharge(card[0], card[1], new ModelCallBack<String>() {
            @Override
            public void success(String data) {
                recharged.set(true);
            }

            // The error callback is left empty, so a failed recharge shows up only as the wait on
            // the flag below failing.
            @Override
            public void error(int code, String msg) {
            }
        });
        assertTrue(Jobs.until(recharged::get));

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        final ImageView icon = (ImageView) main.findViewById(R.id.message);
        // The icon is recognised by the resource its drawable was created from;
        // main_message_remind is expected while the new message is unread.
        assertTrue(Jobs.until(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.main_message_remind));
        icon.performClick();
        Activity centre = Jobs.launch(Jobs.next(main));
        final TextView mine = (TextView) centre.findViewById(R.id.tv_mine_message);
        final TextView system = (TextView) centre.findViewById(R.id.tv_system_message);
        final TextView promotion = (TextView) centre.findViewById(R.id.tv_promotion_message);
        // All three centre rows must show their latest titles: the personal row shows the recharge
        // entry, and the other two come from the backend rather than from this test.
        assertTrue(Jobs.until(() -> mine.getText().toString().equals("账户入账")
                && system.getText().toString().equals("系统维护通知") && promotion.getText().toString().equals("周末租车特惠")));

        centre.findViewById(R.id.cv_mine).performClick();
        Activity list = Jobs.launch(Jobs.next(centre));
        final ListView rows = (ListView) list.findViewById(R.id.xListView);
        // The count includes a header and a footer around the rows, so 3 means exactly one
        // message, at position 1.
        assertTrue(Jobs.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3)); // header, 1, footer
        // The row view built for position 1 is clicked, and the next intent started must target
        // the asset detail screen.
        rows.getAdapter().getView(1, null, rows).performClick();
        Intent detailIntent = Jobs.next(list);
        assertEquals(MyAssetDetailsActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = Jobs.launch(detailIntent);
        final TextView title = (TextView) detail.findViewById(R.id.message_title);
        assertTrue(Jobs.until(() -> title.getText().toString().equals("账户入账")));

        // The existing home activity is cycled from pause back to resume after the detail has been
        // opened, so that it runs its lifecycle again and can see the message as read.
        home.pause().stop().restart().start().resume();
        assertTrue(Jobs.until(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.main_message));
    }
}
