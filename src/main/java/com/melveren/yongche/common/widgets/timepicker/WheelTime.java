/*
 * Builds a three-wheel day/hour/minute picker whose choices are limited relative to a base time.
 * setPicker records the base time, then setSolar fills the wheels and attaches listeners that
 * rebuild the hour and minute lists as the day or hour moves. It then preselects checkCalendar
 * through setCheckedItem. The first day offers hours from the base hour on, with the first hour's
 * minute slots cut by the base minute, while middle days offer all 24 hours and both half-hour
 * slots. With filterOverTime, the last day stops at the base hour plus three. getTime and
 * setCyclic use the wheels assigned in setSolar, so setPicker must have run first.
 */
package com.melveren.yongche.common.widgets.timepicker;

import android.util.Log;
import android.view.View;

import com.melveren.yongche.common.R;
import com.melveren.yongche.common.widgets.timepicker.adapter.ArrayWheelAdapter;
import com.melveren.yongche.common.widgets.timepicker.model.TimeCarrier;
import com.melveren.yongche.common.widgets.timepicker.wheelview.listener.OnItemSelectedListener;
import com.melveren.yongche.common.widgets.timepicker.wheelview.view.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * 选择
 */

public class WheelTime {
    private static final String TAG = "WheelTime";
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    // time
    private List<TimeCarrier> days = new ArrayList<>();
    private List<TimeCarrier> hours = new ArrayList<>();
    private List<TimeCarrier> minutes = new ArrayList<>();
    /**
     * True while the minute wheel may still hold the base-minute list. It is cleared once the hour
     * moves off its first entry and the full list is installed, so further hour moves skip
     * rebuilding the minute adapter.
     */
    private boolean shouldChange = true;
    private View view;
    private WheelView wv_day;
    private WheelView wv_hours;
    private WheelView wv_minutes;
    /**
     * Preselected time, or null to select the first entry of every wheel. It also decides whether
     * the initial hour and minute lists start from the base time.
     */
    private Calendar checkCalendar;
    private Calendar mCalendar;
    /**
     * Base hour, kept for the last-day cap of base hour + 3 used when filterOverTime is set.
     */
    private int filterHourOfDay;
    private int dayNum;
    private int filterMinute;
    private boolean filterOverTime;

    public WheelTime(View view, Calendar checkCalendar) {
        super();
        this.view = view;
        this.checkCalendar = checkCalendar;
        setView(view);
    }

    public void setPicker(Calendar calendar, int dayNum, boolean filterOverTime) {
        this.mCalendar = calendar;
        filterHourOfDay = mCalendar.get(Calendar.HOUR_OF_DAY);
        filterMinute = mCalendar.get(Calendar.MINUTE);
        this.dayNum = dayNum;
        this.filterOverTime = filterOverTime;
        // The base time is copied into a new GregorianCalendar because getDay advances the
        // calendar it gets. The caller's calendar, still held in mCalendar, keeps the base time.
        GregorianCalendar gc = new GregorianCalendar(Locale.CHINA);
        gc.setTimeInMillis(calendar.getTimeInMillis());
        setSolar(gc, dayNum);
    }

