/*
 * Shows one stored birthday or anniversary record from the memberlist table with its name, number,
 * age breakdown and seven upcoming dates, and offers dial, text, share, delete and edit actions.
 * onCreate binds every view, reads the record id from the launching intent and, when the network
 * check passes, loads a banner into the ad container. loadData runs from onPostResume each time
 * the screen comes back to the front, so it re-reads the row by that id, copies its columns into
 * static fields and rewrites every label from them. The edit dialog and delete confirmation take
 * their starting values from those same static fields, so they reflect the most recent loadData
 * call. The ad view, when one was made, follows the activity's pause, resume and destroy calls.
 */
package com.meldetro.reminders.act;

import util.NumberAppender;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import androidx.appcompat.app.AppCompatActivity;
import app.MonthName;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.meldetro.reminders.utility.BetterSpinner;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import androidx.core.app.NavUtils;

import date.entry.CancelSweetDialogListener;
import date.entry.EditDatePickerClickListener;
import date.entry.DayInputWatcher;
import date.entry.DeleteRecordListener;
import date.entry.DismissDialogListener;
import date.entry.KeyboardHideWatcher;
import date.entry.MonthInputWatcher;
import date.entry.SaveRecordClickListener;
import date.entry.YearInputWatcher;

import db.DatabaseHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ui.AgeCalculator;
import ui.Dialogs;

public class Act_Show_Data extends AppCompatActivity {

    public ImageView cakeImage;
    /**
     * Static, so these values of the loaded record live on the class rather than on one instance
     * and are visible through the class name; loadData overwrites them on each run.
     */
    public static String personName, mobileNo;
    /**
     * birth* hold the stored day, month (1-based, as the month - 1 in getDayOfWeek shows) and
     * year; edit* get a copy of them when the edit dialog opens; itemId is the row key from the
     * launching intent, 0 when the extra is missing.
     */
    public static int birthDay, birthMonth, birthYear, editDay, editMonth, editYear, itemId;
    public static String eventType;
    public Intent intent;

    /**
     * Choices offered by the event-type spinner in the edit dialog; the display code treats
     * "Birthday" specially and every other value with the anniversary wording.
     */
    public static final String eventTypes[] = {"Birthday", "Anniversary"};
    public CircleImageView dialogPhoto;

    /**
     * hasPhoto mirrors whether the last loaded row had a PIMAGE blob; editHasPhoto starts each
     * edit dialog with the same answer.
     */
    public static Boolean hasPhoto = false, editHasPhoto = false;
    /**
     * Raw image bytes from the PIMAGE column, null when the column holds SQL NULL; decoded only
     * when the edit dialog opens.
     */
    public byte[] photoBytes;

    public TextView nameText, dateText, ageText, upcomingText, listTitleText, mobileText, categoryText;

    public TextView
            ageYearsText,
            ageMonthsText,
            ageWeeksText,
            ageDaysText,
            ageHoursText,
            ageMinutesText,
            ageSecondsText;

    public TextView
            upcomingDayText,
            upcomingMonthText;

    public TextView
            dayValueText,
            monthValueText,
            yearValueText;

    public TextView upcomingDate1, upcomingDate2, upcomingDate3,
            upcomingDate4, upcomingDate5, upcomingDate6, upcomingDate7;

    public TextView upcomingValue1, upcomingValue2, upcomingValue3,
            upcomingValue4, upcomingValue5, upcomingValue6, upcomingValue7;


    /**
     * Both stay null when the network check fails or the ad setup throws, which is why every
     * lifecycle method checks adView before use.
     */
    public FrameLayout adContainer;
    public AdView adView;

