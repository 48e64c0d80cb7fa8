/*
 * Holds one static helper that turns the light-status-bar flag of an activity's decor view on or
 * off.
 */
package com.melveren.yongche.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Small window helpers.
 */
public class Utils {

    /**
     * Dark status-bar text and icons (for a light bar) when dark is true, light ones otherwise.
     * Only Android 6.0 and later can change them.
     */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23; on older versions the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The current flags are read and only this one bit is changed, so other system UI
            // flags stay as they were.
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
