/*
 * Stores two Calendar references as given. The constructor takes lastDate before firstDate, the
 * reverse of the field order, so callers must pass them in that order.
 */
package agecalc;

import java.util.Calendar;

/**
 * Two dates of the age calculator: the day it is measured to and the date of birth, in the order
 * its caller passes them.
 */
public final class DateRange {
    public final Calendar firstDate;
    public final Calendar lastDate;

    public DateRange(Calendar lastDate, Calendar firstDate) {
        this.firstDate = firstDate;
        this.lastDate = lastDate;
    }
}
