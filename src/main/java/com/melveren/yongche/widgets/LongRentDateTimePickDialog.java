/*
 * A bottom-anchored date picker dialog for choosing a car return date, passing the chosen date
 * string to an IntStringCallback with code 0. init sets the starting date from initDateTime, or
 * tomorrow when none is given. onDateChanged clamps each change between today and maxCalendar by
 * re-initialising the picker, and keeps dateTime in "yyyy-MM-dd" form. setInitDateTime and
 * setMaxCalendar must be called before the dialog is first shown: init runs in onCreate, and
 * maxCalendar is "now" until it is set.
 */
package com.melveren.yongche.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.IntStringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 回车时间选择弹出框
 */
public class LongRentDateTimePickDialog extends Dialog implements DatePicker.OnDateChangedListener {
    private TextView left, right;
    private TextView title;
    private DatePicker datePicker;
    Activity activity;
    private IntStringCallback callback;
    /**
     * The string handed to the callback on confirm; it is set by init and by every date change.
     */
    private String dateTime;
    private String initDateTime;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The upper bound, including time of day; setMaxCalendar moves it forward from now.
     */
    Calendar maxCalendar = Calendar.getInstance();

    public void setInitDateTime(String initDateTime) {
        this.initDateTime = initDateTime;
    }

    public LongRentDateTimePickDialog(Context context, int theme) {
        super(context, theme);
    }

    public LongRentDateTimePickDialog(Activity activity, IntStringCallback callback) {
        this(activity, R.style.share_Dialog);
        this.activity = activity;
        this.callback = callback;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * title is only assigned in onCreate, so this needs the dialog to have been shown first.
     */
    public void setStrTitle(String str) {
        this.title.setText(str);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_longrent_datetimepicker);
        datePicker = (DatePicker) findViewById(R.id.datepicker);
        left = (TextView) findViewById(R.id.left);
        right = (TextView) findViewById(R.id.right);
        title = (TextView) findViewById(R.id.title);

        datePicker.setVisibility(View.VISIBLE);
        init(datePicker);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1.0f;
        lp.gravity = Gravity.BOTTOM;
        // The window width is set to the activity's display width, so with BOTTOM gravity the
        // dialog reaches edge to edge.
        lp.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(lp);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The confirm button sends code 0 with the current dateTime, then closes; the
                    // left button closes without calling back.
                    callback.onResult(0, dateTime);
                }
                dismiss();

            }
        });

    }

    public void init(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();
        if (initDateTime == null || "".equals(initDateTime)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // Without a preset the picker opens on tomorrow; this dateTime uses a one-based month,
            // while the initDateTime written next keeps Calendar's zero-based month, and neither
            // is zero-padded.
            dateTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (calendar.get(Calendar.DATE));
            initDateTime = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DATE);
        } else {
            dateTime = initDateTime;
            try {
                // If the preset does not parse as yyyy-MM-dd, the calendar stays on today, while
                // dateTime keeps the unparsed preset.
                Date date = sdf.parse(initDateTime);
                calendar.setTime(date);
            } catch (Exception e) {

            }
        }

        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE), this);
    }

    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // A date past the maximum snaps back to maxCalendar's date; a date before now snaps back
        // to today, and calling view.init again with this listener updates the picker.
        if (isDateAfter(view)) {
            view.init(maxCalendar.get(Calendar.YEAR),
                    maxCalendar.get(Calendar.MONTH), maxCalendar
                            .get(Calendar.DAY_OF_MONTH), this);
            dateTime = sdf.format(maxCalendar.getTime());

        } else if (isDatebefore(view)) {
            // Picking today also lands here, because today's midnight is before the current time,
            // so the same day is selected again.
            Calendar instance = Calendar.getInstance();
            view.init(instance.get(Calendar.YEAR),
                    instance.get(Calendar.MONTH), instance
                            .get(Calendar.DAY_OF_MONTH), this);
            dateTime = sdf.format(instance.getTime());

        } else {
            Calendar calendar = Calendar.getInstance();
            // Reads the field datePicker rather than the view argument, then writes the formatted
            // date to dateTime and the dialog title.
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), 0, 0);
            dateTime = sdf.format(calendar.getTime());
            setTitle(dateTime);
        }
    }

    /**
     * The maximum is now plus the given number of days, keeping the current time of day.
     */
    public void setMaxCalendar(int after) {
        Date date = new Date();
        maxCalendar.setTime(date);
        maxCalendar.add(Calendar.DAY_OF_MONTH, after);
    }

    private boolean isDateAfter(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(),
                datePicker.getDayOfMonth(), 0, 0, 0);
        // The chosen day is taken at midnight, so the maximum day itself stays allowed as long as
        // maxCalendar's time of day is later than midnight.
        return calendar.after(maxCalendar);
    }

    private boolean isDatebefore(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();
        Calendar choosedate = Calendar.getInstance();
        choosedate.set(datePicker.getYear(), datePicker.getMonth(),
                datePicker.getDayOfMonth(), 0, 0, 0);
        return choosedate.before(calendar);
    }
}
