package agecalc;

/**
 * Two dates of the age calculator: the day it is measured to and the date of birth, in the order
 * its caller passes them.
 */
public final class DateRange {
    public final Object firstDate;
    public final Object lastDate;

    public DateRange(Object lastDate, Object firstDate) {
        this.firstDate = firstDate;
        this.lastDate = lastDate;
    }
}
