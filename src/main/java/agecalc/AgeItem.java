/*
 * An immutable pair read directly by AgeAdapter, whose isTotals flag decides how the number is
 * shown.
 */
package agecalc;

/**
 * One line of the age calculator's list: a label and its number (a total, or a weekday 1 to 7).
 */
public final class AgeItem {
    public final String label;
    public final long value;

    public AgeItem(String label, long value) {
        this.label = label;
        this.value = value;
    }
}
