/*
 * Watches the day field of the date entry. Two characters move focus to the month field, and the
 * typed day is padded or clamped. After each edit resultView shows the weekday of the full
 * day/month/year date, or is left blank. Every edit first blanks the label in birth_color_57, and
 * afterTextChanged then writes the weekday or a blank in colorPrimary. The month and year watchers
 * repeat the same label logic.
 */
package date.entry;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetro.reminders.act.Act_Enter_Data;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import java.util.Calendar;
import java.util.GregorianCalendar;


/**
 * Text change listener for the day input field.
 */
public final class DayFieldWatcher implements TextWatcher {

    public final Act_Enter_Data activity;
    public final EditText dayField;
    public final EditText monthField;
    public final TextView resultView;
    public final EditText yearField;

    public DayFieldWatcher(final Act_Enter_Data activity, final EditText day, final EditText month, final TextView result, final EditText year) {
        this.activity = activity;
        this.dayField = day;
        this.monthField = month;
        this.resultView = result;
        this.yearField = year;
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        this.resultView.setText("");
        this.resultView.setTextColor(this.activity.getResources().getColor(R.color.birth_color_57));
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Two characters complete the day, so input moves on to the month field.
        if (this.dayField.getText().toString().length() == 2) {
            this.monthField.requestFocus();
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {

        // A single digit above 3 cannot start a two-digit day, so typing "4" gives "04". The
        // digits 0 to 3 stay as typed to await a second digit. If this watcher is attached to
        // dayField, setText runs its callbacks again on "04", and that pass moves focus to the
        // month field.
        if (this.dayField.getText().toString().length() == 1) {
            if (Integer.parseInt(this.dayField.getText().toString()) > 3) {
                this.dayField.setText("0" + this.dayField.getText().toString());
            }
        } else if (TextFieldParser.readIntField(this.dayField, new StringBuilder("0")) > 31) {
            this.dayField.setText("31");
        }
        String dayOfWeek = null;
        // A weekday is shown only when day and month are positive and the year is over 999 (four
        // digits). DateValidator.isValid must also hold after DateValidator is built from the three
        // field texts.
        if (TextFieldParser.readIntField(this.dayField, new StringBuilder("0")) > 0 && TextFieldParser.readIntField(this.monthField, new StringBuilder("0")) > 0 && TextFieldParser.readIntField(this.yearField, new StringBuilder("0")) > 999) {
            new DateValidator(this.dayField.getText().toString(), this.monthField.getText().toString(), this.yearField.getText().toString());
            if (DateValidator.isValid) {
                // GregorianCalendar takes a 0-based month, hence the minus 1. Each readIntField
                // call gets a new builder because the method appends to it; a shared builder would
                // join the texts.
                Calendar dt = new GregorianCalendar(TextFieldParser.readIntField(this.yearField, new StringBuilder("0")), TextFieldParser.readIntField(this.monthField, new StringBuilder("0")) - 1, TextFieldParser.readIntField(this.dayField, new StringBuilder("0")));
                switch (dt.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.MONDAY:
                        dayOfWeek = "Monday";
                        break;
                    case Calendar.TUESDAY:
                        dayOfWeek = "Tuesday";
                        break;
                    case Calendar.WEDNESDAY:
                        dayOfWeek = "Wednesday";
                        break;
                    case Calendar.THURSDAY:
                        dayOfWeek = "Thursday";
                        break;
                    case Calendar.FRIDAY:
                        dayOfWeek = "Friday";
                        break;
                    case Calendar.SATURDAY:
                        dayOfWeek = "Saturday";
                        break;
                    case Calendar.SUNDAY:
                        dayOfWeek = "Sunday";
                        break;
                }
                this.resultView.setText(dayOfWeek);
                this.resultView.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
                return;
            }
        }
        // Reached when a bound or the DateValidator check fails, so the label is left empty.
        this.resultView.setText("");
        this.resultView.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
    }
}
