/*
 * Formats timestamps for message lists. transformMsgTime picks a label: today, yesterday, a
 * weekday in the current Monday-based week, or a full date and time. It chooses by comparing
 * yyyy-MM-dd strings in the default time zone; getFirstDayOfWeek and getWeek serve the week case.
 * Each call creates its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.briveria.mobilecockpit.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtils {

    public static final String DATE_FORMAT_DAY = "yyyy-MM-dd";
    public static final String DATE_FORMAT_MIN = "yyyy-MM-dd HH:mm";
    public static final String DATE_HOUR_AND_MIN = "HH:mm";

    public static String getDateFormat(Date time, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(time);
    }

    public static String transformMsgTime(long date) {
        return transformMsgTime(new Date(date));
    }

    /**
     * Checks run in order: today, yesterday, this week. On a Thursday, a Tuesday 09:05 date gives
     * "星期二 09:05", a Wednesday date gives "昨天 …", and a date from last week gives yyyy-MM-dd
     * HH:mm. A date after today also passes the week check and gets a weekday label.
     */
    public static String transformMsgTime(final Date date) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_DAY);
        String time = format.format(date);

        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        String today = format.format(calendar.getTime());

        // Stepping back through the calendar crosses month and year boundaries. For example, the
        // 1st of a month gives the last day of the previous month.
        calendar.add(Calendar.DATE, -1);
        String yesterday = format.format(calendar.getTime());

        SimpleDateFormat timeformat = new SimpleDateFormat(DATE_HOUR_AND_MIN);

        if (today.equals(time)) {
            //当天，24小时内
            return "今天" + " " + timeformat.format(date);
        } else if (yesterday.equals(time)) {
            return "昨天" + " " + timeformat.format(date);
        } else {
            calendar.setTime(date);
            if (isThisWeek(calendar)) {
                return getWeek(calendar) + " " + timeformat.format(date);
            } else {
                return getDateFormat(calendar.getTime(), DATE_FORMAT_MIN);
            }
        }
    }

    public static String getWeek(Calendar calendar) {
        String week = "";
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                week = "星期日";
                break;
            case Calendar.MONDAY:
                week = "星期一";
                break;
            case Calendar.TUESDAY:
                week = "星期二";
                break;
            case Calendar.WEDNESDAY:
                week = "星期三";
                break;
            case Calendar.THURSDAY:
                week = "星期四";
                break;
            case Calendar.FRIDAY:
                week = "星期五";
                break;
            case Calendar.SATURDAY:
                week = "星期六";
                break;
            default:
                break;
        }
        return week;
    }

    public static boolean isThisWeek(Calendar calendar) {
        Calendar firstDayOfWeek = TimeUtils.getFirstDayOfWeek();
        // True when the date is not before Monday 00:00:00 of the current week. There is no upper
        // bound.
        return !firstDayOfWeek.after(calendar);
    }

    /**
     * 获取当前星期的第一天开始的 00:00:00
     */
    public static Calendar getFirstDayOfWeek() {
        Calendar cd = new GregorianCalendar();
        // Monday is set as the first day before DAY_OF_WEEK is moved. That way a Sunday resolves
        // to the Monday six days earlier, not to the following day.
        cd.setFirstDayOfWeek(Calendar.MONDAY);
        cd.setTime(new Date());
        cd.set(Calendar.DAY_OF_WEEK, cd.getFirstDayOfWeek());// Calendar.DAY_OF_WEEK指星期，Calendar.DAY_OF_MONTH指天数）
        cd.set(Calendar.HOUR_OF_DAY, 0);
        cd.set(Calendar.MINUTE, 0);
        cd.set(Calendar.SECOND, 0);

        return cd;
    }

    /**
     * Compares calendar days in the default time zone, so two times an hour apart on either side
     * of midnight count as different days.
     */
    public static boolean isSameDay(long begin,long end){
        String beginTimeStr = TimeUtils.getDateFormat(new Date(begin),TimeUtils.DATE_FORMAT_DAY);
        String endTimeStr = TimeUtils.getDateFormat(new Date(end),TimeUtils.DATE_FORMAT_DAY);

        return beginTimeStr.equals(endTimeStr);
    }
}
