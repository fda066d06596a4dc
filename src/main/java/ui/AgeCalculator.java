/*
 * The constructor does all the work. It turns both dates into UTC-midnight Calendars, counts whole
 * months and leftover days from the earlier to the later, then finds the next occurrence on or
 * after today. Results go to static fields, so reads must follow the constructor call, and any
 * later or concurrent calculation overwrites them.
 */
package ui;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Age and countdown of a stored date (a birthday or anniversary) on a given day. The results are
 * published in the static fields, which each new calculation overwrites. Months are 1 to 12.
 */
public final class AgeCalculator {
    /**
     * Every day is exactly 24 hours here, because the dates are in UTC, which has no
     * daylight-saving shifts.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** The stored date, in ms since the epoch (UTC midnight). */
    public static long timestamp;
    /** Days until the next occurrence, 0 on the day itself. */
    public static int sortKey;
    /** Totals of the time between the stored date and today. */
    public static long ageYears, ageMonths, ageWeeks, ageDays, ageHours, ageMinutes, ageSeconds;
    /** The same span as years, months and days. */
    public static int yearPart, monthPart, dayPart;
    /** Time to the next occurrence; both 0 on the day itself. */
    public static int monthsToNext, daysToNext;
    /** The stored date is after today, so the span counts down to it. */
    public static boolean inFuture;

    public AgeCalculator(int curYear, int curMonth, int curDay, int year, int month, int day) {
        Calendar today = date(curYear, curMonth, curDay);
        Calendar date = date(year, month, day);
        timestamp = date.getTimeInMillis();
        inFuture = date.after(today);
        // Measured from the earlier date to the later, so the count is never negative.
        int months = inFuture ? months(today, date) : months(date, today);
        yearPart = months / 12;
        monthPart = months % 12;
        // Leftover days after the whole months: 10 March 2000 to 5 June 2024 is 290 months (24
        // years and 2 months) plus 26 days.
        dayPart = inFuture ? days(plusMonths(today, months), date) : days(plusMonths(date, months), today);
        ageDays = Math.abs(days(date, today));
        ageYears = yearPart;
        ageMonths = months;
        ageWeeks = ageDays / 7;
        // Hours, minutes and seconds are the whole days multiplied out, not a count up to the
        // current time.
        ageHours = ageDays * 24;
        ageMinutes = ageHours * 60;
        ageSeconds = ageMinutes * 60;
        // This year's day and month, or next year's once it has passed. A 29 February falls on
        // 1 March in other years.
        Calendar next = inFuture ? date : date(curYear, month, day);
        // On the day itself next equals today, which is not before it, so the countdown is 0.
        if (next.before(today)) {
            next = date(curYear + 1, month, day);
        }
        int wait = months(today, next);
        monthsToNext = wait;
        daysToNext = days(plusMonths(today, wait), next);
        sortKey = days(today, next);
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        // Converts the 1 to 12 month to Calendar's 0 to 11.
        calendar.set(year, month - 1, day);
        // Forces the lenient Calendar to compute its fields now, so later get calls see normalised
        // values.
        calendar.getTimeInMillis();
        return calendar;
    }

    /** Whole months from first to last (first not after last). */
    private static int months(Calendar first, Calendar last) {
        int months = (last.get(Calendar.YEAR) - first.get(Calendar.YEAR)) * 12
                + last.get(Calendar.MONTH) - first.get(Calendar.MONTH);
        // A month only counts as whole once its day is reached: 31 January to 28 February is 0
        // months.
        if (last.get(Calendar.DAY_OF_MONTH) < first.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        return months;
    }

    private static Calendar plusMonths(Calendar calendar, int months) {
        Calendar result = (Calendar) calendar.clone();
        result.add(Calendar.MONTH, months);
        return result;
    }

    private static int days(Calendar first, Calendar last) {
        // Truncating division; with UTC midnights the difference is always a whole number of days.
        return (int) ((last.getTimeInMillis() - first.getTimeInMillis()) / DAY);
    }
}
