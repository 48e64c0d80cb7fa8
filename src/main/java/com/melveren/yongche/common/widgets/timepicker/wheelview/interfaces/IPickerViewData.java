package com.melveren.yongche.common.widgets.timepicker.wheelview.interfaces;

/**
 * An abstraction which provide the item data.
 */
public interface IPickerViewData {

    /**
     * Gets pickerview text.
     *
     * @return the pickerview text
     */
    String getPickerViewText();
}
