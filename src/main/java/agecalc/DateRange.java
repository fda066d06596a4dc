package agecalc;

/**
 * Two dates of the age calculator: the date of birth and the day it is measured to.
 */
public final class DateRange {
    public final Object firstDate;
    public final Object lastDate;

    public DateRange(Object firstDate, Object lastDate) {
        this.firstDate = firstDate;
        this.lastDate = lastDate;
    }
}
