package date.entry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meldetro.reminders.act.Act_Enter_Data;

/**
 * Hides the soft keyboard once the watched field (the mobile number) holds ten characters.
 */
public final class KeyboardDismissWatcher implements TextWatcher {

    public final Act_Enter_Data activity;
    public final EditText textField;
    public final View anchorView;

    public KeyboardDismissWatcher(final Act_Enter_Data activity, final EditText field, final View anchor) {
        this.activity = activity;
        this.textField = field;
        this.anchorView = anchor;
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Once the field holds 10 characters the soft keyboard is hidden. The window token comes
        // from anchorView, so that view must be attached.
        if (this.textField.getText().toString().length() == 10) {
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.anchorView.getWindowToken(), 0);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
