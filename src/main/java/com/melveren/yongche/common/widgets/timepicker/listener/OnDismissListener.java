package com.melveren.yongche.common.widgets.timepicker.listener;

/**
 * Listener to get a notification when the picker was dismissed.
 */
public interface OnDismissListener {
    /**
     * callBack
     */
    void onDismiss(Object o);
}
