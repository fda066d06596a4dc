/*
 * Shows the saved birthday and anniversary reminders in a list and opens a dialog for adding a new
 * one, with an adaptive banner ad when the network is available. onCreate stores the application
 * context, sort preferences and list views in static fields, then calls loadReminders.
 * loadReminders is static and reads only those fields, so ReloadClickListener can refresh the
 * list, but only after onCreate has run. The add dialog hands its fields to the date.entry
 * listeners, which check and save the input. The ad view follows the activity's resume, pause and
 * destroy.
 */
package com.meldetro.reminders.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetro.reminders.utility.BetterSpinner;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.dralatro.video.act.HomeScreen;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import date.entry.DatePickerClickListener;
import date.entry.DayFieldWatcher;
import date.entry.DismissDialogListener;
import date.entry.KeyboardDismissWatcher;
import date.entry.MonthFieldWatcher;
import date.entry.SaveMemberClickListener;
import date.entry.YearFieldWatcher;

import de.hdodenhof.circleimageview.CircleImageView;

import app.list.AgeAdapter;
import app.list.BirthdayEntry;

import db.DatabaseHelper;
import db.ReminderState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import ui.AgeCalculator;
import ui.DateState;
import ui.SortPreferences;

/**
 * Most state is static, so the last created instance's views and context are the ones
 * loadReminders updates.
 */
public class Act_Enter_Data extends Activity
{
	/**
	 * Set again each time the add dialog opens, so it points at the image in the most recent
	 * dialog.
	 */
	public CircleImageView profileImage;
	/**
	 * Choices for the event type spinner; each saved entry keeps the chosen text as its event
	 * type.
	 */
	public static final String[] eventTypes = {"Birthday", "Anniversary" };

	public static Context appContext;
	public static SortPreferences preferences;
	public static RecyclerView recyclerView;
	public static LinearLayout emptyLayout;
	public static ProgressBar progressBar;
	public static AgeAdapter adapter;
	public static final ArrayList<BirthdayEntry> entries = new ArrayList<>();

	// Reference to Day Month and Year according to current date.
	public static int currentDay, currentMonth, currentYear;

	//Adview
	public AdView adView;
	public FrameLayout adContainer;
	
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_enter_data1);
		
		// Banner ad setup
		try {
			if (MyApp1.isNetworkAvailable(Act_Enter_Data.this))
			{

				// The ad is only built when the network check passes; otherwise adView stays null
				// and the lifecycle methods skip it.
				adContainer = findViewById(R.id.ad_view_container);

				adView = new AdView(this);
				adView.setAdUnitId(getString(R.string.banner_normal));

				WindowManager windowManager = getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics();
				display.getMetrics(outMetrics);

				float density = outMetrics.density;

				// During onCreate the container has not been laid out yet, so its width is usually
				// 0 and the screen width is used.
				float adWidthPixels = adContainer.getWidth();

				if (adWidthPixels == 0) {
					adWidthPixels = outMetrics.widthPixels;
				}

				// Adaptive banner sizes take density-independent pixels: for example, 1080 px at
				// density 2.625 gives 411 dp.
				int adWidth = (int) (adWidthPixels / density);
				AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
				adView.setAdSize(adSize);

				AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

				AdRequest adRequest = adRequestBuilder.build();
				adView.loadAd(adRequest);

				adContainer.addView(adView);
			}
		}catch (Exception e){
		}
		// The application context is kept, not the activity, because it is stored statically and
		// reused by loadReminders.
		appContext = getApplicationContext();
		ReminderState.activity = Act_Enter_Data.this;
		preferences = new SortPreferences(Act_Enter_Data.this);
		recyclerView = findViewById(R.id.recycleReminder);
		emptyLayout = findViewById(R.id.linReminder);
		progressBar = findViewById(R.id.pBarReminder);
		emptyLayout.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
//Block view layout
		loadReminders();

		ImageView imgReload = findViewById(R.id.imgReminder);
		imgReload.setOnClickListener(new ReloadClickListener());