    // set solar
    private void setSolar(GregorianCalendar gc, int dayNum) {
        boolean equals;
        // With no preselected time, or one on the base day (matched by day of year), the initial
        // lists start at the base time; otherwise they cover the whole day.
        if (checkCalendar == null) {
            equals = true;
        } else {
            if (gc.get(GregorianCalendar.DAY_OF_YEAR) == checkCalendar.get(Calendar.DAY_OF_YEAR)) {
                equals = true;
            } else {
                equals = false;
            }
        }

        //==================
        wv_minutes = (WheelView) view.findViewById(R.id.min);
        List<TimeCarrier> list;
        // The base minute limits the minutes only where the preset lands on the first hour entry,
        // the base hour or an earlier one that the hour wheel lacks.
        if (equals && (checkCalendar == null
                || checkCalendar.get(Calendar.HOUR_OF_DAY) <= mCalendar.get(Calendar.HOUR_OF_DAY))) {
            // getMinute(40) yields only the 30 slot, while getMinute(10) yields both 00 and 30.
            list = getMinute(mCalendar.get(Calendar.MINUTE));
        } else {
            list = getMinute(0);
        }
        minutes.clear();
        minutes.addAll(list);
        wv_minutes.setAdapter(new ArrayWheelAdapter(minutes));
        //====================
        wv_hours = (WheelView) view.findViewById(R.id.hour);
        List<TimeCarrier> list1;
        if (equals) {
            // getHour(h) lists h through 23, so base hour 21 gives three entries: 21, 22 and 23.
            list1 = getHour(mCalendar.get(Calendar.HOUR_OF_DAY));
        } else {
            list1 = getHour(0);
        }
        hours.clear();
        hours.addAll(list1);
        wv_hours.setAdapter(new ArrayWheelAdapter(hours));
        //=====================
        wv_day = (WheelView) view.findViewById(R.id.day);
        // After this call gc has been advanced by dayNum days, so it no longer holds the base
        // date.
        List<TimeCarrier> day = getDay(gc,dayNum);
        days.clear();
        days.addAll(day);
        wv_day.setAdapter(new ArrayWheelAdapter(days));

        // 添加"分"监听
        wv_minutes.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Log.d(TAG, "onItemSelected: " + minutes.get(wv_minutes.getCurrentItem()).getShowStr() + "   分钟  index=" + index);
            }
        });

        // 添加"小时"监听
        wv_hours.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Returning to the first hour entry restores the minute list limited by the base
                // minute and re-arms shouldChange.
                if (index == 0) {
                    shouldChange = true;
                    List<TimeCarrier> dayList = getMinute(mCalendar.get(Calendar.MINUTE));
                    minutes.clear();
                    minutes.addAll(dayList);
                    wv_minutes.setAdapter(new ArrayWheelAdapter(minutes));
                    wv_minutes.setCurrentItem(0);
                } else {
                    // The first move past the first hour installs the full two-slot minute list;
                    // later moves leave the minute wheel alone.
                    if (shouldChange) {
                        shouldChange = false;
                        List<TimeCarrier> dayList = getMinute(0);
                        minutes.clear();
                        minutes.addAll(dayList);
                        wv_minutes.setAdapter(new ArrayWheelAdapter(minutes));
                        wv_minutes.setCurrentItem(0);
                    }
                }
            }
        });

        // 添加"天"监听
        wv_day.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (filterOverTime) {
                    // The first day goes back to hours from the base hour and minutes limited by
                    // the base minute, both reset to their first entry.
                    if (index == 0) {
                        shouldChange = true;
                        List<TimeCarrier> hourList = getHour(mCalendar.get(Calendar.HOUR_OF_DAY));
                        hours.clear();
                        hours.addAll(hourList);
                        wv_hours.setAdapter(new ArrayWheelAdapter(hours));
                        wv_hours.setCurrentItem(0);
                        List<TimeCarrier> dayList = getMinute(mCalendar.get(Calendar.MINUTE));
                        minutes.clear();
                        minutes.addAll(dayList);
                        wv_minutes.setAdapter(new ArrayWheelAdapter(minutes));
                        wv_minutes.setCurrentItem(0);
                    } else if (index == dayNum - 1) {
                        // From base hour 20 the cap of base + 3 would reach 23 or beyond, which is
                        // no limit at all, so the list is only rebuilt below 20.
                        if (filterHourOfDay < 20) {
                            // Base hour 14 gives hours 0 through 17 on the last day, with both
                            // minute slots.
                            List<TimeCarrier> hourList = getHour(0, filterHourOfDay + 3);
                            hours.clear();
                            hours.addAll(hourList);
                            wv_hours.setAdapter(new ArrayWheelAdapter(hours));
                            wv_hours.setCurrentItem(0);
                            List<TimeCarrier> dayList = getMinute(0);
                            minutes.clear();
                            minutes.addAll(dayList);
                            wv_minutes.setAdapter(new ArrayWheelAdapter(minutes));
                            wv_minutes.setCurrentItem(0);
                        }
                    } else {
                        // The rebuild is skipped when both wheels already hold the full lists (24
                        // hours and 2 minutes). Moving among middle days therefore keeps the
                        // current hour and minute selection.
                        if (!(hours.size() == 24 && minutes.size() == 2)) {
                            List<TimeCarrier> hourList = getHour(0);
                            hours.clear();
                            hours.addAll(hourList);
                            wv_hours.setAdapter(new ArrayWheelAdapter(hours));
                            wv_hours.setCurrentItem(0);
                            List<TimeCarrier> dayList = getMinute(0);
                            minutes.clear();
                            minutes.addAll(dayList);
                            wv_minutes.setAdapter(new ArrayWheelAdapter(minutes));
                            wv_minutes.setCurrentItem(0);
                        }
                    }
                } else {
                    // Without filterOverTime, the last day is handled like any other day after the
                    // first.
                    if (index == 0) {
                        shouldChange = true;
                        List<TimeCarrier> hourList = getHour(mCalendar.get(Calendar.HOUR_OF_DAY));
                        hours.clear();
                        hours.addAll(hourList);
                        wv_hours.setAdapter(new ArrayWheelAdapter(hours));
                        wv_hours.setCurrentItem(0);
                        List<TimeCarrier> dayList = getMinute(mCalendar.get(Calendar.MINUTE));
                        minutes.clear();
                        minutes.addAll(dayList);
                        wv_minutes.setAdapter(new ArrayWheelAdapter(minutes));
                        wv_minutes.setCurrentItem(0);
                    } else {
                        if (!(hours.size() == 24 && minutes.size() == 2)) {
                            List<TimeCarrier> hourList = getHour(0);
                            hours.clear();
                            hours.addAll(hourList);
                            wv_hours.setAdapter(new ArrayWheelAdapter(hours));
                            wv_hours.setCurrentItem(0);
                            List<TimeCarrier> dayList = getMinute(0);
                            minutes.clear();
                            minutes.addAll(dayList);
                            wv_minutes.setAdapter(new ArrayWheelAdapter(minutes));
                            wv_minutes.setCurrentItem(0);
                        }
                    }
                }
                Log.d(TAG, "onItemSelected: " + days.get(wv_day.getCurrentItem()).getShowStr() +
                    "  天   index=" + index);
            }
        });

        // Runs after the three lists are filled because it searches them to find the preselected
        // items.
        setCheckedItem(gc, checkCalendar);
    }


    /**
     * 设置当前选中的时间
     *
     * @param gc   当前时间
     * @param date 已经选中的时间 null则是当前时间
     */
    private void setCheckedItem(GregorianCalendar gc, Calendar date) {
        // With no preselected time, every wheel shows its first entry, which is the earliest
        // offered time.
        if (date == null) {
            wv_day.setCurrentItem(0);
            wv_hours.setCurrentItem(0);
            wv_minutes.setCurrentItem(0);
        } else {
            // Minute 30 selects the second slot only when both slots exist; with the single 30
            // slot, index 0 already is 30. Any other minute, such as 15, selects the first slot.
            if (date.get(Calendar.MINUTE) == 30 && minutes.size() == 2) {
                wv_minutes.setCurrentItem(1);
            } else {
                wv_minutes.setCurrentItem(0);
            }
            // 遍历天数
            int currentItem = 0;
            boolean setHours = false;
            // Builds the checked date's label in the same form as the day entries; this call also
            // advances date by one day.
            List<TimeCarrier> dayList = getDay(date,1);
            if (dayList != null && dayList.size() > 0) {
                TimeCarrier timeCarrier = dayList.get(0);
                // Days are matched by label (month, day and weekday); if no entry matches, the
                // first day stays selected.
                for (int j = 0; j < days.size(); j++) {
                    TimeCarrier rcarrier = days.get(j);
                    if (timeCarrier.getShowStr().equals(rcarrier.getShowStr())) {
                        currentItem = j;
                        break;
                    }
                }
                // True only when filterOverTime is set and the matched day is the last one
                // offered.
                setHours = filterOverTime && currentItem == days.size() - 1;
            }
            wv_day.setCurrentItem(currentItem);
            // Mirrors the day listener's last-day branch, so the hour list matches the preselected
            // last day before the hour is searched.
            if (filterOverTime) {
                if (filterHourOfDay < 20) {
                    if (setHours) {
                        List<TimeCarrier> hourList = getHour(0, filterHourOfDay + 3);
                        hours.clear();
                        hours.addAll(hourList);
                        wv_hours.setAdapter(new ArrayWheelAdapter(hours));
                        wv_hours.setCurrentItem(0);
                    }
                }
            }

            // 遍历小时
            int currentItem1 = 0;
            // 把小时时间拼成和 hours一样的showStr
            String format = date.get(Calendar.HOUR_OF_DAY) + "点";
            // The unpadded hour plus suffix matches the showStr that getHour builds. An hour
            // absent from the list, such as one before the base hour, leaves the first entry
            // selected.
            for (int j = 0; j < hours.size(); j++) {
                TimeCarrier h = hours.get(j);
                if (format.equals(h.getShowStr())) {
                    currentItem1 = j;
                    break;
                }
            }
            wv_hours.setCurrentItem(currentItem1);
        }
    }


    /**
     * Returns dayNum labelled entries starting at the calendar's date, or an empty list when
     * dayNum is 0 or negative.
     */
    private List<TimeCarrier> getDay(Calendar calendar, int dayNum) {
        List<TimeCarrier> list = new ArrayList<>();
        if (dayNum > 0) {
            for (int i = 0; i < dayNum; i++) {
                TimeCarrier timeCarrier = new TimeCarrier();
                timeCarrier.setTime(calendar.getTimeInMillis());
                timeCarrier.setType(1);
                StringBuilder sb = new StringBuilder();
                // Calendar months are zero-based, hence the +1. Month and day are zero-padded, so
                // March 5 produces 03月05日 followed by its weekday.
                int month = calendar.get(Calendar.MONTH) + 1;
                if (month <= 9) {
                    sb.append(0);
                }
                sb.append(String.valueOf(month)).append("月");
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                if (day <= 9) {
                    sb.append(0);
                }
                sb.append(String.valueOf(day)).append("日");
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so each value picks one
                // label.
                if (2 == calendar.get(Calendar.DAY_OF_WEEK)) {
                    sb.append(" 周一");
                } else if (3 == calendar.get(Calendar.DAY_OF_WEEK)) {
                    sb.append(" 周二");
                } else if (4 == calendar.get(Calendar.DAY_OF_WEEK)) {
                    sb.append(" 周三");
                } else if (5 == calendar.get(Calendar.DAY_OF_WEEK)) {
                    sb.append(" 周四");
                } else if (6 == calendar.get(Calendar.DAY_OF_WEEK)) {
                    sb.append(" 周五");
                } else if (7 == calendar.get(Calendar.DAY_OF_WEEK)) {
                    sb.append(" 周六");
                } else if (1 == calendar.get(Calendar.DAY_OF_WEEK)) {
                    sb.append(" 周日");
                } else {
                    sb.append(" 八宝粥");
                }
                timeCarrier.setShowStr(sb.toString());
                list.add(timeCarrier);
                // Advances the passed calendar itself, which the next iteration reads, leaving it
                // dayNum days later once the loop ends.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return list;
    }

    private List<TimeCarrier> getHour(int hourOfDay) {
        return getHour(hourOfDay, 0);
    }

    /**
     * Lists hours from hourOfDay through 23, stopping after maxHour when maxHour is positive; a
     * maxHour of 0 means no cap. For example, getHour(0, 17) gives the 18 entries 0 to 17.
     */
    private List<TimeCarrier> getHour(int hourOfDay, int maxHour) {
        List<TimeCarrier> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i >= hourOfDay) {
                if (maxHour > 0) {
                    if (i > maxHour) {
                        break;
                    }
                }
                TimeCarrier TimeCarrier = new TimeCarrier();
                TimeCarrier.setType(2);
                TimeCarrier.setShowStr(String.valueOf(i) + "点");
                // hh is zero-padded while the label is not, so hour 9 gets hh "09" and the label
                // "9点".
                if (i <= 9) {
                    TimeCarrier.setHh("0" + String.valueOf(i));
                } else {
                    TimeCarrier.setHh(String.valueOf(i));
                }
                list.add(TimeCarrier);
            }
        }
        return list;
    }

    private List<TimeCarrier> getMinute(int minute) {
        List<TimeCarrier> list = new ArrayList<>();
        // From minute 30 on, only the 30 slot is offered; below 30 both 00 and 30 are offered.
        if (minute >= 30) {
            TimeCarrier TimeCarrier1 = new TimeCarrier();
            TimeCarrier1.setType(3);
            TimeCarrier1.setShowStr("30分");
            TimeCarrier1.setMm("30");
            list.add(TimeCarrier1);
        } else {
            TimeCarrier TimeCarrier1 = new TimeCarrier();
            TimeCarrier1.setType(3);
            TimeCarrier1.setShowStr("00分");
            TimeCarrier1.setMm("00");
            list.add(TimeCarrier1);
            TimeCarrier TimeCarrier2 = new TimeCarrier();
            TimeCarrier2.setType(3);
            TimeCarrier2.setShowStr("30分");
            TimeCarrier2.setMm("30");
            list.add(TimeCarrier2);
        }
        return list;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }


    /**
     * 获取选中的日、时、分拼接成的时间字符串
     *
     * @return 时间字符串
     */
    public String getTime() {
        // Relies on each list staying index-aligned with its wheel, which holds because every list
        // change is followed by a new adapter.
        int index0 = wv_day.getCurrentItem();
        TimeCarrier day = days.get(index0);
        String t1 = day.getTimeFormatStr();
        int index1 = wv_hours.getCurrentItem();
        TimeCarrier hours = this.hours.get(index1);
        String t2 = hours.getTimeFormatStr();
        int index2 = wv_minutes.getCurrentItem();
        TimeCarrier minutes = this.minutes.get(index2);
        String t3 = minutes.getTimeFormatStr();
        String time = t1 + t2 + t3;
        return time;
    }

    /**
     * Sets whether the wheel is circulatory
     */
    public void setCyclic(boolean cyclic) {
        // The wheel fields are assigned in setSolar, so this must be called after setPicker.
        wv_day.setCyclic(cyclic);
        wv_hours.setCyclic(cyclic);
        wv_minutes.setCyclic(cyclic);
    }
}
