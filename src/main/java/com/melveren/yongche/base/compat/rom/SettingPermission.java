/*
 * Sends the user to this app's details page in system settings, through an intent built from the
 * context's package name.
 */
package com.melveren.yongche.base.compat.rom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page where the user grants this app's permissions.
 */
public class SettingPermission {

    /**
     * Starts the app's details page in settings. A context that is not an activity gets a new
     * task.
     */
    public void gotoPermissionSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // The new-task flag is added for every context, activities included.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
