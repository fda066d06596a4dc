/*
 * Saves edits to an existing record when its button is clicked. It checks the date fields, then
 * the name and category, then updates the matching row of the memberlist table with the name, date
 * parts, category, mobile number and photo bytes. The row is chosen by the itemId extra of the
 * activity's intent. On success it dismisses the edit dialog and reloads both the activity's data
 * and the static reminder list of Act_Enter_Data. On failure it shows a message and leaves the
 * dialog open. A date that fails the checks is reported in the status view instead of a message.
 */
package date.entry;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetro.reminders.act.Act_Enter_Data;
import com.meldetro.reminders.act.Act_Show_Data;
import com.meldetro.reminders.utility.BetterSpinner;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import db.DatabaseHelper;
import ui.Dialogs;

public final class SaveRecordClickListener implements View.OnClickListener {
    public final Act_Show_Data activity;
    public final BetterSpinner categoryInput;
    public final AlertDialog dialog;
    public final EditText dayInput;
    public final EditText monthInput;
    public final EditText mobileInput;
    public final EditText nameInput;
    public final TextView statusView;
    public final EditText yearInput;

    public SaveRecordClickListener(final Act_Show_Data activity, final EditText dayInput, final EditText monthInput, final EditText yearInput, final EditText nameInput, final BetterSpinner categoryInput, final EditText mobileInput, final AlertDialog dialog, final TextView statusView) {
        this.activity = activity;
        this.dayInput = dayInput;
        this.monthInput = monthInput;
        this.yearInput = yearInput;
        this.nameInput = nameInput;
        this.categoryInput = categoryInput;
        this.mobileInput = mobileInput;
        this.dialog = dialog;
        this.statusView = statusView;
    }

    @Override
    public void onClick(final View view) {
        // These are the same thresholds as the input watchers, written as >= 1 and >= 1000.
        // Failing any of them, or DateValidator, falls through to the error at the end.
        if (TextFieldParser.readIntField(this.dayInput, new StringBuilder("0")) >= 1 && TextFieldParser.readIntField(this.monthInput, new StringBuilder("0")) >= 1 && TextFieldParser.readIntField(this.yearInput, new StringBuilder("0")) >= 1000) {
            // the constructor checks the date and stores the result in DateValidator.isValid
            new DateValidator(this.dayInput.getText().toString(), this.monthInput.getText().toString(), this.yearInput.getText().toString());
            if (DateValidator.isValid) {
                // The name and category are checked only after the date is accepted. Each missing
                // value returns with a message, leaving the dialog open and the status view
                // unchanged.
                if (this.nameInput.getText().toString().length() == 0) {
                    Dialogs.showMessage(this.activity, "Enter name", false);
                    return;
                }
                if (this.categoryInput.getText().toString().length() == 0) {
                    Dialogs.showMessage(this.activity, "Select category", false);
                    return;
                }
                // A new helper is created on each click and closed after the update below.
                final DatabaseHelper databaseHelper = new DatabaseHelper(this.activity);
                SQLiteDatabase writableDatabase = null;
                try {
                    writableDatabase = databaseHelper.getWritableDatabase();
                }
                catch (SQLException ex) {
                    ex.printStackTrace();
                    Dialogs.showMessage(this.activity, "Unable to update data", false);
                    return;
                }
                // Without an itemId extra the id defaults to 0, and the update then targets the
                // row whose ID is 0.
                final int itemId = this.activity.intent.getIntExtra("itemId", 0);
                // The name, category and mobile number are trimmed before storage. The date parts
                // are re-read through readIntField rather than taken from the strings
                // DateValidator saw.
                final String name = this.nameInput.getText().toString().trim();
                final int day = TextFieldParser.readIntField(this.dayInput, new StringBuilder("0"));
                final int month = TextFieldParser.readIntField(this.monthInput, new StringBuilder("0"));
                final int year = TextFieldParser.readIntField(this.yearInput, new StringBuilder("0"));
                final String category = this.categoryInput.getText().toString().trim();
                final String mobile = this.mobileInput.getText().toString().trim();
                // The photo bytes are built from the activity's dialog photo together with the
                // static editHasPhoto flag of Act_Show_Data.
                final byte[] imageBytes = Dialogs.imageToBytes(this.activity.dialogPhoto, Act_Show_Data.editHasPhoto);
                // Stays 0 if the update throws, so a database error is reported the same way as an
                // update that matched no row.
                long updatedRows = 0L;
                try {
                    final ContentValues contentValues = new ContentValues();
                    contentValues.put("NAME", name);
                    contentValues.put("DD", day);
                    contentValues.put("MM", month);
                    contentValues.put("YYYY", year);
                    contentValues.put("CATEGORY", category);
                    contentValues.put("MOBILENO", mobile);
                    contentValues.put("PIMAGE", imageBytes);
                    // update returns the number of rows changed; the id is bound to the ID =?
                    // placeholder rather than spliced into the clause.
                    updatedRows = writableDatabase.update("memberlist", contentValues, "ID =?", new String[] { String.valueOf(itemId) });
                }
                catch (SQLException ex) {
                    ex.printStackTrace();
                }
                // Success needs at least one changed row. The dialog is dismissed first, then the
                // activity's data and the reminder list are reloaded.
                if (updatedRows > 0L) {
                    this.dialog.dismiss();
                    Dialogs.showMessage(this.activity, "Updated", false);
                    this.activity.loadData();
                    Act_Enter_Data.loadReminders();
                }
                else {
                    Dialogs.showMessage(this.activity, "Unable to update data", false);
                }
                try {
                    databaseHelper.close();
                }
                catch (SQLException ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
        // Every date failure lands here: the error string is shown in the status view with the
        // birth_color_57 colour, and focus returns to the day field.
        this.statusView.setText(R.string.age_calulator_error);
        this.statusView.setTextColor(this.activity.getResources().getColor(R.color.birth_color_57));
        this.dayInput.requestFocus();
    }
}
