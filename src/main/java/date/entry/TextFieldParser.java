package date.entry;

import android.widget.EditText;

/**
 * Parses integer values from text fields during date input.
 */
public final class TextFieldParser {

    /**
     * Appends the trimmed text of a field to the given builder and parses the
     * result as an integer. Callers pass a builder holding "0" so that an empty
     * field reads as zero.
     */
    public static int readIntField(final EditText field, final StringBuilder prefix) {
        // Example: the builder "0" plus a field holding " 7 " gives "07", parsed as 7. An empty
        // field gives "0", so it reads as 0.
        prefix.append(field.getText().toString().trim());
        return Integer.parseInt(prefix.toString());
    }
}
