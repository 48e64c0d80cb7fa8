// Stand-in for the JPush push SDK's JPushInterface (not served by any registry). The push
// service is not rebuilt: no push arrives unless a run sends one of these broadcasts itself.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

public class JPushInterface {
    // The actions match the JpushReceiver intent-filter in AndroidManifest.xml.
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.EXTRA_CONNECTION_CHANGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA_EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.EXTRA_NOTIFICATION_ID";

    /** Removes a shown notification from the tray. */
    public static void clearNotificationById(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }

    /** Would start the push service; there is none to start here. */
    public static void init(Context context) {
    }

    /** The id the push server gave this device: empty, since no server registers it here. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
