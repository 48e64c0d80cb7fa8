/*
 * Converts between Date values, millisecond numbers and text in several fixed patterns, formats
 * durations, and gives today's bounds in epoch seconds. Every format method goes through toDate,
 * which takes a Number as epoch milliseconds or a String in yyyy-MM-dd form. For null or unusable
 * input the format methods return an empty string instead of throwing. Parse failures are printed
 * and turned into null.
 */
package com.melveren.yongche.tools;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    /**
     * These shared formatters use the default locale and time zone, so text such as
     * WEEKDAY_FORMAT's day name follows the device settings.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat COMPACT_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat MINUTE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat WEEKDAY_FORMAT = new SimpleDateFormat("EEEE");
    public static final SimpleDateFormat MONTH_DAY_FORMAT = new SimpleDateFormat("MM.dd");
    public static final SimpleDateFormat CHINESE_TIME_FORMAT = new SimpleDateFormat("HH时mm分");
    public static final SimpleDateFormat SHORT_DATE_TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss");

    /**
     * A Number is read as milliseconds since the epoch, so 0L gives the epoch instant. A String is
     * parsed only with DATE_FORMAT, so any time part after the date is not kept. Any other type,
     * or null, gives null.
     */
    public static Date toDate(Object obj) {
        if (obj != null) {
            if (obj instanceof Number) {
                return new Date(((Number) obj).longValue());
            } else if (obj instanceof String) {
                return parseDate((String) obj);
            }
        }
        return null;
    }

    /**
     * Builds a new formatter on every call. An invalid pattern makes the SimpleDateFormat
     * constructor throw IllegalArgumentException, which is not caught here; only ParseException
     * is.
     */
    public static Date parseDateWithPattern(String dateText, String pattern) {
        Date date = null;
        if (dateText != null) {
            try {
                date = new SimpleDateFormat(pattern).parse(dateText);
            } catch (ParseException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return date;
    }

    /**
     * Text that does not start with a yyyy-MM-dd date prints the stack trace and returns null.
     */
    public static Date parseDate(String dateText) {
        Date date = null;
        if (dateText != null) {
            try {
                date = DATE_FORMAT.parse(dateText);
            } catch (ParseException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return date;
    }

    /**
     * Needs the full yyyy-MM-dd HH:mm:ss layout. Anything shorter fails to parse and gives null.
     */
    public static Date parseDateTime(String dateText) {
        Date date = null;
        if (dateText != null) {
            try {
                date = DATE_TIME_FORMAT.parse(dateText);
            } catch (ParseException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return date;
    }

    public static String formatDateTime(Object obj) {
        Date date = toDate(obj);
        return date != null ? DATE_TIME_FORMAT.format(date) : "";
    }

    public static String formatMinute(Object obj) {
        Date date = toDate(obj);
        return date != null ? MINUTE_FORMAT.format(date) : "";
    }

    public static String formatMonthDay(Object obj) {
        Date date = toDate(obj);
        return date != null ? MONTH_DAY_FORMAT.format(date) : "";
    }

    public static String formatTime(Object obj) {
        Date date = toDate(obj);
        return date != null ? TIME_FORMAT.format(date) : "";
    }

    public static String formatDate(Object obj) {
        Date date = toDate(obj);
        return date != null ? DATE_FORMAT.format(date) : "";
    }

    public static String formatCompactDate(Object obj) {
        Date date = toDate(obj);
        return date != null ? COMPACT_DATE_FORMAT.format(date) : "";
    }

    public static String formatChineseTime(Object obj) {
        Date date = toDate(obj);
        return date != null ? CHINESE_TIME_FORMAT.format(date) : "";
    }

    public static String formatShortDateTime(Object obj) {
        Date date = toDate(obj);
        return date != null ? SHORT_DATE_TIME_FORMAT.format(date) : "";
    }

    /**
     * 把时间格式化为时分秒
     *
     * @param millis 毫秒数
     * @return
     */
    public static String formatMillisAsTime(long millis) {
        // Uses a fixed GMT+08:00 zone instead of the device zone, and treats millis as an instant,
        // not a duration. For example, 0 formats as 08:00:00 and 3600000 as 09:00:00.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return simpleDateFormat.format(millis);
    }

    /**
     * 格式化为星期
     *
     * @param obj
     * @return
     */
    public static String formatWeekday(Object obj) {
        Date date = toDate(obj);
        return date != null ? WEEKDAY_FORMAT.format(date) : "";
    }

    /**
     * 把时长格式化为小时、时钟表示法
     *
     * @param durationSec
     * @return
     */
    public static String formatDurationAsClock(int durationSec) {
        // Zero or negative durations clamp to 00:00:00.
        if (durationSec <= 0)
            return "00:00:00";

        // Under one hour, the hour field is fixed at 00. For example, 125 s gives minutes 2 and
        // seconds 5, so the result is 00:02:05.
        int minutes = durationSec / 60;
        if (minutes < 60) {
            int seconds = durationSec % 60;
            return "00:" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
        } else {
            int hours = minutes / 60;
            // More than 99 hours caps the output at 99:59:59 so the hour field stays two digits.
            // For example, 360000 s is 100 hours and is capped.
            if (hours > 99)
                return "99:59:59";

            minutes = minutes % 60;
            // Seconds left after whole hours and minutes are removed. For example, 3725 s gives 62
            // minutes, so hours 1, minutes 2 and seconds 3725 - 3720 = 5, giving 01:02:05.
            int seconds = durationSec - (hours * 3600 + minutes * 60);
            return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
        }
    }

    /**
     * Pads only 0 to 9. Negative values and values of 10 or more come back unchanged, so -3 gives
     * "-3" and 123 gives "123".
     */
    public static String padTwoDigits(int value) {
        if (value >= 0 && value < 10)
            return "0" + Integer.toString(value);
        else
            return value + "";
    }

    /**
     * 把时长格式化为中文
     *
     * @param durationSec
     * @return
     */
    public static String formatDurationChinese(int durationSec) {
        // Leftover seconds below a minute are dropped. For example, 59 s gives 0 minutes and the
        // under-an-hour branch.
        if (durationSec <= 0)
            return "00小时00分";

        int minutes = durationSec / 60;
        if (minutes < 60) {
            return "0小时" + padTwoDigits(minutes) + "分";
        } else {
            int hours = minutes / 60;
            minutes = minutes % 60;
            // Days are split off only above 24 hours, so exactly 24 hours stays in hours. For
            // example, 90000 s is 1500 minutes, which gives 25 hours and 0 minutes, then 1 day and
            // 1 hour: 01天01小时00分.
            if (hours > 24) {
                int days = hours / 24;
                hours = hours % 24;
                return padTwoDigits(days) + "天" + padTwoDigits(hours) + "小时" + padTwoDigits(minutes) + "分";
            }
            return padTwoDigits(hours) + "小时" + padTwoDigits(minutes) + "分";
        }
    }

    /**
     * 获取今日开始的时间
     *
     * @return
     */
    public static int getTodayStartSeconds() {
        // Works in the default time zone. The result is the epoch seconds of local midnight at the
        // start of the current day, cast to int.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    /**
     * 获取今日结束的时间
     *
     * @return
     */
    public static int getTodayEndSeconds() {
        Calendar calendar = Calendar.getInstance();
        // On a lenient Calendar, HOUR_OF_DAY 24 rolls over to the next day's midnight. The result
        // is therefore the start of tomorrow, 86400 s after getTodayStartSeconds on a day with no
        // clock shift.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (int) (calendar.getTimeInMillis() / 1000);
    }
}
