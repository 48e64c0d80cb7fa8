/*
 * Time helpers: rounding the current time up to the next half or full hour, counting billed days
 * with a four-hour rule, and formatting dates.
 */
package com.melveren.yongche.ui.slrent.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtils {

    /**
     * 获取下个半点或整点时间
     *
     * @return 下个半点或整点时间
     */
    public static Calendar nextHalfHour() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(Calendar.SECOND, 0); //将秒钟置0
        int minute = calendar.get(Calendar.MINUTE); //获取分钟
        // Minute 30 itself moves to the next hour. For example, 10:17 becomes 10:30, both 10:30
        // and 10:45 become 11:00, and 23:45 rolls over to 00:00 the next day.
        if (minute < 30) { //未到半点则取本小时的半点
            calendar.set(Calendar.MINUTE, 30);
        } else {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            calendar.set(Calendar.MINUTE, 0);
        }
        return calendar;
    }

    /**
     * 计算天数
     * 整天数之外的余数达到4小时按1天算
     *
     * @param startTime 起租时间
     * @param endTime   退租时间
     * @return 天数，结束时间不晚于起租时间时为0
     */
    public static long countDays(long startTime, long endTime) {
        long diff = endTime - startTime;
        long day = 0;
        if (diff > 0) {
            day = diff / (24 * 60 * 60 * 1000);
            // Times are in milliseconds. For example, 2 days 3 h 59 min gives 2, 2 days 4 h gives
            // 3, and 5 h gives 1.
            if (diff % (24 * 60 * 60 * 1000) >= (4 * 60 * 60 * 1000)) { //余数大于等于4小时
                day++;
            }
        }
        return day;
    }

    /**
     * 将时间转成字符串
     */
    public static String formatDate(Date date, String format) {
        // A new formatter on each call means no SimpleDateFormat is shared between threads.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }
}