    /**
     * Becomes true at the end of the ad setup in onCreate, whether or not an ad was loaded.
     */
    public Boolean created = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.act_show_data);
        try {

            // Lifts all thread checks for the main thread, so disk or network work done there
            // raises no StrictMode penalty.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            // The banner is built only when the network check passes; any exception from the ad
            // setup is swallowed so the rest of onCreate still runs.
            if (MyApp1.isNetworkAvailable(this)) {
                adContainer = findViewById(R.id.ad_view_container);
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.banner_collapse));

                // The size comes from the container width in dp; see getAdSize.
                AdSize adSize = getAdSize(this);
                adView.setAdSize(adSize);

                Bundle extras = new Bundle();
                // This network extra asks the ad library for a collapsible banner anchored to the
                // bottom edge.
                extras.putString("collapsible", "bottom");
                AdRequest.Builder requestBuilder = new AdRequest.Builder()
                        .addNetworkExtrasBundle(extras);
                AdRequest adRequest = requestBuilder.build();

                adView.loadAd(adRequest);
                adContainer.addView(adView);
            }
        }catch (Exception e){}
        created = true;

        cakeImage = findViewById(R.id.imgCakeImg);
        nameText = findViewById(R.id.txtMyName);
        mobileText = findViewById(R.id.moNoList2);
        categoryText = findViewById(R.id.txtCatName);

        ageText = findViewById(R.id.txtAge);
        upcomingText = findViewById(R.id.txtUpcoming);
        listTitleText = findViewById(R.id.txtBirthdayList);
        dateText = findViewById(R.id.txtDate1);

        dayValueText = findViewById(R.id.txtDayValue2);
        monthValueText = findViewById(R.id.txtMonthValue2);
        yearValueText = findViewById(R.id.txtYearValue2);

        upcomingDayText = findViewById(R.id.txtUpcomingDay);
        upcomingMonthText = findViewById(R.id.txtUpcomingMonth);

        ageYearsText = findViewById(R.id.txtAgeinYearValue);
        ageMonthsText = findViewById(R.id.txtAgeinMonthValue);
        ageWeeksText = findViewById(R.id.txtAgeinWeekValue);
        ageDaysText = findViewById(R.id.txtAgeinDayValue);
        ageHoursText = findViewById(R.id.txtAgeinHourValue);
        ageMinutesText = findViewById(R.id.txtAgeinMinValue);
        ageSecondsText = findViewById(R.id.txtAgeinSecValue);

        upcomingDate1 = findViewById(R.id.txtUpcoming1);
        upcomingDate2 = findViewById(R.id.txtUpcoming2);
        upcomingDate3 = findViewById(R.id.txtUpcoming3);
        upcomingDate4 = findViewById(R.id.txtUpcoming4);
        upcomingDate5 = findViewById(R.id.txtUpcoming5);
        upcomingDate6 = findViewById(R.id.txtUpcoming6);
        upcomingDate7 = findViewById(R.id.txtUpcoming7);

        upcomingValue1 = findViewById(R.id.txtUpcoming1Value);
        upcomingValue2 = findViewById(R.id.txtUpcoming2Value);
        upcomingValue3 = findViewById(R.id.txtUpcoming3Value);
        upcomingValue4 = findViewById(R.id.txtUpcoming4Value);
        upcomingValue5 = findViewById(R.id.txtUpcoming5Value);
        upcomingValue6 = findViewById(R.id.txtUpcoming6Value);
        upcomingValue7 = findViewById(R.id.txtUpcoming7Value);

        ImageView call = findViewById(R.id.callList2);
        ImageView sms = findViewById(R.id.smsList2);
        ImageView share = findViewById(R.id.shareList2);

        intent = getIntent();
        // Row key for loadData's query.
        itemId = intent.getIntExtra("itemId", 0);

        TypedValue outValue = new TypedValue();

        // Both attributes resolve into the same TypedValue, so the second call replaces the first
        // and all three icons get the borderless ripple.
        getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);

        call.setClickable(true);
        sms.setClickable(true);
        share.setClickable(true);

        call.setBackgroundResource(outValue.resourceId);
        sms.setBackgroundResource(outValue.resourceId);
        share.setBackgroundResource(outValue.resourceId);

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the label's current text with "No contact"; when they differ,
                // ACTION_DIAL opens the dialer prefilled with the shown number without placing the
                // call itself.
                if (!mobileText.getText().equals("No contact")) {

                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + mobileText.getText().toString()));
                    startActivity(callIntent);


                } else {
                    Dialogs.showMessage(Act_Show_Data.this,"No contact number", false);
                }
            }
        });


        sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mobileText.getText().equals("No contact")) {
                    // The sms: URI carries the number and the address extra repeats it; the body
                    // extra is empty so the user writes the message.
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"
                            + mobileText.getText().toString()));
                    smsIntent.putExtra("android.intent.extra.TEXT", "");
                    smsIntent.putExtra("address", mobileText.getText().toString());
                    startActivity(smsIntent);
                } else {
                    Dialogs.showMessage(Act_Show_Data.this,"No contact number", false);
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any eventType other than "Birthday" gets the anniversary wording; the chooser
                // lets the user pick the target app.
                if (eventType.equals("Birthday")) {

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    String subjectText = "Happy birthday to " + nameText.getText().toString() + " who never fails to brighten my day. I hope you’re having the best birthday ever!";
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "" + subjectText);
                    startActivity(Intent.createChooser(shareIntent, "Share birthday wishes :"));
                } else {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    String subjectText = "" + nameText.getText().toString() + "\n" + "You are the best couple friend I could have! Happiest anniversary!";
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "" + subjectText);
                    startActivity(Intent.createChooser(shareIntent, "Share anniversary wishes :"));
                }


            }
        });
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();



        // Reloading here rather than only in onCreate refreshes the screen each time the activity
        // returns to the front, and the views bound in onCreate already exist by then.
        loadData();
    }

    /**
     * Reads the row whose ID equals itemId, copies its columns into the static fields, then fills
     * every label: header image and title, contact, date line, age figures from AgeCalculator and
     * the seven upcoming dates with weekdays.
     */
    public final void loadData() {

        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The column order here fixes the indexes read below: 1 name, 2 day, 3 month, 4 year, 5
        // category, 6 mobile, 7 photo; adding or reordering columns means updating those getters.
        Cursor cursor = sqLiteDatabase.query(
                "memberlist",
                new String[]{
                        "ID",
                        "NAME",
                        "DD",
                        "MM",
                        "YYYY",
                        "CATEGORY",
                        "MOBILENO",
                        "PIMAGE"
                },
                "ID =?",
                new String[]{String.valueOf(itemId)},
                null, null, null
        );

        // A null cursor shows an error message; the code after this block still runs with whatever
        // the static fields hold.
        if (cursor != null) {
            // If several rows shared the id the last one would win; with no row the static fields
            // keep their earlier values.
            while (cursor.moveToNext()) {
                personName = cursor.getString(1);
                birthDay = cursor.getInt(2);
                birthMonth = cursor.getInt(3);
                birthYear = cursor.getInt(4);
                eventType = cursor.getString(5);
                mobileNo = cursor.getString(6);

                photoBytes = cursor.getBlob(7);

            }
            // The cursor is released before the helper closes the database.
            cursor.close();
        } else {
            Dialogs.showMessage(this,"Sorry, Enable to load data", false);
        }
        try {
            // A failure while closing the helper is only logged.
            databaseHelper.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }


        // The action bar title and the header image are set only in the no-photo branch, chosen by
        // whether eventType is "Birthday".
        if (photoBytes != null) {
            hasPhoto = true;
        } else {
            hasPhoto = false;

            if (eventType.equals("Birthday")) {
                getSupportActionBar().setTitle("Happy Birthday");
                cakeImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.age_birthday));
            } else {

                getSupportActionBar().setTitle("Happy Anniversary");
                cakeImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.age_anniversary));
            }

        }


        nameText.setText(personName);
        // An empty stored number shows a string resource instead of a blank label.
        if (mobileNo.equals("")) {
            mobileText.setText(R.string.age_calulator_no2);
        } else {

            mobileText.setText(mobileNo);
        }

        // Every event first gets "Date of <type>"; birthdays then replace it with a string
        // resource.
        categoryText.setText("Date of " + eventType);
        if (eventType.equals("Birthday")) {
            categoryText.setText(R.string.age_calulator_dob);
        }
        // Builds "<weekday>,  <day> <month name> <year>" from the stored parts; with day 5, month
        // 3 and a weekday lookup of Friday, the text starts "Friday,  5 " followed by MonthName's
        // name for "3" and the year.
        dateText.setText(getDayOfWeek(birthYear, birthMonth, birthDay) + ",  " + birthDay + " " + new MonthName("" + birthMonth).name + " " + birthYear + "");
        if (eventType.equals("Birthday")) {
            ageText.setText(R.string.age_cal_your);
        } else {
            ageText.setText(eventType);
        }

        // The headers use eventType as stored, so an anniversary gives "Upcoming Anniversary" and
        // "Upcoming Anniversary List".
        upcomingText.setText("Upcoming " + eventType);
        listTitleText.setText("Upcoming " + eventType + " List");

        // Calendar.MONTH is 0-based, so 1 is added to match the 1-based stored month.
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentYear = calendar.get(Calendar.YEAR);

        // The calculator publishes its results through static fields.
        new AgeCalculator(currentYear, currentMonth, currentDay, birthYear, birthMonth, birthDay);

        // The constructor must run before these reads because it fills the static fields they
        // show; prefixing "" turns each number into text.
        ageDaysText.setText("" + AgeCalculator.ageDays);
        ageHoursText.setText("" + AgeCalculator.ageHours);
        ageMinutesText.setText("" + AgeCalculator.ageMinutes);
        yearValueText.setText("" + AgeCalculator.yearPart);
        monthValueText.setText("" + AgeCalculator.monthPart);
        dayValueText.setText("" + AgeCalculator.dayPart);
        upcomingMonthText.setText("" + AgeCalculator.monthsToNext);
        upcomingDayText.setText("" + AgeCalculator.daysToNext);
        ageYearsText.setText("" + AgeCalculator.ageYears);
        ageMonthsText.setText("" + AgeCalculator.ageMonths);
        ageWeeksText.setText("" + AgeCalculator.ageWeeks);
        ageSecondsText.setText("" + AgeCalculator.ageSeconds);

        if (AgeCalculator.monthsToNext == 0 && AgeCalculator.daysToNext == 0) {
            if (created) {
            }
        }

        // The clock is read again for the upcoming-date list.
        calendar = Calendar.getInstance();
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentYear = calendar.get(Calendar.YEAR);

        String upcoming1, upcoming2, upcoming3, upcoming4, upcoming5, upcoming6, upcoming7;
        String upcomingWeekday1, upcomingWeekday2, upcomingWeekday3, upcomingWeekday4, upcomingWeekday5, upcomingWeekday6, upcomingWeekday7;

        // Working copies of the stored day and month used by the passed-this-year test and the
        // weekday lookups.
        int tempDay = birthDay;
        int tempMonth = birthMonth;

        boolean passedThisYear = false;

        // This year's date has already passed, so the list starts with next year.
        if (currentMonth >= tempMonth && (currentMonth != tempMonth || currentDay >= tempDay && currentDay != tempDay))
            passedThisYear = true;

        // Each entry reuses the stored day and month, and the seven years run one after another.
        // With currentMonth 5, currentDay 10, tempMonth 5 and tempDay 3, passedThisYear is true and
        // the first entry falls next year. With currentDay 3, passedThisYear is false and today's
        // date opens the list.
        upcoming1 = "" + birthDay + "  " + new MonthName(NumberAppender.append("", tempMonth)).name + "  " + (passedThisYear ? currentYear + 1 : currentYear);
        // Weekday for the same day and month in the chosen year; a day missing in that year, such
        // as the 29th of the second month in a common year, rolls over under GregorianCalendar's
        // default lenient mode to the first of the next month.
        upcomingWeekday1 = getDayOfWeek((passedThisYear ? currentYear + 1 : currentYear), tempMonth, tempDay);

        // Each later entry adds one year to the one before, keeping the extra year when
        // passedThisYear is true.
        upcoming2 = "" + birthDay + "  " + new MonthName(NumberAppender.append("", tempMonth)).name + "  " + (passedThisYear ? currentYear + 2 : currentYear + 1);
        upcomingWeekday2 = getDayOfWeek((passedThisYear ? currentYear + 2 : currentYear + 1), tempMonth, tempDay);

        upcoming3 = "" + birthDay + "  " + new MonthName(NumberAppender.append("", tempMonth)).name + "  " + (passedThisYear ? currentYear + 3 : currentYear + 2);
        upcomingWeekday3 = getDayOfWeek((passedThisYear ? currentYear + 3 : currentYear + 2), tempMonth, tempDay);

        upcoming4 = "" + birthDay + "  " + new MonthName(NumberAppender.append("", tempMonth)).name + "  " + (passedThisYear ? currentYear + 4 : currentYear + 3);
        upcomingWeekday4 = getDayOfWeek((passedThisYear ? currentYear + 4 : currentYear + 3), tempMonth, tempDay);

        upcoming5 = "" + birthDay + "  " + new MonthName(NumberAppender.append("", tempMonth)).name + "  " + (passedThisYear ? currentYear + 5 : currentYear + 4);
        upcomingWeekday5 = getDayOfWeek((passedThisYear ? currentYear + 5 : currentYear + 4), tempMonth, tempDay);

        upcoming6 = "" + birthDay + "  " + new MonthName(NumberAppender.append("", tempMonth)).name + "  " + (passedThisYear ? currentYear + 6 : currentYear + 5);
        upcomingWeekday6 = getDayOfWeek((passedThisYear ? currentYear + 6 : currentYear + 5), tempMonth, tempDay);

        upcoming7 = "" + birthDay + "  " + new MonthName(NumberAppender.append("", tempMonth)).name + "  " + (passedThisYear ? currentYear + 7 : currentYear + 6);
        upcomingWeekday7 = getDayOfWeek((passedThisYear ? currentYear + 7 : currentYear + 6), tempMonth, tempDay);

        // Entry n's date text goes to upcomingDate n and its weekday to upcomingValue n, pairing
        // each row of the list.
        upcomingDate1.setText(upcoming1);
        upcomingDate2.setText(upcoming2);
        upcomingDate3.setText(upcoming3);
        upcomingDate4.setText(upcoming4);
        upcomingDate5.setText(upcoming5);
        upcomingDate6.setText(upcoming6);
        upcomingDate7.setText(upcoming7);

        upcomingValue1.setText(upcomingWeekday1);
        upcomingValue2.setText(upcomingWeekday2);
        upcomingValue3.setText(upcomingWeekday3);
        upcomingValue4.setText(upcomingWeekday4);
        upcomingValue5.setText(upcomingWeekday5);
        upcomingValue6.setText(upcomingWeekday6);
        upcomingValue7.setText(upcomingWeekday7);

    }

    // English weekday name of the given date (month is 1-based).
    private String getDayOfWeek(int year, int month, int day) {
        // GregorianCalendar takes a 0-based month, hence month - 1; month 3 builds the calendar on
        // index 2, the third month.
        switch (new GregorianCalendar(year, month - 1, day).get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "Sunday";
            case Calendar.MONDAY:
                return "Monday";
            case Calendar.TUESDAY:
                return "Tuesday";
            case Calendar.WEDNESDAY:
                return "Wednesday";
            case Calendar.THURSDAY:
                return "Thursday";
            case Calendar.FRIDAY:
                return "Friday";
            case Calendar.SATURDAY:
                return "Saturday";
            // DAY_OF_WEEK always yields one of the seven constants above, so this branch is not
            // reached in practice.
            default:
                return null;
        }
    }

    @Override
    public final void onBackPressed() {
        // Opens the entry screen and finishes this one, so back leads there instead of to whatever
        // was below this activity in the task.
        startActivity(new Intent(this, Act_Enter_Data.class));
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.age_calculator, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        if (id == android.R.id.home) {
            // Up navigation goes to the parent activity declared for this one in the manifest.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        if (id == R.id.itemRemove1) {

            // Deletion happens only through the confirm listener, which receives this activity;
            // the cancel listener handles the other choice.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this data!")
                    .setCancelText("No,cancel plz!")
                    .setConfirmText("Yes,delete it!")
                    .setCancelClickListener(new CancelSweetDialogListener())
                    .setConfirmClickListener(new DeleteRecordListener(this))
                    .show();

            return true;
        }
        if (id == R.id.itemUpdate1) {

            // The edit dialog reuses the entry layout, relabels its submit and close buttons, and
            // fills every field from the last loaded record.
            LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
            // Inflated with a null parent because the AlertDialog supplies its own container
            // through setView.
            View promptView = layoutInflaterAndroid.inflate(R.layout.act_edit_text_view, null);

            final TextView enterDayText = (TextView) promptView.findViewById(R.id.txtEnterDay);
            final EditText dayEdit = (EditText) promptView.findViewById(R.id.etEnterDate);
            final EditText monthEdit = (EditText) promptView.findViewById(R.id.etEnterMonth);
            final EditText yearEdit = (EditText) promptView.findViewById(R.id.etEnterYear);
            final LinearLayout calenderButton = (LinearLayout) promptView.findViewById(R.id.etEnterCalender);
            final EditText nameEdit = (EditText) promptView.findViewById(R.id.name2EnterData);
            final EditText mobileEdit = (EditText) promptView.findViewById(R.id.mo2EnterData);
            final TextView cancelButton = (TextView) promptView.findViewById(R.id.txtEnterClose);
            dialogPhoto = (CircleImageView) promptView.findViewById(R.id.mainCircleEnter);
            final BetterSpinner betterSpinner = (BetterSpinner) promptView.findViewById(R.id.spinnerEnterData);
            final TextView addButton = (TextView) promptView.findViewById(R.id.txtEnterSubmit);



            addButton.setText(R.string.age_calulator_update);
            cancelButton.setText(R.string.age_calulator_cancel);

            // One TypedValue serves both buttons: cancel reads the bounded ripple's resourceId
            // before the second resolve overwrites it with the borderless one for the calendar
            // button, so the order of these lines matters.
            TypedValue outValue = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

            cancelButton.setClickable(true);
            cancelButton.setBackgroundResource(outValue.resourceId);

            getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
            calenderButton.setClickable(true);
            calenderButton.setBackgroundResource(outValue.resourceId);

            // Starts the dialog with the stored photo when the last load found one, otherwise with
            // the default icon; editHasPhoto records which.
            if (hasPhoto) {
                Bitmap img = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
                dialogPhoto.setImageBitmap(img);
                editHasPhoto = true;
            } else {

                dialogPhoto.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.age_icon));
                editHasPhoto = false;

            }

            // The edit copies begin equal to the stored date so the dialog starts from the
            // record's values.
            editDay = birthDay;
            editMonth = birthMonth;
            editYear = birthYear;

            // The hint line starts blank, in the given color.
            enterDayText.setText("");
            enterDayText.setTextColor(getResources().getColor(R.color.birth_color_57));

            dayEdit.setText("" + birthDay);
            monthEdit.setText("" + birthMonth);
            yearEdit.setText("" + birthYear);
            nameEdit.setText(personName);
            mobileEdit.setText(mobileNo);

            // The spinner shows the stored type as text and offers the two values in eventTypes.
            betterSpinner.setText(eventType);

            dayEdit.requestFocus();

            betterSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, eventTypes));
            android.app.AlertDialog.Builder alertDialogBuilderUserInput = new android.app.AlertDialog.Builder(this);
            alertDialogBuilderUserInput.setView(promptView);

            alertDialogBuilderUserInput.setCancelable(true);

            final android.app.AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alertDialogAndroid.show();

            // The watchers are attached after the fields are filled, so the setText calls above do
            // not trigger them.
            dayEdit.addTextChangedListener(new DayInputWatcher(this, dayEdit, monthEdit, enterDayText, yearEdit));
            monthEdit.addTextChangedListener(new MonthInputWatcher(this, monthEdit, yearEdit, enterDayText, dayEdit));
            yearEdit.addTextChangedListener(new YearInputWatcher(this, yearEdit, nameEdit, enterDayText, dayEdit, monthEdit));
            mobileEdit.addTextChangedListener(new KeyboardHideWatcher(this, mobileEdit, promptView));



            // The calendar and submit listeners receive the input fields they work on; the submit
            // listener also gets the dialog and the hint text view.
            calenderButton.setOnClickListener(new EditDatePickerClickListener(this, dayEdit, monthEdit, yearEdit, nameEdit));

            addButton.setOnClickListener(new SaveRecordClickListener(this, dayEdit, monthEdit, yearEdit, nameEdit, betterSpinner, mobileEdit, alertDialogAndroid, enterDayText));

            cancelButton.setOnClickListener(new DismissDialogListener(alertDialogAndroid));


            return true;
        }

        // Other items, including any not handled above, go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, from the container
     * width converted to dp.
     */
    private AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float scaleFactor = outMetrics.density;
        // Inside onCreate the container has not been laid out yet, so getWidth usually returns 0
        // and the screen width is used.
        float adWidthPixels = adContainer.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels divided by density give dp; for example 1080 px at density 2.75 gives 392.7,
        // truncated to 392.
        int adWidth = (int) (adWidthPixels / scaleFactor);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public final void onPause() {
        // adView is null when no banner was built; exceptions from the ad view are ignored so
        // super.onPause is always reached.
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception e) {
        }

        super.onPause();
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The message is shown after every permission result; grantResults is not examined here.
        Dialogs.showMessage(this,"Cancelling, required permissions are not granted",true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // The banner resumes after super.onResume, the reverse of onPause, where it pauses
            // before super.
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed before the activity itself is torn down; its exceptions are
        // ignored so super.onDestroy always runs.
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
