package com.melveren.yongche.common.widgets.timepicker.listener;

import java.util.Date;

/**
 * 时间选择变化改变通知
 */
public interface OnTimeSelectChangeListener {
    /**
     * change
     */
    void onTimeSelectChanged(Date date);
}
