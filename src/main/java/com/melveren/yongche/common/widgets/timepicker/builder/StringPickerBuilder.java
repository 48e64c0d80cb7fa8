/*
 * Collects settings for a single-column string picker into one PickerOptions object and hands that
 * object to a StringPickerView. The context and selection listener are set in the constructor. The
 * data, the preselected value and cyclic scrolling are optional chained setters that return the
 * builder.
 */
package com.melveren.yongche.common.widgets.timepicker.builder;

import android.content.Context;

import com.melveren.yongche.common.widgets.timepicker.StringPickerView;
import com.melveren.yongche.common.widgets.timepicker.configure.PickerOptions;
import com.melveren.yongche.common.widgets.timepicker.listener.OnStringSelectListener;

import java.util.ArrayList;

/**
 * 单列选择
 */
public class StringPickerBuilder {

    private PickerOptions mPickerOptions;

    public StringPickerBuilder(Context context, OnStringSelectListener listener) {
        mPickerOptions = new PickerOptions(2);
        mPickerOptions.context = context;
        mPickerOptions.stringSelectListener = listener;
    }

    public StringPickerBuilder setData(ArrayList<String> list) {
        // The list reference is stored as-is; this builder makes no copy.
        mPickerOptions.data = list;
        return this;
    }

    public StringPickerBuilder defaultChecked(String str) {
        mPickerOptions.checkedValue = str;
        return this;
    }

    public StringPickerBuilder isCyclic(boolean cyclic) {
        mPickerOptions.cyclic = cyclic;
        return this;
    }


    /**
     * Each build passes the same options object, so views built from one builder share it, and
     * setter calls made later reach them too.
     */
    public StringPickerView build() {
        return new StringPickerView(mPickerOptions);

    }
}
