/*
 * Computes the time between two dates the user picks, a birth date and a "today" date, and shows
 * the result on an Android screen. Tapping either date row opens a date picker. onDateSet writes
 * the picked date into the Calendar chosen by isDOB, and updateDateLabels shows it and stores the
 * nonzero millis value that the calculate check needs. Calculate validates the dates, builds a
 * DateRange, fills the year/month/day and next-birthday texts, then shows the totals list. Two
 * toggle buttons switch the RecyclerView between totals and ten upcoming anniversaries. When the
 * network is available, an adaptive collapsible banner is loaded and then paused, resumed and
 * destroyed along with the activity.
 */
package com.meldetro.age;

import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import agecalc.AgeAdapter;
import agecalc.AgeItem;
import agecalc.DateRange;
import agecalc.ScreenScaler;
import ui.AgeCalculator;

public class Act_Age extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    public DateRange dateRange;
    public TextView dateText, dobText, txtYear, txtMonth, txtDay, txtNextDay, txtNextMonth;
    public RecyclerView ageList;
    public ArrayList<AgeItem> items = new ArrayList<>();
    public ImageView imgExtra, imgUpcoming;
    public final Calendar calendarDOB;
    /**
     * Elapsed-realtime stamp of the last date-picker opening, used by the 3-second guard in
     * onClick.
     */
    public long mLastClickTime = 0;
    public final Calendar calendarToday;
    /**
     * Zero means that date has not been shown yet; updateDateLabels sets todayValue and dobValue,
     * and the calculate check rejects a zero.
     */
    public long todayValue = 0;
    public long dobValue = 0;
    /**
     * Which date row was tapped last; it decides both the calendar onDateSet writes and the label
     * updateDateLabels refreshes. It starts false, so onCreate fills only the today row.
     */
    public boolean isDOB;
    public FrameLayout adContainerView;
    /**
     * Stays null when there was no network in onCreate, so every lifecycle method checks it first.
     */
    public AdView adView;

    /**
     * Both calendars start at the current instant. onDateSet changes only year, month and day, so
     * each keeps this time of day and their difference stays close to whole days.
     */
    public Act_Age() {
        calendarDOB = Calendar.getInstance();
        calendarToday = Calendar.getInstance();
    }
    @Override
    public final void onPause() {
        // The ad is paused before the activity pauses, and any ad exception is swallowed so the
        // lifecycle call still completes.
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception ignored) {
        }
        super.onPause();
    }
    /**
     * Reads dateRange, which only the calculate click assigns. The new list replaces items and
     * gets a new adapter.
     */
    public final void showAgeList(boolean isDays) {

        items.clear();
        ArrayList<AgeItem> ageItems = new ArrayList<>();
        Calendar firstDate = dateRange.firstDate;
        Calendar lastDate = dateRange.lastDate;
        if (isDays) {

            // Each TimeUnit conversion truncates, so 1.9 days of milliseconds counts as 1 day.
            long diff = lastDate.getTimeInMillis() - firstDate.getTimeInMillis();
            long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            long hours = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);
            long mins = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);
            long sec = TimeUnit.SECONDS.convert(diff, TimeUnit.MILLISECONDS);

            // Years and months come from days with a fixed 365-day year, so leap days are ignored;
            // 12000 days gives 32.88, shown as 32 years, and 394.5, shown as 394 months, plus 1714
            // weeks.
            double fYear= (double) days/365;
            int year = (int) fYear;
            double fMonth= ((double) days/365)*12;
            int month = (int) fMonth;
            double fWeek =(double) days/7;
            int week = (int) fWeek;
            ageItems.add(new AgeItem("Total Years",year));
            ageItems.add(new AgeItem("Total Months",month));
            ageItems.add(new AgeItem("Total Weeks",week));
            ageItems.add(new AgeItem("Total Days",(int) days));
            // Hours and minutes are narrowed to int, while seconds keep the long value.
            ageItems.add(new AgeItem("Total Hours",(int) hours));
            ageItems.add(new AgeItem("Total Minutes",(int) mins));
            ageItems.add(new AgeItem("Total Seconds", sec));

        } else {
            // A fresh Calendar is used so lastDate is not changed. Setting the day before the
            // month works because Calendar resolves set fields only when get or getTimeInMillis
            // runs.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(lastDate.getTimeInMillis());
            calendar.set(Calendar.DAY_OF_MONTH, firstDate.get(Calendar.DAY_OF_MONTH));
            calendar.set(Calendar.MONTH, firstDate.get(Calendar.MONTH));
            // Row 0 keeps lastDate's year and each later row adds one year, so firstDate 15 Aug
            // with lastDate in 2024 lists 15 Aug 2024 through 15 Aug 2033.
            for (int i = 0; i < 10; i++) {
                int year = calendar.get(Calendar.YEAR);
                if (i != 0) {
                    year += 1;
                }
                calendar.set(Calendar.YEAR, year);
                SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy", Locale.US);
                String format = sdf.format(calendar.getTimeInMillis());
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and is stored as the row's
                // number.
                int week = calendar.get(Calendar.DAY_OF_WEEK);
                ageItems.add(new AgeItem(format, week));
            }
        }
        items = ageItems;
        // The isDays flag tells the adapter which of the two list kinds it is showing.
        ageList.setAdapter(new AgeAdapter(ageItems,isDays));
    }


    @Override
    public final void onResume() {
        // The ad resumes only after the activity itself has resumed.
        super.onResume();
        try {

            if (adView != null) {
                adView.resume();
            }
        } catch (Exception ignored) {
        }
    }

  @Override
  public final void onDestroy() {
    // The ad is destroyed before the activity, and errors are ignored as in onPause.
    try {
      if (adView != null) {
        adView.destroy();
      }
    } catch (Exception ignored) {
    }
    super.onDestroy();
  }
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_dob_calculator);


        try {
            // Without network the whole ad block is skipped, leaving adContainerView and adView
            // null.
            if (MyApp1.isNetworkAvailable(this)) {

                // The container must be found before getAdSize runs, because that method reads its
                // width.
                adContainerView = findViewById(R.id.ad_view_container);
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.banner_collapse));

                // Choose the desired AdSize for your AdView.
                AdSize adSize = getAdSize();

                // Set the AdSize for the AdView.
                adView.setAdSize(adSize);

                // Create a Bundle for collapsible banner ad settings.
                Bundle extras = new Bundle();

                // Sent under the "collapsible" network-extras key of a collapsible banner request;
                // "bottom" anchors the expanded ad to the bottom edge.
                String position = "bottom";

                extras.putString("collapsible", position);

                // Create an AdRequest and add the Bundle.
                AdRequest adRequest =
                        new AdRequest.Builder().addNetworkExtrasBundle(extras).build();
                adView.loadAd(adRequest);

                // Add the AdView to the ad_view_container.
                adContainerView.addView(adView);
            }
        }
        catch (Exception e){

        }
        // Any ad failure above is swallowed, so the rest of the screen is still set up.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The screen size in pixels is stored on ScreenScaler before any of its setMargins or
        // setSize calls below.
        ScreenScaler.screenHeight = getResources().getDisplayMetrics().heightPixels;
        ScreenScaler.screenWidth = getResources().getDisplayMetrics().widthPixels;
        ScreenScaler.setMargins(findViewById(R.id.relDob), 30, 0);
        ScreenScaler.setMargins(findViewById(R.id.relTodayDate), 30, 30);
        ScreenScaler.setMargins(findViewById(R.id.linMainAge), 42, 42);
        ScreenScaler.setMargins(findViewById(R.id.linNextBirthday), 30, 42);
        ScreenScaler.setSize(findViewById(R.id.imgCalculate), 694, 148);
        ScreenScaler.setSize(findViewById(R.id.txtYear), 326, 95);
        ScreenScaler.setSize(findViewById(R.id.txtMonth), 326, 95);
        ScreenScaler.setSize(findViewById(R.id.txtDay), 326, 95);
        ScreenScaler.setSize(findViewById(R.id.imgExtraValue), 387, 148);
        ScreenScaler.setSize(findViewById(R.id.imgUpcomingValue), 387, 148);
        ScreenScaler.setSize(findViewById(R.id.relTodayDate), 984, 141);
        ScreenScaler.setSize(findViewById(R.id.relDob), 984, 141);
        ScreenScaler.setSize(findViewById(R.id.ivDate), 60, 60);
        ScreenScaler.setSize(findViewById(R.id.imgDob), 60, 60);
        ScreenScaler.setSize(findViewById(R.id.linNextDay), 484, 242);
        ScreenScaler.setSize(findViewById(R.id.linNextMonth), 484, 242);
        ScreenScaler.setSize(findViewById(R.id.txtNextMonth), 482, 125);
        ScreenScaler.setSize(findViewById(R.id.txtNextDay), 482, 125);
        ScreenScaler.setSize(findViewById(R.id.linYear), 326, 183);
        ScreenScaler.setSize(findViewById(R.id.linMonth), 326, 183);
        ScreenScaler.setSize(findViewById(R.id.linDay), 326, 183);
        dateText = findViewById(R.id.txtDate);
        dobText = findViewById(R.id.txtDob);
        txtYear = findViewById(R.id.txtYearNumber);
        txtMonth = findViewById(R.id.txtMonthValue);
        txtDay = findViewById(R.id.txtDayValue);
        txtNextMonth = findViewById(R.id.txtNextMonthValue);
        txtNextDay = findViewById(R.id.NextDayValue);
        imgExtra = findViewById(R.id.imgExtraValue);
        imgUpcoming = findViewById(R.id.imgUpcomingValue);
        ageList = findViewById(R.id.recycleAgeData);
        // All five clickable views go to onClick, which branches on the view id; both date rows
        // fall into its final branch.
        findViewById(R.id.relTodayDate).setOnClickListener(this);
        findViewById(R.id.relDob).setOnClickListener(this);
        imgExtra.setOnClickListener(this);
        imgUpcoming.setOnClickListener(this);
        ImageView imgCalculate =  findViewById(R.id.imgCalculate);
        imgCalculate.setOnClickListener(this);

        // A StateListDrawable uses the first state that matches, so the empty state, which matches
        // everything, must come last as the default.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.age_calculator_pink));
        states.addState(new int[]{android.R.attr.state_focused}, getResources().getDrawable(R.drawable.age_calculator_white));
        states.addState(new int[]{}, getResources().getDrawable(R.drawable.age_calculator_white));
        imgCalculate.setImageDrawable(states);

        // isDOB is still false here, so only the today label and todayValue are filled; dobValue
        // stays 0 until a birth date is picked.
        updateDateLabels();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgExtraValue) {
            showAgeList(true);
            highlightOption(true);
        } else if (id == R.id.imgUpcomingValue) {
            showAgeList(false);
            highlightOption(false);
        } else if (id == R.id.imgCalculate) {
            // Both dates must have been shown by updateDateLabels, and the birth instant must be
            // strictly before the today instant.
            if (todayValue == 0 || dobValue == 0 || calendarDOB.getTimeInMillis() >= calendarToday.getTimeInMillis()) {
                Toast.makeText(this, "Please select valid date", Toast.LENGTH_SHORT).show();
                return;
            }
            findViewById(R.id.linResultView).setVisibility(View.VISIBLE);

            dateRange = new DateRange(calendarToday, calendarDOB);
            long diff = calendarDOB.getTimeInMillis() - calendarToday.getTimeInMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(diff);
            int[] nextArr = new int[2];
            // Days and months to the next birthday
            new AgeCalculator(calendarToday.get(Calendar.YEAR), calendarToday.get(Calendar.MONTH) + 1, calendarToday.get(Calendar.DAY_OF_MONTH),
                    calendarDOB.get(Calendar.YEAR), calendarDOB.get(Calendar.MONTH) + 1, calendarDOB.get(Calendar.DAY_OF_MONTH));
            // The constructor gets months as 1 to 12 because Calendar.MONTH counts from 0. The new
            // instance is not kept, and the results are read from AgeCalculator's static fields.
            nextArr[0] = AgeCalculator.daysToNext;
            nextArr[1] = AgeCalculator.monthsToNext;

            // Whole years, months and days between the two dates of the range
            Calendar endCalendar = Calendar.getInstance();
            // Copies are taken so that endCalendar.add below does not shift the stored range.
            endCalendar.setTimeInMillis(dateRange.lastDate.getTimeInMillis());
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(dateRange.firstDate.getTimeInMillis());
            // The year difference is trimmed when the end's month or day is earlier; 15 Aug 1990
            // to 10 Mar 2024 starts at 34 years.
            int year = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
            int endMonth = endCalendar.get(Calendar.MONTH) + 1;
            int startMonth = startCalendar.get(Calendar.MONTH) + 1;
            int month = endMonth - startMonth;
            // If the end month is earlier, a year is borrowed: 34 becomes 33, the month becomes 12
            // - 8 + 3 = 7, and then 6 because the 10th comes before the 15th.
            if (month < 0) {
                year = year - 1;
                month = 12 - startMonth + endMonth;
                if (endCalendar.get(Calendar.DAY_OF_MONTH) < startCalendar.get(Calendar.DAY_OF_MONTH)) {
                    month = month - 1;
                }
            } else if (month == 0 && endCalendar.get(Calendar.DAY_OF_MONTH) < startCalendar.get(Calendar.DAY_OF_MONTH)) {
                year = year - 1;
                month = 11;
            } else if (endCalendar.get(Calendar.DAY_OF_MONTH) < startCalendar.get(Calendar.DAY_OF_MONTH)) {
                month = month - 1;
            }
            int day;
            // Equal days of month give 0 days, and a later end day gives the plain difference.
            if (endCalendar.get(Calendar.DAY_OF_MONTH) > startCalendar.get(Calendar.DAY_OF_MONTH)) {
                day = endCalendar.get(Calendar.DAY_OF_MONTH) - startCalendar.get(Calendar.DAY_OF_MONTH);
            } else if (endCalendar.get(Calendar.DAY_OF_MONTH) < startCalendar.get(Calendar.DAY_OF_MONTH)) {
                int endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
                // Borrow the month before the end date, counted from the birth day or, when that
                // month is shorter (31 Oct to 1 Mar), from its last day
                endCalendar.add(Calendar.MONTH, -1);
                // For 15 Aug to 10 Mar 2024, the borrowed month is Feb 2024 with 29 days, so the
                // day count is 29 - 15 + 10 = 24, giving 33 years, 6 months and 24 days.
                day = Math.max(endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                        - startCalendar.get(Calendar.DAY_OF_MONTH), 0) + endDay;
            } else if (month == 12) {
                year++;
                day = 0;
                month = 0;
            } else {
                day = 0;
            }
            // The array holds the values in the order day, month, year.
            int[] diffArray = {day, month, year};
            String dayValue, monthValue, yearValue, nextDayValue, nextMonthValue;
            // Values below 10 get a leading zero: 7 shows as "07 Days" and 12 as "12 Days".
            if (diffArray[0] < 10)
                dayValue = "0" + diffArray[0] + " Days";
            else
                dayValue = diffArray[0] + " Days";
            if (diffArray[1] < 10)
                monthValue = "0" + diffArray[1] + " Months";
            else
                monthValue = diffArray[1] + " Months";
            if (diffArray[2] < 10)
                yearValue = "0" + diffArray[2] + " Years";
            else
                yearValue = diffArray[2] + " Years";
            if (nextArr[0] < 10)
                nextDayValue = "0" + nextArr[0] + " Days";
            else
                nextDayValue = nextArr[0] + " Days";
            if (nextArr[1] < 10)
                nextMonthValue = "0" + nextArr[1] + " Months";
            else
                nextMonthValue = nextArr[1] + " Months";

            txtDay.setText(dayValue);
            txtMonth.setText(monthValue);
            txtYear.setText(yearValue);
            txtNextDay.setText(nextDayValue);
            txtNextMonth.setText(nextMonthValue);

            // Each successful calculation opens on the totals list.
            showAgeList(true);
        } else {
            // Date-picker openings closer than 3000 ms apart are ignored, which stops double taps
            // from stacking dialogs.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            // This must be set before the picker opens, because onDateSet reads it later to pick
            // the target calendar.
            isDOB = id == R.id.relDob;
            // update current value for calendar
            int year = isDOB ? calendarDOB.get(Calendar.YEAR) : calendarToday.get(Calendar.YEAR);
            int month = isDOB ? calendarDOB.get(Calendar.MONTH) : calendarToday.get(Calendar.MONTH);
            int day = isDOB ? calendarDOB.get(Calendar.DAY_OF_MONTH) : calendarToday.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of the date picker and show it
            DatePickerDialog datePicker = new DatePickerDialog();
            // The picker opens on the tapped row's current date, built in the picker's own time
            // zone.
            Calendar initialDate = Calendar.getInstance(datePicker.getTimeZone());
            initialDate.set(Calendar.YEAR, year);
            initialDate.set(Calendar.MONTH, month);
            initialDate.set(Calendar.DAY_OF_MONTH, day);
            // Passing this as the listener routes the chosen date to onDateSet.
            datePicker.initialize(this, initialDate);
            datePicker.show(getSupportFragmentManager(), "DatePickerDialog");
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picked date goes to the row that was tapped.
        (isDOB ? calendarDOB : calendarToday).set(year, monthOfYear, dayOfMonth);
        // isDOB has not changed since the tap, so only the edited row's label and value are
        // refreshed.
        updateDateLabels();
    }

    public final void updateDateLabels() {
        // The US locale fixes the names regardless of the device setting, for example "Sun, 10 Mar
        // 2024".
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy", Locale.US);
        if (isDOB) {
            // Storing the millis makes this date count as picked in the calculate check.
            dobValue = calendarDOB.getTimeInMillis();
            dobText.setText(sdf.format(calendarDOB.getTime()));
        } else {
            todayValue = calendarToday.getTimeInMillis();
            dateText.setText(sdf.format(calendarToday.getTime()));
        }
    }

    public final void highlightOption(boolean isTotal) {
        if (isTotal) {
            // The selected option is shown pink and the other white.
            imgExtra.setImageResource(R.drawable.age_extra_pink);
            imgUpcoming.setImageResource(R.drawable.age_upcoming_white);
        } else {

            imgExtra.setImageResource(R.drawable.age_extra_white);
            imgUpcoming.setImageResource(R.drawable.age_upcoming_pink);
        }
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The container reports width 0 before layout, and getAdSize is called before the ad is
        // added, so it may fall back to the screen width.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Adaptive banners take a width in dp: 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
