/*
 * Click listener that opens a DatePickerDialog for three EditText fields. onClick reads the fields
 * through TextFieldParser, builds a DateValidator, reads its static result, and picks the seed
 * date from that. Both dialogs share the same set logic: update Act_Show_Data.editDay, editMonth
 * and editYear, then rewrite the fields. Those static fields are shared with Act_Show_Data, so a
 * pick here also changes the fallback seed for every later click.
 */
package date.entry;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.meldetro.reminders.act.Act_Show_Data;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Opens a date picker. It is seeded with the typed date when that date is valid, and otherwise
 * with the last date stored in Act_Show_Data's static fields. The picked date is written back to
 * both.
 */
public final class EditDatePickerClickListener implements View.OnClickListener {
    /**
     * Context for both dialogs; its static edit fields hold the fallback date.
     */
    public final Act_Show_Data activity;
    public final EditText dayInput;
    /**
     * Takes focus after a pick, moving the cursor off the rewritten fields.
     */
    public final EditText focusTarget;
    public final EditText monthInput;
    public final EditText yearInput;

    /**
     * The arguments run day, month, year, then the field to focus.
     */
    public EditDatePickerClickListener(final Act_Show_Data activity, final EditText dayInput, final EditText monthInput, final EditText yearInput, final EditText focusTarget) {
        this.activity = activity;
        this.dayInput = dayInput;
        this.monthInput = monthInput;
        this.yearInput = yearInput;
        this.focusTarget = focusTarget;
    }

    @Override
    public void onClick(final View view) {
        // Only a day and month above 0 and a year above 999 reach the validator. Any other input
        // goes to the fallback dialog below.
        if (TextFieldParser.readIntField(this.dayInput, new StringBuilder("0")) > 0 && TextFieldParser.readIntField(this.monthInput, new StringBuilder("0")) > 0 && TextFieldParser.readIntField(this.yearInput, new StringBuilder("0")) > 999) {
            // the constructor checks the date and stores the result in DateValidator.isValid
            new DateValidator(this.dayInput.getText().toString(), this.monthInput.getText().toString(), this.yearInput.getText().toString());
            if (DateValidator.isValid) {
                // The dialog takes a 0-based month, so the typed month is reduced by one when
                // seeding it.
                new DatePickerDialog(this.activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(final DatePicker datePicker, final int year, final int month, final int dayOfMonth) {
                        // DatePicker gives months 0–11, so one is added before storing. The "00"
                        // format pads day and month, as 3 becomes "03", matching the two-digit
                        // form the watchers produce.
                        final NumberFormat numberFormat = new DecimalFormat("00");
                        // The static date is stored before the fields are rewritten, so it is
                        // already current when each setText fires.
                        Act_Show_Data.editDay = dayOfMonth;
                        Act_Show_Data.editMonth = month + 1;
                        Act_Show_Data.editYear = year;
                        // Each setText fires any TextWatcher on that field, so the weekday status
                        // is recomputed from the new values.
                        EditDatePickerClickListener.this.dayInput.setText("" + numberFormat.format(Act_Show_Data.editDay));
                        EditDatePickerClickListener.this.monthInput.setText("" + numberFormat.format(Act_Show_Data.editMonth));
                        // The year is written as is, with no padding.
                        EditDatePickerClickListener.this.yearInput.setText("" + Act_Show_Data.editYear);
                        EditDatePickerClickListener.this.focusTarget.requestFocus();
                    }
                }, TextFieldParser.readIntField(this.yearInput, new StringBuilder("0")), Integer.parseInt("0" + this.monthInput.getText().toString()) - 1, TextFieldParser.readIntField(this.dayInput, new StringBuilder("0"))).show();
                // Returns so the fallback dialog does not open as well.
                return;
            }
        }
        // Fallback for missing, short or rejected input. editMonth is stored 1-based, hence the
        // minus one.
        new DatePickerDialog(this.activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(final DatePicker datePicker, final int year, final int month, final int dayOfMonth) {
                final NumberFormat numberFormat = new DecimalFormat("00");
                Act_Show_Data.editDay = dayOfMonth;
                Act_Show_Data.editMonth = month + 1;
                Act_Show_Data.editYear = year;
                EditDatePickerClickListener.this.dayInput.setText("" + numberFormat.format(Act_Show_Data.editDay));
                EditDatePickerClickListener.this.monthInput.setText("" + numberFormat.format(Act_Show_Data.editMonth));
                EditDatePickerClickListener.this.yearInput.setText("" + Act_Show_Data.editYear);
                EditDatePickerClickListener.this.focusTarget.requestFocus();
            }
        }, Act_Show_Data.editYear, Act_Show_Data.editMonth - 1, Act_Show_Data.editDay).show();
    }
}
