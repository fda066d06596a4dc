/*
 * Hides the on-screen keyboard once the watched field holds exactly ten characters, using the
 * window token of the given root view; the other two callbacks do nothing.
 */
package date.entry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meldetro.reminders.act.Act_Show_Data;

public final class KeyboardHideWatcher implements TextWatcher {
    public final Act_Show_Data activity;
    public final View rootView;
    public final EditText textInput;

    public KeyboardHideWatcher(final Act_Show_Data activity, final EditText textInput, final View rootView) {
        this.activity = activity;
        this.textInput = textInput;
        this.rootView = rootView;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    @SuppressLint({ "WrongConstant" })
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // The length is read from the field rather than from s, and only an exact 10 triggers the
        // hide, so an eleventh character does not hide it again. The flags value 0 passes no extra
        // hide flags.
        if (this.textInput.getText().toString().length() == 10) {
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.rootView.getWindowToken(), 0);
        }
    }
}
