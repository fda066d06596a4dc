/*
 * The constructor does the validation and stores the answer in a static flag. The flag therefore
 * holds the result of the most recently built validator anywhere.
 */
package date.entry;

import java.util.Calendar;

/**
 * Checks that typed day, month and year texts form a real calendar date (leap years counted);
 * the answer is left in isValid.
 */
public final class DateValidator {
    public static boolean isValid;

    public DateValidator(String day, String month, String year) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // Non-lenient, so day 31 of month 4 throws at getTimeInMillis instead of rolling into
            // May.
            calendar.setLenient(false);
            // Calendar months are 0-based, hence the minus one. A non-number throws
            // NumberFormatException, which the RuntimeException catch handles.
            calendar.set(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()) - 1, Integer.parseInt(day.trim()));
            calendar.getTimeInMillis();
            isValid = true;
        } catch (RuntimeException e) {
            isValid = false;
        }
    }
}
