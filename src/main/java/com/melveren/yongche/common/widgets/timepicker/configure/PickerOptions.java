/*
 * A plain settings object: builders write its public fields and the picker views read them, so it
 * has no setters and no checks. Only type is final. The other fields carry defaults, such as three
 * days offered, ARGB colour ints for the buttons, title and wheel background, and text sizes given
 * as plain numbers.
 */
package com.melveren.yongche.common.widgets.timepicker.configure;

import android.content.Context;

import com.melveren.yongche.common.widgets.timepicker.listener.OnStringSelectListener;
import com.melveren.yongche.common.widgets.timepicker.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Settings of a picker, filled by the builders and read by the picker views.
 */
public class PickerOptions {
    /** Kind of picker (2 for the time and string pickers). */
    public final int type;
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnStringSelectListener stringSelectListener;

    /** First day and time offered; now when null. */
    public Calendar calendar;
    /** Time selected at first; the first entries when null. */
    public Calendar defaultChecked;
    /** Number of days offered. */
    public int customerNum = 3;
    public boolean filterOverTime;
    public boolean cyclic;

    /**
     * Starts as an empty list rather than null, so readers can iterate it without a null check.
     */
    public ArrayList<String> data = new ArrayList<>();
    public String checkedValue;

    public String textContentConfirm;
    public String textContentCancel;
    public String textContentTitle;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = 0xFFFFFFFF;
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;

    public PickerOptions(int type) {
        this.type = type;
    }
}