//Life event layout
		ImageView plus = findViewById(R.id.plusReminder);
		plus.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View view)
			{
				// Cleared so a photo picked in an earlier dialog does not count for the new entry.
				ReminderState.photoChosen = false;
				final Context context = Act_Enter_Data.this;
				LayoutInflater inflater = LayoutInflater.from(context);
				View viewLayout = inflater.inflate(R.layout.act_edit_text_view, null);
				final TextView weekdayText = viewLayout.findViewById(R.id.txtEnterDay);
				final EditText etInputDate = viewLayout.findViewById(R.id.etEnterDate);
				final EditText etInputMonth = viewLayout.findViewById(R.id.etEnterMonth);
				final EditText etInputYear = viewLayout.findViewById(R.id.etEnterYear);
				final LinearLayout etInputCalendar = viewLayout.findViewById(R.id.etEnterCalender);
				final EditText etInputName = viewLayout.findViewById(R.id.name2EnterData);
				final EditText etInputMobileNo = viewLayout.findViewById(R.id.mo2EnterData);
				final TextView cancel = viewLayout.findViewById(R.id.txtEnterClose);

				profileImage = viewLayout.findViewById(R.id.mainCircleEnter);

				final BetterSpinner eventType = viewLayout.findViewById(R.id.spinnerEnterData);
				final TextView submit = viewLayout.findViewById(R.id.txtEnterSubmit);

				cancel.setText(R.string.age_calulator_cancel);

				TypedValue outValue = new TypedValue();
				context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
				cancel.setClickable(true);

				// From Android Q on, the borderless ripple replaces the bounded one resolved just
				// above, and that background is then set on the calendar layout.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
				{
					context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
				}

				etInputCalendar.setClickable(true);
				etInputCalendar.setBackgroundResource(outValue.resourceId);

				Bitmap iconBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.age_icon)).getBitmap();
				profileImage.setImageBitmap(iconBitmap);

				// Today's date is passed to SaveMemberClickListener as well as copied into the
				// static current* fields.
				final DateState today = new DateState();
				currentDay = today.day;
				currentMonth = today.month;
				currentYear = today.year;

				weekdayText.setText("");
				weekdayText.setTextColor(context.getResources().getColor(R.color.birth_color_57));
				etInputDate.setText("");
				etInputMonth.setText("");
				etInputYear.setText("");
				etInputDate.requestFocus();
				// Gives the spinner a fixed two-item list; BetterSpinner shows it on a short tap.
				eventType.setAdapter(new ArrayAdapter<>(Act_Enter_Data.this, android.R.layout.simple_spinner_dropdown_item, eventTypes));


//Alert Dialog
				final AlertDialog.Builder builder = new AlertDialog.Builder(context);

				builder.setView(viewLayout);
				builder.setCancelable(true);

				final AlertDialog dialog = builder.create();
				final Window window = dialog.getWindow();
				// A transparent window background, so only the inflated layout's own background
				// shows.
				window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.show();

//EditText
				etInputDate.addTextChangedListener(new DayFieldWatcher(Act_Enter_Data.this, etInputDate, etInputMonth, weekdayText, etInputYear));
				etInputMonth.addTextChangedListener(new MonthFieldWatcher(Act_Enter_Data.this, etInputMonth, etInputYear, weekdayText, etInputDate));
				etInputYear.addTextChangedListener(new YearFieldWatcher(Act_Enter_Data.this, etInputYear, etInputName, weekdayText, etInputDate, etInputMonth));
				etInputMobileNo.addTextChangedListener(new KeyboardDismissWatcher(Act_Enter_Data.this, etInputMobileNo, viewLayout));

