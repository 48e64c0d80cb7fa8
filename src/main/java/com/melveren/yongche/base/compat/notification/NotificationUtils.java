/*
 * Reports whether the app may post notifications, using NotificationManagerCompat. Opening the
 * related settings screen is delegated to SettingPermission.gotoPermissionSetting.
 */
package com.melveren.yongche.base.compat.notification;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.melveren.yongche.base.compat.rom.SettingPermission;

public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openNotificationSettings(Context context) {
        new SettingPermission().gotoPermissionSetting(context);
    }
}
