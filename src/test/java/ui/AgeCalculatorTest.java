/*
 * Checks AgeCalculator, whose constructor takes today's year, month and day followed by the other
 * date's, and stores every result in static fields. Each new instance overwrites those fields, so
 * every assert reads the values from the most recent construction. The expected values were worked
 * out by hand from calendar arithmetic.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AgeCalculatorTest {

    @Test
    public void ageAndCountdownBorrowAcrossMonths() {
        // 15 Mar 1990 seen on 10 May 2024: 34 years 1 month 25 days; next birthday 15 Mar 2025.
        new AgeCalculator(2024, 5, 10, 1990, 3, 15);
        assertFalse(AgeCalculator.inFuture);
        assertEquals(34, AgeCalculator.yearPart);
        assertEquals(1, AgeCalculator.monthPart);
        assertEquals(25, AgeCalculator.dayPart);
        // There are 34 years from 15 Mar 1990 to 15 Mar 2024 with 9 leap days (1992 to 2024),
        // giving 12419 days. Adding 56 days up to 10 May gives 12475.
        assertEquals(12475, AgeCalculator.ageDays);
        assertEquals(12475L * 86400, AgeCalculator.ageSeconds);
        assertEquals(10, AgeCalculator.monthsToNext);
        assertEquals(5, AgeCalculator.daysToNext);
        // 309 matches the day count from 10 May 2024 to 15 Mar 2025: 21 days left in May, plus
        // June to February (273 days), plus 15.
        assertEquals(309, AgeCalculator.sortKey);

        // 31 Jan to 1 Mar 2023 is one month (to 28 Feb) and one day.
        new AgeCalculator(2023, 3, 1, 2023, 1, 31);
        assertEquals(1, AgeCalculator.monthPart);
        assertEquals(1, AgeCalculator.dayPart);

        // On the day itself the countdown is 0/0.
        new AgeCalculator(2024, 3, 15, 1990, 3, 15);
        assertEquals(0, AgeCalculator.monthsToNext);
        assertEquals(0, AgeCalculator.daysToNext);
        // The birthday counts as already reached on the day itself, so the year part is 34 rather
        // than 33.
        assertEquals(34, AgeCalculator.yearPart);
    }

    @Test
    public void leapDayAndFutureDates() {
        // A 29 February birthday falls on 1 March in 2023.
        new AgeCalculator(2023, 2, 20, 2000, 2, 29);
        assertEquals(0, AgeCalculator.monthsToNext);
        // 20 Feb to 28 Feb 2023 is 8 days, and one more reaches 1 Mar.
        assertEquals(9, AgeCalculator.daysToNext);

        // A date still to come counts down to itself.
        new AgeCalculator(2024, 1, 1, 2026, 3, 1);
        assertTrue(AgeCalculator.inFuture);
        // For a future date the parts measure forward from today: 1 Jan 2024 to 1 Mar 2026 is 2
        // years 2 months.
        assertEquals(2, AgeCalculator.yearPart);
        assertEquals(2, AgeCalculator.monthPart);
        // The month countdown is the whole distance in months, 2 × 12 + 2, not wrapped within a
        // year.
        assertEquals(26, AgeCalculator.monthsToNext);
    }
}
