package com.melveren.yongche.common.widgets.timepicker.listener;

import android.view.View;

import java.util.Calendar;

/**
 * 时间选择回调接口
 */

public interface OnTimeSelectListener {
    /**
     * 时间选择回调
     */
    void onTimeSelect(Calendar calendar, View v);
}
