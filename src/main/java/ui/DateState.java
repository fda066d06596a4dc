/*
 * Reads the default-time-zone calendar once, in the constructor; the fields never change after
 * that.
 */
package ui;

import java.util.Calendar;

/**
 * Today's date, captured when built; the month is 1 to 12.
 */
public final class DateState {
    public final int day, month, year;

    public DateState() {
        Calendar calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months start at 0; adding 1 gives 1 to 12.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
    }
}
