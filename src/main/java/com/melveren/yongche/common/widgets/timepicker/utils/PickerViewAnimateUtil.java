/*
 * Maps a gravity and an in/out flag to a slide animation resource id. Only Gravity.BOTTOM has
 * animations; any other position yields INVALID.
 */
package com.melveren.yongche.common.widgets.timepicker.utils;

import android.view.Gravity;

import com.melveren.yongche.common.R;

/**
 * 动画工具
 */
public class PickerViewAnimateUtil {
    /**
     * Returned for unsupported gravities, so callers must check for -1 before using the id.
     */
    private static final int INVALID = -1;

    /**
     * 获取显示的动画
     *
     * @param position 位置info
     * @param isInAnim true 代表显示，false代表消失
     * @return id
     */
    public static int getAnimationResource(int position, boolean isInAnim) {
        int resId;
        switch (position) {
            case Gravity.BOTTOM:
                resId = isInAnim ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
                break;
            default:
                resId = INVALID;
                break;
        }
        return resId;
    }
}
