/*
 * Callback that receives the index of a selected item.
 */
package com.melveren.yongche.common.widgets.timepicker.wheelview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
