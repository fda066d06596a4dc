package date.entry;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meldetro.reminders.act.Act_Enter_Data;

/**
 * Automatically dismisses the keyboard when date field is fully entered.
 */
public final class KeyboardDismissWatcher implements TextWatcher {

    public final Act_Enter_Data activity;
    public final EditText dateField;
    public final View anchorView;

    public KeyboardDismissWatcher(final Act_Enter_Data enter_Activity, final EditText date, final View anchor) {
        this.activity = enter_Activity;
        this.dateField = date;
        this.anchorView = anchor;
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Once the field holds 10 characters the soft keyboard is hidden. "input_method" is the
        // value of Context.INPUT_METHOD_SERVICE. The window token comes from anchorView, so that
        // view must be attached.
        if (this.dateField.getText().toString().length() == 10) {
            ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.anchorView.getWindowToken(), 0);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