//Calendar
				etInputCalendar.setOnClickListener(new DatePickerClickListener(Act_Enter_Data.this, etInputDate, etInputMonth, etInputYear, etInputName));

				// Saving needs the dialog to close it and today's date to compare against the
				// entered one.
				submit.setOnClickListener(new SaveMemberClickListener(Act_Enter_Data.this, etInputDate, etInputMonth, etInputYear, etInputName, eventType, etInputMobileNo, dialog, today, weekdayText));

				cancel.setOnClickListener(new DismissDialogListener(dialog));
			}//onClick
		});  // Plus
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		try {

			// adView is null when there was no network in onCreate, so each lifecycle call checks
			// first.
			if (adView != null) {

				adView.resume();
			}
		} catch (Exception e) {

		}
	}

	@Override
	public final void onPause()
	{
		try {
			if (adView != null) {

				adView.pause();
			}
		} catch (Exception e) {

		}
		super.onPause();
	}

	@Override
	public final void onDestroy()
	{
		try {

			if (adView != null) {

				adView.destroy();
			}
		} catch (Exception e) {

		}
		super.onDestroy();
	}


	/**
	 * Rebuilds the entries list from the memberlist table, sorts it by the saved sort order and
	 * shows either the list or the empty layout. It needs onCreate to have set appContext,
	 * preferences and the three views first.
	 */
	public static void loadReminders()
	{
		final Calendar calendar = Calendar.getInstance();
		final int current_day = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar months count from 0, so 1 is added to match the 1 to 12 MM column.
		final int current_month = calendar.get(Calendar.MONTH) + 1;
		final int current_year = calendar.get(Calendar.YEAR);

		emptyLayout.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
//load Entries
		final DatabaseHelper databaseHelper = new DatabaseHelper(appContext);
		SQLiteDatabase db = null;
		try
		{
			db = databaseHelper.getWritableDatabase();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		// The shared list is cleared before reading, so repeated reloads do not duplicate rows.
		entries.clear();

		// Columns are read by position: 0 ID, 1 NAME, 2 DD, 3 MM, 4 YYYY, 5 CATEGORY, 7 PIMAGE;
		// MOBILENO at 6 is not copied.
		final Cursor cursor = db.query("memberlist", new String[]{"ID", "NAME", "DD", "MM", "YYYY", "CATEGORY", "MOBILENO", "PIMAGE"}, null, null, null, null, null);
		while (cursor.moveToNext())
		{
			BirthdayEntry entry = new BirthdayEntry();
			entry.sortIndex = cursor.getInt(0);
			entry.name = cursor.getString(1);
			entry.day = cursor.getInt(2);
			entry.month = cursor.getInt(3);
			entry.year = cursor.getInt(4);
			entry.eventType = cursor.getString(5);
			entry.photo = cursor.getBlob(7);
			
			// The results are read from AgeCalculator's static fields right after the constructor
			// runs, before the next row makes a new calculator, so each entry gets the values for
			// its own date.
			AgeCalculator calculator = new AgeCalculator(current_year, current_month, current_day, cursor.getInt(4), cursor.getInt(3), cursor.getInt(2));
			entry.timestamp = AgeCalculator.timestamp;
			entry.sortKey = AgeCalculator.sortKey;
			
			entries.add(entry);
		}
		cursor.close();

		// Sort order 1 sorts by name, 2 by timestamp and 3 by the row ID; any other value keeps
		// the order the query returned.
		if (preferences.getSortOrder() == 1)
		{
			Collections.sort(entries, BirthdayEntry.BY_NAME);
		}
		else if (preferences.getSortOrder() == 2)
		{
			Collections.sort(entries, BirthdayEntry.BY_TIMESTAMP);
		}
		else if (preferences.getSortOrder() == 3)
		{
			Collections.sort(entries, BirthdayEntry.BY_SORT_INDEX);
		}
		// A new adapter is made on every reload even when the list ends up empty.
		adapter = new AgeAdapter(appContext, entries);

		try
		{
			databaseHelper.close();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		// With at least one entry the list is shown; otherwise the empty layout replaces it. The
		// progress bar is hidden in both cases.
		if (entries.size() >= 1)
		{
			progressBar.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
			recyclerView.setHasFixedSize(true);
			recyclerView.setLayoutManager(new LinearLayoutManager(appContext));
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			recyclerView.setAdapter(adapter);
		}
		else
		{
			progressBar.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onBackPressed()
	{
		// Back goes to HomeScreen and finishes this activity, so it does not stay in the back
		// stack.
		Intent homeIntent = new Intent(Act_Enter_Data.this, HomeScreen.class);
		startActivity(homeIntent);
		Act_Enter_Data.this.finish();
	}
}
