/*
 * Turns durations and timestamps into display text. Minutes become Chinese day/hour/minute
 * phrases, seconds or milliseconds become zero-padded clock strings, and epoch values become
 * month-day-time strings. formatMillisClock divides by 1000 and hands off to formatClock.
 * formatTimestamp hands off to formatTimestampWithPattern with no pattern, which falls back to
 * month, day, hour and minute. Each call builds its own SimpleDateFormat, so no formatter is
 * shared.
 */
package com.melveren.yongche.tools;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    /**
     * 格式化时长, 分钟=>中文
     * @param totalMinutes
     * @return
     */
    public static String formatDuration(long totalMinutes) {
        String time;
        long minutesPerHours = 60;

        long minutesPerDays = 60 * 24;
        // Under an hour only minutes are shown, e.g. 45 gives "45分钟"; negative values also end up
        // here.
        if(totalMinutes < minutesPerHours) {
            time = String.format(Locale.CHINA, "%d分钟", totalMinutes);
        } else if(totalMinutes < minutesPerDays) {
            // 150 minutes gives 2 hours and a remainder of 30 minutes: "2小时30分钟".
            long hours = totalMinutes / minutesPerHours;
            long minutes = totalMinutes % minutesPerHours;
            time = String.format(Locale.CHINA, "%d小时%d分钟", hours, minutes);
        } else{
            long days = totalMinutes / minutesPerDays;
            // Hours come from the remainder within the day. 1500 gives 1 day; 1500 % 1440 = 60,
            // which is 1 hour; 1500 % 60 = 0 minutes. The result is "1天1小时0分钟".
            long hours = totalMinutes % minutesPerDays / minutesPerHours;
            // Taking the remainder by 60 directly gives the same minutes because a day is a whole
            // number of hours.
            long minutes = totalMinutes % minutesPerHours;
            time = String.format(Locale.CHINA, "%d天%d小时%d分钟", days, hours, minutes);
        }
        return time;
    }


    /**
     * 格式化时钟
     * @param totalTimeMillis
     */
    public static String formatMillisClock(long totalTimeMillis){
        // Integer division drops the sub-second part, so 1999 ms is shown as one second.
        long totalTime = totalTimeMillis/1000;
        return formatClock(totalTime);
    }
    /**
     * 格式化时钟
     * @param totalTime
     */
    public static String formatClock(long totalTime){
        // 格式化时间
        String time;
        // Zero and negative totals both show as all zeros.
        if(totalTime <= 0) {
            time = "00:00:00";
            return time;
        } else {

            long secondsPerHours = 60 * 60;  //1hour

            long secondsPerHoursDays = 60 * 60 * 24;

            StringBuilder sb = new StringBuilder();
            // Every branch pads fields below 10 with a leading "0", so any total under a day comes
            // out as HH:MM:SS.
            if(totalTime < 60) {
                sb.append("00:00:");
                if(totalTime > 9){
                    sb.append(String.valueOf(totalTime));
                }else{
                    sb.append("0").append(String.valueOf(totalTime));
                }
            } else if(totalTime < secondsPerHours) {
                long minutes = totalTime / 60;
                long seconds = totalTime % 60;
                sb.append("00:");
                if(minutes > 9){
                    sb.append(String.valueOf(minutes)).append(":");
                }else{
                    sb.append("0").append(String.valueOf(minutes)).append(":");
                }
                if(seconds > 9){
                    sb.append(String.valueOf(seconds));
                }else{
                    sb.append("0").append(String.valueOf(seconds));
                }
            } else if(totalTime < secondsPerHoursDays) {
                // 3725 seconds gives 1 hour with a remainder of 125, then 2 minutes and 5 seconds:
                // "01:02:05".
                long hours = totalTime / secondsPerHours;
                long p_minuteDuration = totalTime % secondsPerHours;
                long minutes = 0;
                long seconds = 0;
                if( p_minuteDuration == 0){
                    minutes = 0;
                    seconds = 0;
                }else{
                    minutes = p_minuteDuration / 60;
                    seconds = p_minuteDuration % 60;
                }
                if(hours > 9){
                    sb.append(String.valueOf(hours)).append(":");
                }else{
                    sb.append("0").append(String.valueOf(hours)).append(":");
                }
                if(minutes > 9){
                    sb.append(String.valueOf(minutes)).append(":");
                }else{
                    sb.append("0").append(String.valueOf(minutes)).append(":");
                }
                if(seconds > 9){
                    sb.append(String.valueOf(seconds));
                }else{
                    sb.append("0").append(String.valueOf(seconds));
                }
            }  else {
                // From one day up, an unpadded day field is added in front. 90061 seconds gives 1
                // day with a remainder of 3661, then 1 hour, 1 minute and 1 second: "1:01:01:01".
                long days = totalTime / secondsPerHoursDays;
                long p_hourDuration = totalTime % secondsPerHoursDays;
                long hours = 0;
                long minutes = 0;
                long seconds = 0;
                if(p_hourDuration > 0){
                    hours = p_hourDuration / secondsPerHours;
                    p_hourDuration = p_hourDuration % secondsPerHours;
                    if(p_hourDuration > 0){
                        minutes = p_hourDuration / 60;
                        seconds = p_hourDuration % 60;
                    }
                }
                sb.append(days).append(":");
                if(hours > 9){
                    sb.append(String.valueOf(hours)).append(":");
                }else{
                    sb.append("0").append(String.valueOf(hours)).append(":");
                }
                if(minutes > 9){
                    sb.append(String.valueOf(minutes)).append(":");
                }else{
                    sb.append("0").append(String.valueOf(minutes)).append(":");
                }
                if(seconds > 9){
                    sb.append(String.valueOf(seconds));
                }else{
                    sb.append("0").append(String.valueOf(seconds));
                }
            }
            time = sb.toString();
            return time;
        }
    }


    /**
     * 格式化时间（格式：x月xx日 XX:XX）
     * @param time
     * @return  格式：x月xx日 XX:XX
     */
    public static  String formatMonthDayTime(String time){
        String noticeTime="";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
            // Both parses must succeed. Text that is not a number, or that is outside int range,
            // throws, and the empty string is returned.
            Long.valueOf(time);
            int timesss = Integer.parseInt(time);
            // The value is taken as seconds and multiplied by 1000L, so the product is computed as
            // a long and cannot overflow int.
            String dt1 = formatter.format(new Date(timesss * 1000L));
            noticeTime=dt1;
        } catch (Exception e) {

        }
        return noticeTime;
    }

    /**
     * 格式化时间戳
     * @param isFormatSeconds 是否需要格式化秒级时间戳, 毫秒或秒，传true表示秒
     * @return  格式：x月xx日 XX:XX
     */
    public static String formatTimestamp(long timeStamp, boolean isFormatSeconds){
        return formatTimestampWithPattern(timeStamp, isFormatSeconds, null);
    }

    /**
     * 格式化时间戳
     * @param isFormatSeconds 是否需要格式化秒级时间戳, 毫秒或秒，传true表示秒
     * @return  pattern为空时格式：x月xx日 XX:XX
     */
    public static String formatTimestampWithPattern(long timeStamp, boolean isFormatSeconds, String pattern) {
        // A null or empty pattern falls back to month/day hour:minute.
        if(TextUtils.isEmpty(pattern)) {
            pattern = "MM月dd日 HH:mm";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        String time;
        if(isFormatSeconds) {
            // With true, seconds are scaled to milliseconds for Date; with false, the value is
            // used as milliseconds directly.
            time = formatter.format(new Date(timeStamp * 1000L));
        } else {
            time = formatter.format(new Date(timeStamp));
        }
        return time;
    }
}
