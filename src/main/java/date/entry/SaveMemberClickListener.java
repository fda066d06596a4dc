/*
 * Saves a new reminder from the entry dialog. It checks the date fields, then the name and
 * category, and inserts one "memberlist" row. On success it adds a matching BirthdayEntry to the
 * static list on Act_Enter_Data, re-sorts it and rebuilds the RecyclerView adapter. A rejected
 * date writes an error into resultView and focuses the day field, while a missing name or
 * category, or a database failure, shows a message.
 */
package date.entry;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meldetro.reminders.act.Act_Enter_Data;
import com.meldetro.reminders.utility.BetterSpinner;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import java.util.Collections;

import app.list.AgeAdapter;
import app.list.BirthdayEntry;
import db.DatabaseHelper;
import db.ReminderState;
import ui.AgeCalculator;
import ui.DateState;
import ui.Dialogs;

/**
 * Validates and persists a new contact reminder to the database,
 * then refreshes the list view.
 */
public final class SaveMemberClickListener implements View.OnClickListener {

    public final Act_Enter_Data activity;
    public final EditText dayField;
    public final EditText monthField;
    public final EditText yearField;
    public final EditText nameField;
    public final BetterSpinner categoryField;
    public final EditText mobileField;
    /**
     * The entry dialog, dismissed only after a successful insert.
     */
    public final AlertDialog dialog;
    /**
     * Supplies today's year, month and day to AgeCalculator for the new entry.
     */
    public final DateState today;
    public final TextView resultView;

    public SaveMemberClickListener(final Act_Enter_Data activity, final EditText day, final EditText month, final EditText year, final EditText name, final BetterSpinner category, final EditText mobile, final AlertDialog parentDialog, final DateState dateState, final TextView result) {
        this.activity = activity;
        this.dayField = day;
        this.monthField = month;
        this.yearField = year;
        this.nameField = name;
        this.categoryField = category;
        this.mobileField = mobile;
        this.dialog = parentDialog;
        this.today = dateState;
        this.resultView = result;
    }

