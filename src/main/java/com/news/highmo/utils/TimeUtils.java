/*
 * Static helpers convert between date strings and epoch-millisecond timestamps using
 * SimpleDateFormat patterns in the device's default time zone, format the current time, and count
 * whole days between two dates. Instances only hold a private month-length helper and a date
 * callback set through acquireDate.
 */
package com.news.highmo.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    private String csrq = null;  //用来存放获得的出生日期
    public  static String dateStr="";

    public TimeUtils() {
    }

    /**
     * 得到指定月的天数
     * */
    private int getCurrentMonthDay(int mouth) {
        Calendar a = Calendar.getInstance();
        // Calendar months are zero-based, so mouth is expected as 1 to 12; passing 2 selects
        // February of the current year.
        a.set(Calendar.MONTH, mouth - 1);
        a.set(Calendar.DATE, 1);// 把日期设置为当月第一天
        // roll changes only the day field without carrying into the month, so rolling day 1 back
        // by one wraps to that month's last day, for example 30 for April.
        a.roll(Calendar.DATE, -1);// 日期回滚一天，也就是最后一天
        return a.get(Calendar.DATE);
    }

    /**
     * 获得当前系统时间
     * @return
     */
    public static String getDateTime() {
        Date date = new Date();
        // Returns epoch milliseconds as a decimal string, not a formatted date.
        String t = String.valueOf(date.getTime());
        Log.e("输出当前时间", t + "");
        return t;
    }
    public final static String yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
    public final static String FORMAT_EN = "MM-dd HH:mm";  //英文短日期（月－日 时:分）
    public final static String FORMAT_CN = "MM月dd日 HH:mm";  //中文短日期（月－日 时:分）
    public final static String FORMAT_TWO = "yy/MM/dd" ;
    public final static String FORMAT_ONE = "yy-MM-dd HH:mm" ;
    public final static String FORMAT_THREE = "yyyy-MM-dd HH:mm" ;
    public final static String FORMAT_YY = "yyyy-MM-dd" ;
    public final static String FORMAT_MM = "HH:mm" ;
    public final static String FORMAT_YEAR = "yyyy年MM月dd日" ;
    public final static String FORMAT_NU = "yyyyMMddHHmmss" ;
    public static long dateToStamp(String s,String format) {
        long timestamp=0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date;
        // Seeded with the current time, so a string that fails to parse yields now rather than 0;
        // the initial 0 is always overwritten.
        timestamp = System.currentTimeMillis();
        try {
            // parse reads from the start of s and stops where the pattern ends, so extra trailing
            // text does not cause a failure.
            date = simpleDateFormat.parse(s);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("Error","时间转换错误");
        }

        return timestamp;
    }

    /**
     * 根据时间戳转换成formatStr格式时间
     * @param timeStr  时间戳
     * @param formatStr
     * @return
     */
    public static String formatDateByStamp(long timeStr,String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        // formatDateByStamp is the inverse of dateToStamp when both are given the same pattern,
        // within the pattern's precision.
        return sdf.format(new Date(timeStr)); // 时间戳换直接换成时间
    }

    /**
     * 滚轮选择过后的时间接口
     */
    public interface Datedata{
        void getDatedata(String date);
    }
    public Datedata datedata;
    public void acquireDate(Datedata datedata) {
        this.datedata=datedata;
    }

    /**
     * 得到当前日期和时间
     * @return
     */
    public static String getDate() {
        // Uses the same pattern as FORMAT_THREE, so it shows minutes but not seconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//可以方便地修改日期格式
        Date date = new Date(System.currentTimeMillis());
        return dateFormat.format(date);
    }

    /**
     * 根据时间差计算日期
     * @param startDate
     * @param endDate
     * @return
     */
    public static int getIntervalDays(Date startDate, Date endDate) {
        if (startDate == null || endDate == null) {
            return -1;
        }
        long timeInterval = endDate.getTime() - startDate.getTime();
        // Integer division truncates toward zero: a 47-hour gap gives 1, and a start 30 hours
        // after the end gives -1, the same value returned for null input.
        return (int) (timeInterval / (24 * 60 * 60 * 1000));
    }

}
