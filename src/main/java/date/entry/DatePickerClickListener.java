/*
 * Opens a date picker for the three-field date entry and writes the chosen date back into the day,
 * month and year fields. If the fields already hold a date that passes the same bounds and
 * DateValidator check as the weekday watchers, the picker starts on that date. Otherwise it starts
 * on the static Act_Enter_Data.currentDay, currentMonth and currentYear. The picker's callback
 * stores the picked date in those statics, so a later click without a valid typed date reopens on
 * the last picked date.
 */
package date.entry;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.meldetro.reminders.act.Act_Enter_Data;

import java.text.DecimalFormat;
import java.text.NumberFormat;


/**
 * Opens a DatePickerDialog and populates the date fields with the selected date.
 */
public final class DatePickerClickListener implements View.OnClickListener {

    public final Act_Enter_Data activity;
    public final EditText dayField;
    public final EditText monthField;
    public final EditText yearField;
    public final EditText nextField;

    public DatePickerClickListener(final Act_Enter_Data activity, final EditText day, final EditText month, final EditText year, final EditText next) {
        this.activity = activity;
        this.dayField = day;
        this.monthField = month;
        this.yearField = year;
        this.nextField = next;
    }

    @Override
    public final void onClick(View v) {
        int pickerDay;
        int pickerMonth;
        int pickerYear;
        // A typed date is used only when day and month read above 0 and the year above 999.
        // readIntField turns an empty field into 0, so any empty field drops to the fallback
        // picker below.
        if (TextFieldParser.readIntField(this.dayField, new StringBuilder("0")) > 0 && TextFieldParser.readIntField(this.monthField, new StringBuilder("0")) > 0 && TextFieldParser.readIntField(this.yearField, new StringBuilder("0")) > 999) {
            new DateValidator(this.dayField.getText().toString(), this.monthField.getText().toString(), this.yearField.getText().toString());
            if (DateValidator.isValid) {
                pickerDay = TextFieldParser.readIntField(this.dayField, new StringBuilder("0"));
                // DatePickerDialog counts months from 0, so one is subtracted. A month field of
                // "03" parses as "003", which is 3, so the picker opens on index 2, March. Unlike
                // readIntField, this text is not trimmed.
                pickerMonth = Integer.parseInt("0" + this.monthField.getText().toString()) - 1;
                pickerYear = TextFieldParser.readIntField(this.yearField, new StringBuilder("0"));
                new DatePickerDialog(this.activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public final void onDateSet(DatePicker picker, int year, int month, int day) {
                        NumberFormat numberFormat = new DecimalFormat("00");
                        // The picker reports a 0-based month. Adding 1 keeps currentMonth 1-based
                        // like the month field, which is why the fallback below subtracts 1 again.
                        Act_Enter_Data.currentDay = day;
                        Act_Enter_Data.currentMonth = month + 1;
                        Act_Enter_Data.currentYear = year;
                        // DecimalFormat("00") pads to two digits, so day 5 is written as "05". The
                        // year is written unpadded.
                        DatePickerClickListener.this.dayField.setText("" + numberFormat.format(Act_Enter_Data.currentDay));
                        DatePickerClickListener.this.monthField.setText("" + numberFormat.format(Act_Enter_Data.currentMonth));
                        DatePickerClickListener.this.yearField.setText("" + Act_Enter_Data.currentYear);
                        DatePickerClickListener.this.nextField.requestFocus();
                    }
                }, pickerYear, pickerMonth, pickerDay).show();
                // Returning here keeps the fallback picker below from opening as well.
                return;
            }
        }
        pickerDay = Act_Enter_Data.currentDay;
        // currentMonth is held 1-based, so it is shifted to the picker's 0-based month: 12 becomes
        // 11.
        pickerMonth = Act_Enter_Data.currentMonth - 1;
        pickerYear = Act_Enter_Data.currentYear;
        new DatePickerDialog(this.activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker picker, int year, int month, int day) {
                NumberFormat numberFormat = new DecimalFormat("00");
                Act_Enter_Data.currentDay = day;
                Act_Enter_Data.currentMonth = month + 1;
                Act_Enter_Data.currentYear = year;
                DatePickerClickListener.this.dayField.setText("" + numberFormat.format(Act_Enter_Data.currentDay));
                DatePickerClickListener.this.monthField.setText("" + numberFormat.format(Act_Enter_Data.currentMonth));
                DatePickerClickListener.this.yearField.setText("" + Act_Enter_Data.currentYear);
                DatePickerClickListener.this.nextField.requestFocus();
            }
        }, pickerYear, pickerMonth, pickerDay).show();
    }
}