    @Override
    public final void onClick(View v) {
        // These are the same bounds as the weekday label (day and month at least 1, year at least
        // 1000), and DateValidator.isValid must also hold. Any failure falls through to the error at
        // the end.
        if (TextFieldParser.readIntField(this.dayField, new StringBuilder("0")) >= 1 && TextFieldParser.readIntField(this.monthField, new StringBuilder("0")) >= 1 && TextFieldParser.readIntField(this.yearField, new StringBuilder("0")) >= 1000) {
            new DateValidator(this.dayField.getText().toString(), this.monthField.getText().toString(), this.yearField.getText().toString());
            if (DateValidator.isValid) {
                // The empty check uses the untrimmed text, while the name saved below is trimmed.
                if (this.nameField.getText().toString().length() == 0) {
                    Dialogs.showMessage(this.activity, "Enter name", false);
                    return;
                } else if (this.categoryField.getText().toString().length() == 0) {
                    Dialogs.showMessage(this.activity, "Select category", false);
                    return;
                } else {
                    // A failed open returns before anything is read or written.
                    SQLiteOpenHelper localDatabase = new DatabaseHelper(activity);
                    SQLiteDatabase db = null;
                    try {
                        db = localDatabase.getWritableDatabase();
                    } catch (SQLException e) {
                        e.printStackTrace();
                        Dialogs.showMessage(this.activity, "Unable to save data", false);
                        return;
                    }
                    String name = this.nameField.getText().toString().trim();
                    int day = TextFieldParser.readIntField(this.dayField, new StringBuilder("0"));
                    int month = TextFieldParser.readIntField(this.monthField, new StringBuilder("0"));
                    int year = TextFieldParser.readIntField(this.yearField, new StringBuilder("0"));
                    String eventType = this.categoryField.getText().toString().trim();
                    String mobile = this.mobileField.getText().toString().trim();
                    // The profile image is converted to bytes, with ReminderState.photoChosen
                    // passed as the second argument.
                    byte[] photo = Dialogs.imageToBytes(this.activity.profileImage, ReminderState.photoChosen);
                    // SQLiteDatabase.insert returns the new row ID, or -1 on error. This starts at
                    // 0 and stays 0 if insert throws, so only a positive value counts as saved.
                    long inserted = 0;
                    try {
                        ContentValues row = new ContentValues();
                        row.put("NAME", name);
                        row.put("DD", day);
                        row.put("MM", month);
                        row.put("YYYY", year);
                        row.put("CATEGORY", eventType);
                        row.put("MOBILENO", mobile);
                        row.put("PIMAGE", photo);
                        inserted = db.insert("memberlist", "ID", row);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    if (inserted > 0) {
                        dialog.dismiss();
                        Dialogs.showMessage(this.activity, "Saved", true);
                    } else {
                        Dialogs.showMessage(this.activity, "Unable to save data", false);
                    }
                    // After a successful insert, the list entry is read back from the last row the
                    // query returns, not from the typed values, so it carries the stored ID and photo.
                    Cursor cursor = db.query("memberlist", new String[]{"ID", "NAME", "DD", "MM", "YYYY", "CATEGORY", "MOBILENO", "PIMAGE"}, null, null, null, null, null);
                    if (inserted > 0 && cursor != null) {
                        cursor.moveToLast();
                        BirthdayEntry entry = new BirthdayEntry();
                        // The stored ID becomes sortIndex, which BY_SORT_INDEX orders on. Column
                        // 6, the mobile number, is not copied into the entry.
                        entry.sortIndex = cursor.getInt(0);
                        entry.name = cursor.getString(1);
                        entry.day = cursor.getInt(2);
                        entry.month = cursor.getInt(3);
                        entry.year = cursor.getInt(4);
                        entry.eventType = cursor.getString(5);
                        entry.photo = cursor.getBlob(7);
                        // The constructed object is not kept: timestamp and sortKey are read from
                        // static AgeCalculator fields right after, so this call must stay just
                        // before those two reads. Its arguments are today's year, month and day,
                        // then the stored year, month and day from columns 4, 3 and 2.
                        new AgeCalculator(this.today.year, this.today.month, this.today.day, cursor.getInt(4), cursor.getInt(3), cursor.getInt(2));
                        entry.timestamp = AgeCalculator.timestamp;
                        entry.sortKey = AgeCalculator.sortKey;
                        // The progress and empty views hide and the list shows.
                        Act_Enter_Data.progressBar.setVisibility(View.GONE);
                        Act_Enter_Data.emptyLayout.setVisibility(View.GONE);
                        Act_Enter_Data.recyclerView.setVisibility(View.VISIBLE);
                        Act_Enter_Data.entries.add(entry);
                        // Sort order 1 sorts by name, 2 by timestamp and 3 by sortIndex. Any other
                        // value leaves the list unsorted, with the new entry at the end.
                        if (Act_Enter_Data.preferences.getSortOrder() == 1) {
                            Collections.sort(Act_Enter_Data.entries, BirthdayEntry.BY_NAME);
                        } else if (Act_Enter_Data.preferences.getSortOrder() == 2) {
                            Collections.sort(Act_Enter_Data.entries, BirthdayEntry.BY_TIMESTAMP);
                        } else if (Act_Enter_Data.preferences.getSortOrder() == 3) {
                            Collections.sort(Act_Enter_Data.entries, BirthdayEntry.BY_SORT_INDEX);
                        }
                        // Each save builds a new adapter and layout manager instead of updating
                        // the existing ones.
                        Act_Enter_Data.adapter = new AgeAdapter(Act_Enter_Data.appContext, Act_Enter_Data.entries);
                        Act_Enter_Data.recyclerView.setHasFixedSize(true);
                        Act_Enter_Data.recyclerView.setLayoutManager(new LinearLayoutManager(Act_Enter_Data.appContext));
                        Act_Enter_Data.recyclerView.setItemAnimator(new DefaultItemAnimator());
                        Act_Enter_Data.recyclerView.setAdapter(Act_Enter_Data.adapter);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    // Both the normal path and a close failure return here, so the error label
                    // below is reached only when the date checks fail.
                    try {
                        localDatabase.close();
                        return;
                    } catch (SQLException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        }
        // Only the date bounds or DateValidator lead here. Name and category failures have already
        // returned with a message.
        this.resultView.setText(R.string.age_calulator_error);
        this.resultView.setTextColor(this.activity.getResources().getColor(R.color.birth_color_57));
        this.dayField.requestFocus();
    }
}
