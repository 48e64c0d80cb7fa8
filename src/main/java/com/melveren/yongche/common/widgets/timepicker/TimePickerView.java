/*
 * Builds a bottom picker for a day, an hour and a minute from PickerOptions. The constructor sets
 * up the dialog, inflates the string picker layout into it and fills the title and button texts.
 * It then replaces the contents of the layout's timepicker container with three new WheelViews and
 * hands that container to WheelTime, along with the start calendar, the day count and the filter
 * flag. On submit, the text from WheelTime is parsed with WheelTime.dateFormat into a Calendar for
 * the listener. Both buttons close the dialog.
 */
package com.melveren.yongche.common.widgets.timepicker;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.yongche.common.R;
import com.melveren.yongche.common.widgets.timepicker.configure.PickerOptions;
import com.melveren.yongche.common.widgets.timepicker.wheelview.view.WheelView;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Day, hour and minute picker. It uses the string picker's frame with three wheels in place of
 * the one, and on submit hands the chosen time to the listener.
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {
    private final WheelTime wheelTime;
    private final Button btnSubmit;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        // initViews must run before inflating, because it creates contentContainer.
        initViews();
        initAnim();
        LayoutInflater.from(context).inflate(R.layout.pickerview_string, contentContainer);
        ((TextView) findViewById(R.id.tvTitle)).setText(TextUtils.isEmpty(mPickerOptions.textContentTitle) ? "" : mPickerOptions.textContentTitle);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        // Null or empty option texts fall back to the string resources.
        btnSubmit.setText(TextUtils.isEmpty(mPickerOptions.textContentConfirm) ? context.getString(R.string.pickerview_submit) : mPickerOptions.textContentConfirm);
        btnCancel.setText(TextUtils.isEmpty(mPickerOptions.textContentCancel) ? context.getString(R.string.pickerview_cancel) : mPickerOptions.textContentCancel);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        LinearLayout wheels = (LinearLayout) findViewById(R.id.timepicker);
        // Whatever the layout placed in the timepicker container is cleared. The new wheels take
        // the ids day, hour and min, in that order.
        wheels.removeAllViews();
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (int id : new int[]{R.id.day, R.id.hour, R.id.min}) {
            WheelView wheel = new WheelView(context);
            wheel.setId(id);
            // Width 0 with weights 2:1:1 splits the row: on a 400 px row, the day wheel gets 200
            // px and the other two get 100 px each.
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, id == R.id.day ? 2 : 1));
        }
        wheelTime = new WheelTime(wheels, mPickerOptions.defaultChecked);
        // With no calendar in the options, the first day offered starts now.
        Calendar start = mPickerOptions.calendar != null ? mPickerOptions.calendar : Calendar.getInstance();
        wheelTime.setPicker(start, mPickerOptions.customerNum, mPickerOptions.filterOverTime);
        wheelTime.setCyclic(mPickerOptions.cyclic);
    }

    @Override
    public void onClick(View v) {
        if (v == btnSubmit && mPickerOptions.timeSelectListener != null) {
            Calendar selected = Calendar.getInstance();
            try {
                // The text from getTime must match the dateFormat pattern. A mismatch is rethrown
                // unchecked rather than passing a wrong time to the listener.
                selected.setTime(WheelTime.dateFormat.parse(wheelTime.getTime()));
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
            mPickerOptions.timeSelectListener.onTimeSelect(selected, v);
        }
        // Cancel, and submit with or without a listener, all dismiss the dialog.
        dismiss();
    }
}
