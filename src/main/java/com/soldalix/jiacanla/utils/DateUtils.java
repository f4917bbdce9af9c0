/*
 * Static helpers that format, parse and shift java.util.Date values and turn weekdays and digit
 * strings into Chinese text. The four static formats are built with the default locale when the
 * class loads and are shared by getTomorrowAfter, getDateStrByDate and getDateByDateStr; most
 * other methods read fields from a fresh Calendar.
 */
package com.soldalix.jiacanla.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	public static DateFormat dateFormatyyyyMMdd = new SimpleDateFormat("yyyyMMdd",Locale.getDefault());
	public static DateFormat dateFormatyyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
	public static DateFormat dateFormatyyyyMMdd_ch = new SimpleDateFormat("yyyy年MM月dd日",Locale.getDefault());
	public static DateFormat dateFormatyyyyMMddHHmm_ch = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",Locale.getDefault());


	/**
	 * 返回当前日期
	 */
	public static String getCurDate() {
		// Calendar.MONTH counts from 0, hence the +1; month and day are appended without zero
		// padding, unlike the yyyy-MM-dd format.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int date = calendar.get(Calendar.DATE);
		StringBuffer sb = new StringBuffer();
		sb.append(year).append("-").append(month).append("-").append(date);
		return sb.toString();
	}

	/**
	 * Today, tomorrow and the day after as yyyyMMdd; Calendar.add rolls over month and year ends.
	 */
	public static String [] getTomorrowAfter(){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(System.currentTimeMillis()));
		String day1 = dateFormatyyyyMMdd.format(calendar.getTime());
		calendar.add(Calendar.DATE, 1);//把日期往后增加一天,整数  往后推,负数往前移动
		String day2 = dateFormatyyyyMMdd.format(calendar.getTime());
		calendar.add(Calendar.DATE, 1);//把日期往后增加一天,整数  往后推,负数往前移动
		String day3 = dateFormatyyyyMMdd.format(calendar.getTime());
		return new String[]{day1,day2,day3};
	}
	public static String getWeekOfDate(Date date) {
		String[] weekOfDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives indexes 0 to 6
        // with Sunday first, matching the array.
        int i = calendar.get(Calendar.DAY_OF_WEEK)-1;
        if(i<0){
            i=0;
        }
        return weekOfDays[i];
	}

	public static String getWeekCharOfDate(Date date) {
		String[] weekOfDays = {"日", "一", "二", "三", "四", "五", "六"};
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
        int i = calendar.get(Calendar.DAY_OF_WEEK)-1;
        if(i<0){
            i=0;
        }
        return weekOfDays[i];
	}

    /**
     * number must hold only the ASCII digits 0-9, and at most 12 of them. Digit values index str
     * and the position indexes unit. For example, "25" gives "二十五", "15" gives "十五" after the
     * leading "一" is dropped, and "5" gives "初五". A zero digit adds nothing, not even its unit.
     */
    public static String toChinese(String number) {
        // 定义的中文数字
        String[] str = new String[]{"", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        // 定义的对应的单位
        String[] unit = new String[]{"十", "百", "千", "万", "十", "百", "千", "亿","十", "百", "千"};
        String s="";
        int len = number.length();
        for(int i=0;i<len;i++){
            int a = number.charAt(i)-'0';
            if(i==len-1||a==0){
                s += str[a];
            }else{
                s += str[a]+unit[len-2-i];
            }
        }
        // s is one character only when the sole non-zero digit is the last one, as in "5" or "05",
        // both giving "初五".
        if(s.length()==1){
            return "初"+s;
        }
        // Drops a leading "一" whatever follows it, so "100" gives "百" and "1000" gives "千".
        if(s.startsWith("一")){
            return s.substring(1);
        }
        return s;
    }

    public static int getYear(Date date){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.YEAR);
	}
    
    /**
     * True for hours 8 through 17 in the default time zone; 07:59 and 18:00 both give false.
     */
    public static boolean isDaytime(Date sDate){
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTime(sDate);
    	int hour = calendar.get(Calendar.HOUR_OF_DAY);
    	return hour>7 && hour<18;
    }

    /**
	 * 返回农历日期
	 */
	public static String getLunarDate() {
		// Builds "农历-" followed by the current month and day, read from the same Calendar fields
		// as in getCurDate.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int date = calendar.get(Calendar.DATE);
		StringBuffer sb = new StringBuffer();
		sb.append("农历").append("-").append(month).append("-").append(date);
		return sb.toString();
	}
	
	/**
	 * Day of month, then 日, then the weekday name, using the Sunday-first index; the 9th on a
	 * Monday gives "9日星期一".
	 */
	public static String getDayAndWeekOfDate(Date date) {
		String[] weekOfDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
        int i = calendar.get(Calendar.DAY_OF_WEEK)-1;
        if(i<0){
            i=0;
        }
		int date2 = calendar.get(Calendar.DATE);
        return date2+"日"+weekOfDays[i];
	}
	
	/**
	 * 返回日期字符串 yyyy-MM-dd
	 */
	public static String getDateStrByDate(Date date) {
		return dateFormatyyyy_MM_dd.format(date);
	}
	
	/**
	 * 返回日期 yyyy-MM-dd yyyy年MM月dd日 HH:mm yyyyMMdd
	 */
	public static Date getDateByDateStr(String dateStr) {
		// The checks run in order: any "-" selects yyyy-MM-dd, otherwise any ":" selects the
		// Chinese date-time format, otherwise yyyyMMdd; on a ParseException the trace is printed
		// and null is returned.
		Date date = null;
		try {
			if(dateStr.contains("-")){
				date =  dateFormatyyyy_MM_dd.parse(dateStr);
			}else if(dateStr.contains(":")){
				date = dateFormatyyyyMMddHHmm_ch.parse(dateStr);
			}else{
				date = dateFormatyyyyMMdd.parse(dateStr);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

    /**
     * Shifts by a fixed 86,400,000 ms, whose int product fits in an int, rather than by a calendar
     * day.
     */
    public static Date getPreDate(Date date) {
        return new Date(date.getTime() - 24*60*60*1000);
    }
    public static Date getNextDate(Date date) {
        return new Date(date.getTime() + 24*60*60*1000);
    }
}
