/*
 * Formats and parses dates with SimpleDateFormat and computes whole-day differences. Every method
 * builds a new formatter on each call, so no formatter is shared between threads. Inputs that are
 * strings must match "yyyy-MM-dd HH:mm:ss". Day differences divide milliseconds by 86,400,000 and
 * truncate toward zero.
 */
package com.selsavik.nbdei.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * @param
     * @Description: 按照类似于yyyyMMddHHmmss格式来获取当前时间的字符串
     * @return
     */
    public static String getFullStringByDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date datetemp = new Date();
        return sdf.format(datetemp);
    }

    /**
     * 根据时间字符串，按照类似于 yyyy-MM-dd的格式来获取日期字符串
     *
     * @param dateStr
     * @return
     */
    public static String getYYYMMddByDate(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Starts at the current time, so if parsing fails the method returns today's date instead
        // of throwing.
        Date datetemp = new Date();
        try {
            // A date-only string such as the output of the no-argument getYYYMMddByDate does not
            // match this pattern and falls back to today.
            datetemp = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(datetemp);
    }

    public static String getYYYMMddByDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String getYYYMMddByDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    public static String getYearByDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(new Date());
    }

    public static String getMonthByDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return sdf.format(date);
    }

    public static String getDayByDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(date);
    }

    public static String getHourByDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        return sdf.format(date);
    }

    /**
     * Compares the current time with the given stamp; the result is positive when the stamp lies
     * in the past.
     */
    public static long intervalDays(String recodeStampStr) {
        String nowDate = getCurrentStandDate();
        return intervalDaysByString(nowDate, recodeStampStr);
    }

    public static long intervalDaysByDate(Date startDate, Date endDate) {

        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long diff = endDate.getTime() - startDate.getTime();
        // Integer division truncates toward zero: a 36-hour span gives 1, and a -36-hour span
        // gives -1.
        long day = diff / nd;// 计算差多少天
        return day;
    }

    public static long intervalDaysByString(String nowDateStr, String oldDateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long between_days = 0;
        try {
            // Despite the variable names, the result is the first argument's time minus the
            // second's.
            Date oldDate = sdf.parse(nowDateStr);
            Date newDate = sdf.parse(oldDateStr);
            long between = (oldDate.getTime() - newDate.getTime());
            // 1000 * 3600 * 24 is 86,400,000, which still fits in an int. A parse failure leaves
            // the result at 0, the same value as a same-day pair.
            between_days = (between / (1000 * 3600 * 24));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return between_days;

    }

    /**
     * 按照类似于 yyyy-MM-dd HH:mm:ss的格式来获取现在的时间
     *
     * @return
     */
    public static String getCurrentStandDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }


    /**
     * Formats getOldDate(day) as yyyy-MM-dd; a negative day gives a past date.
     */
    public static String getOldDateStr(int day) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(getOldDate(day));

    }

    public static Date getOldDate(int day) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The offset is added to the day of the month, and the lenient default Calendar rolls it
        // into other months. For example, day 30 plus 5 in a 31-day month becomes the 4th of the
        // next month.
        int date_old = calendar.get(Calendar.DATE) + day;
        calendar.set(Calendar.DATE, date_old);

        Date date_ret = null;
        try {
            // The format-then-parse round trip drops the time of day, so the Date returned is
            // midnight in the default time zone.
            date_ret = sdf.parse(sdf.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date_ret;
    }
}
