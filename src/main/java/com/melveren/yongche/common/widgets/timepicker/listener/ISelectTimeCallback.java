package com.melveren.yongche.common.widgets.timepicker.listener;

/**
 * 时间选择回调
 */
public interface ISelectTimeCallback {
    /**
     * 时间改变通知
     */
    void onTimeSelectChanged();
}
