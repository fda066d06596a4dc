/*
 * Maps a month number string to its English name. "3" reads index 2, "March", and a non-numeric
 * string throws NumberFormatException.
 */
package app;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * The English name of a month given as its number, "1" to "12".
 */
public final class MonthName {
    public final String name;

    public MonthName(String month) {
        name = DateFormatSymbols.getInstance(Locale.US).getMonths()[Integer.parseInt(month) - 1];
    }
}
