/*
 * Serves a list of TimeCarrier items to a wheel by position. Indexes outside the list give null
 * instead of throwing. A lookup matches entries by their display string.
 */
package com.melveren.yongche.common.widgets.timepicker.adapter;

import com.melveren.yongche.common.widgets.timepicker.model.TimeCarrier;
import com.melveren.yongche.common.widgets.timepicker.wheelview.adapter.WheelAdapter;

import java.util.List;

/**
 * Adapter class for wheelview
 */
public class ArrayWheelAdapter implements WheelAdapter {
    private List<TimeCarrier> items;

    public ArrayWheelAdapter(List<TimeCarrier> items) {
        this.items = items;
    }

    @Override
    public TimeCarrier getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(Object o) {
        // A null argument, or one whose display string matches no entry, yields -1. The first
        // matching entry wins. The argument is cast to TimeCarrier, so any other type throws
        // ClassCastException.
        if (null != o) {
            TimeCarrier timeCarrier = (TimeCarrier) o;
            for (int i = 0; i < items.size(); i++) {
                if (timeCarrier.getShowStr().equals(items.get(i).getShowStr())) {
                    return i;
                }
            }
        }
        return -1;
    }


}
