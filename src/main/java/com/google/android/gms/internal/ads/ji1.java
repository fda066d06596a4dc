package com.google.android.gms.internal.ads;

import java.util.Calendar;

/**
 * Checks that typed day, month and year texts form a real calendar date (leap years counted);
 * the answer is left in j.
 */
public final class ji1 {
    public static boolean j;

    public ji1(String day, String month, String year) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.setLenient(false);
            calendar.set(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()) - 1, Integer.parseInt(day.trim()));
            calendar.getTimeInMillis();
            j = true;
        } catch (RuntimeException e) {
            j = false;
        }
    }
}
