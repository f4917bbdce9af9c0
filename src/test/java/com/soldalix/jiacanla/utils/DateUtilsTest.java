/*
 * Checks DateUtils on fixed days built by day() for Chinese day names, weekdays, parsing,
 * formatting and shifting, and uses the current clock for the daytime check and the three-day
 * list.
 */
package com.soldalix.jiacanla.utils;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The date and Chinese-number helpers, as their comments say.
 */
public class DateUtilsTest {

    /**
     * Month is 1-based here and shifted to Calendar's 0-based index, so 12 becomes 11; clear()
     * drops the current seconds and milliseconds, and noon keeps the instant away from midnight.
     */
    private static Date day(int year, int month, int date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, date, 12, 0);
        return calendar.getTime();
    }

    @Test
    public void toChineseReadsDaysOfTheMonth() {
        // Days one to nine take a prefix, ten stands alone, and larger days join tens and units,
        // as 25 shows.
        assertEquals("初五", DateUtils.toChinese("5"));
        assertEquals("初一", DateUtils.toChinese("1"));
        assertEquals("十", DateUtils.toChinese("10"));
        assertEquals("十五", DateUtils.toChinese("15"));
        assertEquals("二十", DateUtils.toChinese("20"));
        assertEquals("二十五", DateUtils.toChinese("25"));
        assertEquals("三十一", DateUtils.toChinese("31"));
    }

    @Test
    public void weekHelpersStartFromSunday() {
        // These two days are six days apart, the first and last of one week that starts on Sunday.
        Date sunday = day(2026, 12, 13);
        Date saturday = day(2026, 12, 19);
        assertEquals("周日", DateUtils.getWeekOfDate(sunday));
        assertEquals("周六", DateUtils.getWeekOfDate(saturday));
        assertEquals("六", DateUtils.getWeekCharOfDate(saturday));
        assertEquals("5日星期一", DateUtils.getDayAndWeekOfDate(day(2026, 1, 5)));
    }

    @Test
    public void datesParseFormatAndShift() {
        assertEquals("2026-12-17", DateUtils.getDateStrByDate(DateUtils.getDateByDateStr("2026-12-17")));
        // The same day parses from dashed, compact and Chinese-labelled text, a trailing time
        // included; unreadable text gives null.
        assertEquals("2026-12-17", DateUtils.getDateStrByDate(DateUtils.getDateByDateStr("20261217")));
        assertEquals("2026-12-17", DateUtils.getDateStrByDate(DateUtils.getDateByDateStr("2026年12月17日 08:30")));
        assertNull(DateUtils.getDateByDateStr("not a date"));
        assertEquals("2027-01-01", DateUtils.getDateStrByDate(DateUtils.getNextDate(day(2026, 12, 31))));
        // getNextDate crosses the year end, and getPreDate steps back into a 28-day February.
        assertEquals("2026-02-28", DateUtils.getDateStrByDate(DateUtils.getPreDate(day(2026, 3, 1))));
        assertEquals(2026, DateUtils.getYear(day(2026, 6, 1)));
    }

    @Test
    public void dayTimeIsEightToSeventeen() {
        Calendar calendar = Calendar.getInstance();
        // Only the hour is set; the other fields keep the current time, so hour 8 at any minute
        // counts as daytime and hour 18 does not.
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        assertEquals(false, DateUtils.isDaytime(calendar.getTime()));
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        assertEquals(true, DateUtils.isDaytime(calendar.getTime()));
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        assertEquals(false, DateUtils.isDaytime(calendar.getTime()));
    }

    @Test
    public void todayAndTheTwoDaysAfter() {
        String[] days = DateUtils.getTomorrowAfter();
        Calendar calendar = Calendar.getInstance();
        String today = DateUtils.dateFormatyyyyMMdd.format(calendar.getTime());
        calendar.add(Calendar.DATE, 1);
        String tomorrow = DateUtils.dateFormatyyyyMMdd.format(calendar.getTime());
        calendar.add(Calendar.DATE, 1);
        assertArrayEquals(new String[]{today, tomorrow, DateUtils.dateFormatyyyyMMdd.format(calendar.getTime())}, days);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // For months 1 to 9 this passes only when getCurDate writes the month without a leading
        // zero, e.g. -3- rather than -03-.
        assertEquals(true, DateUtils.getCurDate().contains("-" + month + "-"));
    }
}
