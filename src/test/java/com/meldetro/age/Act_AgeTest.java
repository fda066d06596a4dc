/*
 * Checks the age calculator screen end to end. Dates are chosen through the Material date picker,
 * the calculate button fills in the result views and the activity's items list, and a second
 * button shows the upcoming birthdays. Each test builds a fresh activity, and pick() must finish
 * both the today-date row and the birth-date row before calculate is pressed.
 */
package com.meldetro.age;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Act_AgeTest {

    /** Taps a date row, picks the date in the Material picker and confirms it. */
    private static void pick(Act_Age activity, int row, int year, int month0, int day) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row tap shows the picker as a fragment under the tag DatePickerDialog. The looper
        // idle just above lets that fragment transaction commit.
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        // month0 counts from zero, so 4 is May and 2 is March.
        picker.onDayOfMonthSelected(year, month0, day);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Act_Age activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void calculatesAgeAcrossMonthBoundary() {
        Act_Age activity = Robolectric.buildActivity(Act_Age.class).setup().get();
        // Today is 10 May 2024 and the birth date is 15 Mar 1990.
        pick(activity, R.id.relTodayDate, 2024, 4, 10);
        pick(activity, R.id.relDob, 1990, 2, 15);
        assertEquals("Fri, 10 May 2024", text(activity, R.id.txtDate));
        assertEquals("Thu, 15 Mar 1990", text(activity, R.id.txtDob));

        activity.findViewById(R.id.imgCalculate).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linResultView).getVisibility());
        // 15 Mar 1990 to 15 Mar 2024 is 34 years, and 15 Apr adds one month. From 15 Apr to 10 May
        // is 25 days, both padded to two digits.
        assertEquals("34 Years", text(activity, R.id.txtYearNumber));
        assertEquals("01 Months", text(activity, R.id.txtMonthValue));
        assertEquals("25 Days", text(activity, R.id.txtDayValue));
        // The next birthday, 15 Mar 2025, is 10 months and 5 days after 10 May 2024.
        assertEquals("10 Months", text(activity, R.id.txtNextMonthValue));
        assertEquals("05 Days", text(activity, R.id.NextDayValue));
        // 12475 days: the seconds total is past what an int holds for 68 years, so check it whole.
        assertEquals(7, activity.items.size());
        // 34 years of 365 days is 12410. Adding 9 leap days (1992 through 2024, since 29 Feb 2024
        // comes before 15 Mar) gives 12419, and the 56 days from 15 Mar to 10 May give 12475.
        // Index 3 holds days and index 6 holds seconds.
        assertEquals(12475, activity.items.get(3).value);
        assertEquals(12475L * 24 * 3600, activity.items.get(6).value);

        activity.findViewById(R.id.imgUpcomingValue).performClick();
        RecyclerView list = activity.findViewById(R.id.recycleAgeData);
        // The upcoming list has ten birthdays. It starts at 15 Mar of the today year, even though
        // that date is already past on 10 May.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("15 Mar 2024", activity.items.get(0).label);
        assertEquals("15 Mar 2025", activity.items.get(1).label);

        // 31 Oct 1987 to 1 Mar 2025: four months reach 28 Feb, then one day.
        pick(activity, R.id.relTodayDate, 2025, 2, 1);
        pick(activity, R.id.relDob, 1987, 9, 31);
        activity.findViewById(R.id.imgCalculate).performClick();
        assertEquals("37 Years", text(activity, R.id.txtYearNumber));
        assertEquals("04 Months", text(activity, R.id.txtMonthValue));
        assertEquals("01 Days", text(activity, R.id.txtDayValue));
    }

    @Test
    public void missingOrLaterBirthDateIsRefused() {
        Act_Age activity = Robolectric.buildActivity(Act_Age.class).setup().get();
        activity.findViewById(R.id.imgCalculate).performClick();
        assertEquals("Please select valid date", ShadowToast.getTextOfLatestToast());

        pick(activity, R.id.relTodayDate, 2000, 0, 1);
        pick(activity, R.id.relDob, 2001, 0, 1);
        // The toast record is cleared so the next check proves a second refusal happened, not the
        // first one seen again.
        ShadowToast.reset();
        activity.findViewById(R.id.imgCalculate).performClick();
        assertEquals("Please select valid date", ShadowToast.getTextOfLatestToast());
        // A refused calculation leaves the result panel hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.linResultView).getVisibility());
    }
}
