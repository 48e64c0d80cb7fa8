/*
 * Sends JPush's broadcast actions through the application with the package as category, then idles
 * the main looper so the receiver and what it posts run. Four flows are checked. An opened
 * notification of type 2002 starts ChargeUnPayActivity with its order, and a received message of
 * type 2001 is posted on EventBus. An opened type-5 notification goes through a tip dialog to
 * JpushDetailsActivity, which loads the message from the Backend server. A type-4 notification
 * starts MusicService, which plays R.raw.soc15.
 */
package com.melveren.yongche.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.melveren.yongche.JpushDetailsActivity;
import com.melveren.yongche.Jobs;
import com.melveren.yongche.R;
import com.melveren.yongche.message.JPushChargeOperation;
import com.melveren.yongche.service.MusicService;
import com.melveren.yongche.ui.main.MainActivity;
import com.melveren.yongche.ui.order.ChargeUnPayActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** JPush's broadcasts, sent to the receiver the manifest registers, as the push service sends
 *  them. */
@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> chargePushes = new ArrayList<>();

    private void push(String action, String extra) {
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // sendBroadcast only queues delivery on the main looper, so idling is what runs the
        // receiver.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gets events only while registered, and records each type in arrival order.
     */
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
            // Unregistering in finally keeps this instance off the bus for later tests even if the
            // push throws.
            EventBus.getDefault().unregister(this);
        }
        assertEquals(Collections.singletonList(2001), chargePushes);
    }

    @Test
    public void openedPushShowsItsTipThenItsDetail() {
        // The message is stored on the server first, so the detail screen's lookup by this id
        // finds it.
        int id = Jobs.backend().messages.push("新站上线", "科技园充电站新增两个快充桩");
        JSONObject data = new JSONObject();
        data.put("msg_push_title", "新站上线");
        data.put("msg_push_content", "科技园充电站新增两个快充桩");
        JSONObject extra = new JSONObject();
        extra.put("messageType", 5);
        extra.put("messageId", id);
        extra.put("data", data.toJSONString());
        Jobs.phone();
        Robolectric.buildActivity(MainActivity.class).setup();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, extra.toJSONString());

        // The tip screen's start is recorded on the application's shadow, not on an activity's.
        Activity tip = Jobs.launch(shadowOf(app).getNextStartedActivity());
        // The tip is shown as a dialog, and clicking its iv_go view is what starts the detail
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_go).performClick();
        Intent next = shadowOf(tip).getNextStartedActivity();
        assertEquals(JpushDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Jobs.launch(next);
        final TextView content = (TextView) detail.findViewById(R.id.tv_message_content);
        // The content comes back from a request, so the text is polled.
        assertTrue(Jobs.until(() -> content.getText().toString().equals("科技园充电站新增两个快充桩")));
    }

    @Test
    public void voicePushPlaysItsSound() {
        final List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Registers the raw resource with a 3000 ms duration so ShadowMediaPlayer can prepare it
        // instead of failing on an unknown source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.soc15),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"messageType\":4,\"pushServiceTime\":"
                + System.currentTimeMillis() / 1000 + ",\"data\":\"{\\\"voice\\\":2}\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MusicService.class.getName(), started.getComponent().getClassName());
        // Robolectric doesn't run started services, so the service is built from the intent and
        // given a start command by hand.
        Robolectric.buildService(MusicService.class, started).create().startCommand(0, 1);
        // The newest player created is the one the service started.
        assertTrue(players.get(players.size() - 1).isPlaying());
    }
}
