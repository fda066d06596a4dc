/*
 * Watches the day field of a day/month/year entry, normalises what is typed and shows the weekday
 * of the full date in a status view. On each edit Android calls beforeTextChanged, onTextChanged
 * and afterTextChanged in that order. The first clears the status and switches it to the
 * birth_color_57 colour. The second moves focus to the month field once the day has two
 * characters. The third pads or clamps the day and then, if all three fields pass the thresholds
 * and DateValidator accepts them, writes the weekday name in colorPrimary.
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

public final class DayInputWatcher implements TextWatcher {
    public final Act_Show_Data activity;
    public final EditText dayInput;
    public final EditText monthInput;
    public final TextView statusView;
    public final EditText yearInput;

    /**
     * Holds references only; every callback reads the three fields' text afresh, so the lookup
     * uses the other fields' current contents.
     */
    public DayInputWatcher(final Act_Show_Data activity, final EditText dayInput, final EditText monthInput, final TextView statusView, final EditText yearInput) {
        this.activity = activity;
        this.dayInput = dayInput;
        this.monthInput = monthInput;
        this.statusView = statusView;
        this.yearInput = yearInput;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // A single digit above 3 cannot start a valid day, so it is padded at once: typing 5 gives
        // "05". That setText re-enters this watcher, whose nested onTextChanged sees two
        // characters and moves focus to the month field. The digits 0 to 3 stay single so a second
        // digit can follow.
        if (this.dayInput.getText().toString().length() == 1) {
            if (Integer.parseInt(this.dayInput.getText().toString()) > 3) {
                this.dayInput.setText("0" + this.dayInput.getText().toString());
            }
        } else if (TextFieldParser.readIntField(this.dayInput, new StringBuilder("0")) > 31) {
            this.dayInput.setText("31");
        }
        // The lookup waits until day and month are above zero and the year is at least 1000;
        // anything less falls through and blanks the status.
        if (TextFieldParser.readIntField(this.dayInput, new StringBuilder("0")) > 0 && TextFieldParser.readIntField(this.monthInput, new StringBuilder("0")) > 0 && TextFieldParser.readIntField(this.yearInput, new StringBuilder("0")) > 999) {
            // the constructor checks the date and stores the result in DateValidator.isValid
            new DateValidator(this.dayInput.getText().toString(), this.monthInput.getText().toString(), this.yearInput.getText().toString());
            if (DateValidator.isValid) {
                String dayOfWeek = null;
                // Calendar months are 0-based, hence the minus one. DAY_OF_WEEK runs from 1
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
                // Returning here keeps the weekday from being overwritten by the blank status
                // below.
                return;
            }
        }
        // Reached when the date is incomplete or rejected; the colour goes back to colorPrimary
        // after beforeTextChanged switched it.
        this.statusView.setText("");
        this.statusView.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // Runs before every edit, including the padding and clamping edits made in
        // afterTextChanged, so a weekday is cleared as soon as the text starts to change.
        this.statusView.setText("");
        this.statusView.setTextColor(this.activity.getResources().getColor(R.color.birth_color_57));
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Checked after every change, so editing a digit inside a two-character day also jumps to
        // the month field.
        if (this.dayInput.getText().toString().length() == 2) {
            this.monthInput.requestFocus();
        }
    }
}
