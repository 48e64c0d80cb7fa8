/*
 * Derives layout sizes from the screen width reported by StatusBarHelper.
 */
package com.melveren.yongche.tools;

import android.content.Context;

/**
 * Screen-size helpers not in StatusBarHelper.
 */
public class ScreenUtils {

    /**
     * Height of a full-width banner: half the screen width (a 2:1 picture).
     */
    public static int getBannerHeight(Context context) {
        // Integer division rounds down, so a width of 1081 gives 540.
        return StatusBarHelper.getScreenWidth(context) / 2;
    }
}
