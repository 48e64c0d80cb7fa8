/*
 * Callback receiving a chosen single-column entry's value and text.
 */
package com.melveren.yongche.common.widgets.timepicker.listener;

/**
 * 单列选择
 */
public interface OnStringSelectListener {
    void onStringSelect(String value, String text);

}
