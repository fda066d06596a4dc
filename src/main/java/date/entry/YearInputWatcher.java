/*
 * Watches the year field of the day/month/year entry, shows the weekday of the full date in the
 * shared status view and hands focus to another field once four year characters are typed. Unlike
 * the day and month watchers, it neither pads nor clamps its field. beforeTextChanged blanks the
 * status and switches its colour, and onTextChanged moves focus to nextField. afterTextChanged
 * looks up the weekday when all three fields pass the thresholds and DateValidator accepts them.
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

public final class YearInputWatcher implements TextWatcher {
    public final Act_Show_Data activity;
    public final EditText dayInput;
    public final EditText monthInput;
    public final EditText nextField;
    public final TextView statusView;
    public final EditText yearInput;

    /**
     * nextField is whatever field the caller passes; this class only requests focus on it.
     */
    public YearInputWatcher(final Act_Show_Data activity, final EditText yearInput, final EditText nextField, final TextView statusView, final EditText dayInput, final EditText monthInput) {
        this.activity = activity;
        this.yearInput = yearInput;
        this.nextField = nextField;
        this.statusView = statusView;
        this.dayInput = dayInput;
        this.monthInput = monthInput;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // The year must exceed 999, so while it reads 2, 20 or 202 the status stays blank and no
        // validation runs.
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
                // Returns before the blanking below so the weekday remains visible.
                return;
            }
        }
        // Also reached when DateValidator rejects the date; the colour returns to colorPrimary.
        this.statusView.setText("");
        this.statusView.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // Runs before each edit, so a weekday computed for the old year is cleared as soon as the
        // year changes.
        this.statusView.setText("");
        this.statusView.setTextColor(this.activity.getResources().getColor(R.color.birth_color_57));
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Focus moves whenever the year holds exactly four characters after a change, including an
        // edit within a four-character year.
        if (this.yearInput.getText().toString().length() == 4) {
            this.nextField.requestFocus();
        }
    }
}
