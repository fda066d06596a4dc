/*
 * Watches the month field of the same day/month/year entry, pads or clamps the month and shows the
 * weekday of the full date in the shared status view. As in DayInputWatcher, beforeTextChanged
 * blanks the status and switches its colour. onTextChanged moves focus to the year field once the
 * month has two characters. afterTextChanged normalises the month and, when DateValidator accepts
 * all three fields, writes the weekday name. The constructor takes its fields in a different order
 * from DayInputWatcher's (month, year, status, day), so callers must pass them in that sequence.
 */
package date.entry;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetro.reminders.act.Act_Show_Data;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class MonthInputWatcher implements TextWatcher {
    public final Act_Show_Data activity;
    public final EditText dayInput;
    public final EditText monthInput;
    public final TextView statusView;
    public final EditText yearInput;

    public MonthInputWatcher(final Act_Show_Data activity, final EditText monthInput, final EditText yearInput, final TextView statusView, final EditText dayInput) {
        this.activity = activity;
        this.monthInput = monthInput;
        this.yearInput = yearInput;
        this.statusView = statusView;
        this.dayInput = dayInput;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // Only 0 and 1 can begin a two-digit month, so any other single digit is padded: typing 7
        // gives "07". That setText re-enters the watcher, and the nested onTextChanged moves focus
        // to the year field.
        if (this.monthInput.getText().toString().length() == 1) {
            if (Integer.parseInt(this.monthInput.getText().toString()) > 1) {
                this.monthInput.setText("0" + this.monthInput.getText().toString());
            }
        } else if (TextFieldParser.readIntField(this.monthInput, new StringBuilder("0")) > 12) {
            this.monthInput.setText("12");
        }
        // Uses the same thresholds as the day and year watchers, so a year below 1000 leaves the
        // status blank.
        if (TextFieldParser.readIntField(this.dayInput, new StringBuilder("0")) > 0 && TextFieldParser.readIntField(this.monthInput, new StringBuilder("0")) > 0 && TextFieldParser.readIntField(this.yearInput, new StringBuilder("0")) > 999) {
            // the constructor checks the date and stores the result in DateValidator.isValid
            new DateValidator(this.dayInput.getText().toString(), this.monthInput.getText().toString(), this.yearInput.getText().toString());
            if (DateValidator.isValid) {
                String dayOfWeek = null;
                // Months are reduced by one for the 0-based calendar. DAY_OF_WEEK runs from 1
                // (Sunday) to 7 (Saturday).
                switch (new GregorianCalendar(TextFieldParser.readIntField(this.yearInput, new StringBuilder("0")), TextFieldParser.readIntField(this.monthInput, new StringBuilder("0")) - 1, TextFieldParser.readIntField(this.dayInput, new StringBuilder("0"))).get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY: {
                        dayOfWeek = "Sunday";
                        break;
                    }
                    case Calendar.MONDAY: {
                        dayOfWeek = "Monday";
                        break;
                    }
                    case Calendar.TUESDAY: {
                        dayOfWeek = "Tuesday";
                        break;
                    }
                    case Calendar.WEDNESDAY: {
                        dayOfWeek = "Wednesday";
                        break;
                    }
                    case Calendar.THURSDAY: {
                        dayOfWeek = "Thursday";
                        break;
                    }
                    case Calendar.FRIDAY: {
                        dayOfWeek = "Friday";
                        break;
                    }
                    case Calendar.SATURDAY: {
                        dayOfWeek = "Saturday";
                        break;
                    }
                }
                this.statusView.setText(dayOfWeek);
                this.statusView.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
                // Skips the reset below so the weekday stays shown.
                return;
            }
        }
        // An incomplete or rejected date leaves an empty status in colorPrimary.
        this.statusView.setText("");
        this.statusView.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // Cleared before each edit, including the padding and clamping edits, so the status never
        // shows a weekday for text that is about to change.
        this.statusView.setText("");
        this.statusView.setTextColor(this.activity.getResources().getColor(R.color.birth_color_57));
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Checked after every change, so editing a digit inside a two-character month also jumps
        // to the year field.
        if (this.monthInput.getText().toString().length() == 2) {
            this.yearInput.requestFocus();
        }
    }
}
