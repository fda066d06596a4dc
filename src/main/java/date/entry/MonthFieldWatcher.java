/*
 * Watches the month field of the date entry. Two characters move focus to the year field, and the
 * typed month is padded or clamped at 12. After each edit resultView shows the weekday of the full
 * date, or is left blank, with the same colors as the day watcher. The constructor takes month,
 * year, result and day, an order unlike DayFieldWatcher's.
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
 * Text change listener for the month input field.
 */
public final class MonthFieldWatcher implements TextWatcher {

    public final Act_Enter_Data activity;
    public final EditText monthField;
    public final EditText yearField;
    public final TextView resultView;
    public final EditText dayField;

    public MonthFieldWatcher(final Act_Enter_Data activity, final EditText month, final EditText year, final TextView result, final EditText day) {
        this.activity = activity;
        this.monthField = month;
        this.yearField = year;
        this.resultView = result;
        this.dayField = day;
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        this.resultView.setText("");
        this.resultView.setTextColor(this.activity.getResources().getColor(R.color.birth_color_57));
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Two characters complete the month, so input moves on to the year field.
        if (this.monthField.getText().toString().length() == 2) {
            this.yearField.requestFocus();
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A single digit above 1 cannot begin a two-digit month, so "2" becomes "02". "0" and "1"
        // stay as typed to await a second digit, as in "10" to "12".
        if (this.monthField.getText().toString().length() == 1) {
            if (Integer.parseInt(this.monthField.getText().toString()) > 1) {
                this.monthField.setText("0" + this.monthField.getText().toString());
            }
        } else if (TextFieldParser.readIntField(this.monthField, new StringBuilder("0")) > 12) {
            this.monthField.setText("12");
        }
        String dayOfWeek = null;
        if (TextFieldParser.readIntField(this.dayField, new StringBuilder("0")) > 0 && TextFieldParser.readIntField(this.monthField, new StringBuilder("0")) > 0 && TextFieldParser.readIntField(this.yearField, new StringBuilder("0")) > 999) {
            new DateValidator(this.dayField.getText().toString(), this.monthField.getText().toString(), this.yearField.getText().toString());
            if (DateValidator.isValid) {
                // The 1-based month field is turned into GregorianCalendar's 0-based month: "12"
                // becomes 11, December.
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
        // Reached when a bound or the DateValidator check fails, so the label stays empty.
        this.resultView.setText("");
        this.resultView.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
    }
}
