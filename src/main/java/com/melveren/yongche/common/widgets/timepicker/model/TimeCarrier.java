/*
 * Carries one picker entry in two forms. showStr is what the wheel draws through
 * getPickerViewText, and getTimeFormatStr gives a piece of a parseable time text chosen by type.
 * Callers set only the fields their type needs; the others stay null or 0, so the type must match
 * the fields that were filled.
 */
package com.melveren.yongche.common.widgets.timepicker.model;

import com.melveren.yongche.common.widgets.timepicker.wheelview.interfaces.IPickerViewData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One wheel entry: the text shown and, by type, the part of a time it stands for (1 a day, kept as
 * a time in ms; 2 an hour "HH"; 3 a minute "mm"), or a plain value.
 */
public class TimeCarrier implements IPickerViewData {
    private int type;
    private String showStr;
    private String value;
    private String hh;
    private String mm;
    private long time;

    public void setType(int type) {
        this.type = type;
    }

    public String getShowStr() {
        return showStr;
    }

    public void setShowStr(String showStr) {
        this.showStr = showStr;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setHh(String hh) {
        this.hh = hh;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * This entry's part of a "yyyy-MM-dd HH:mm" text: "yyyy-MM-dd " for a day, "HH:" for an hour
     * and "mm" for a minute, so day + hour + minute make the whole.
     */
    public String getTimeFormatStr() {
        switch (type) {
            case 1:
                // A new SimpleDateFormat is made on each call. The date is formatted in the
                // default time zone, so the same ms value can give a different day text in another
                // zone.
                return new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA).format(new Date(time));
            case 2:
                // For example, hh "09" gives "09:", and a day part followed by this and mm "30"
                // reads in the form "yyyy-MM-dd 09:30".
                return hh + ":";
            case 3:
                return mm;
            default:
                // Any other type, including the unset 0, returns value as it is.
                return value;
        }
    }

    @Override
    public String getPickerViewText() {
        return showStr;
    }
}
