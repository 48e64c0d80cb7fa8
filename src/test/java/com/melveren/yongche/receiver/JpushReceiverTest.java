package com.melveren.yongche.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.melveren.yongche.message.JPushChargeOperation;
import com.melveren.yongche.ui.order.ChargeUnPayActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JPush's broadcasts, sent to the receiver the manifest registers, as the push service sends them. */
@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> chargePushes = new ArrayList<>();

    private void push(String action, String extra) {
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Subscribe
    public void onCharge(JPushChargeOperation operation) {
        chargePushes.add(operation.getType());
    }

    @Test
    public void openedUnpaidChargeNotificationOpensItsPayScreen() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"messageType\":2002,\"orderSn\":\"C42\"}");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargeUnPayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("C42", started.getStringExtra(ChargeUnPayActivity.ORDER_SN));
    }

    @Test
    public void chargeMessageTellsTheChargingScreenToPollAgain() {
        EventBus.getDefault().register(this);
        try {
            push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":2001}");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(Collections.singletonList(2001), chargePushes);
    }
}
