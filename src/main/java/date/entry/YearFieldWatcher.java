/*
 * Watches the year field of the date entry. Four characters move focus to nextField, and after
 * each edit resultView shows the weekday of the full day/month/year date, or is left blank. Every
 * edit first blanks the label in birth_color_57, and the result is then written in colorPrimary.
 * Unlike the day and month watchers, it neither pads nor clamps the typed text. The constructor's
 * second field argument is named name and is kept as nextField.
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
 * Text change listener for the year input field.
 */
public final class YearFieldWatcher implements TextWatcher {

    public final Act_Enter_Data activity;
    public final EditText yearField;
    public final EditText nextField;
    public final TextView resultView;
    public final EditText dayField;
    public final EditText monthField;

    public YearFieldWatcher(final Act_Enter_Data activity, final EditText year, final EditText name, final TextView result, final EditText day, final EditText month) {
        this.activity = activity;
        this.yearField = year;
        // The field that takes focus once the year reaches four characters.
        this.nextField = name;
        this.resultView = result;
        this.dayField = day;
        this.monthField = month;
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        this.resultView.setText("");
        this.resultView.setTextColor(this.activity.getResources().getColor(R.color.birth_color_57));
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Four characters complete the year. A three-digit year such as "999" never gets a
        // weekday, because the bound below needs more than 999.
        if (this.yearField.getText().toString().length() == 4) {
            this.nextField.requestFocus();
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String dayOfWeek = null;
        // Same three bounds and DateValidator.isValid test as the other date watchers.
        if (TextFieldParser.readIntField(this.dayField, new StringBuilder("0")) > 0 && TextFieldParser.readIntField(this.monthField, new StringBuilder("0")) > 0 && TextFieldParser.readIntField(this.yearField, new StringBuilder("0")) > 999) {
            new DateValidator(this.dayField.getText().toString(), this.monthField.getText().toString(), this.yearField.getText().toString());
            if (DateValidator.isValid) {
                // GregorianCalendar takes a 0-based month, so the month field's 3 becomes 2,
                // March. Each read uses a new "0" builder because readIntField appends to it.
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
                // dayOfWeek is always set here, since the switch covers all seven Calendar weekday
                // constants.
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
