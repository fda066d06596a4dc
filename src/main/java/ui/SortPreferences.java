/*
 * Reads the reminder list's sort order as an int from the private "reminders" preferences file.
 */
package ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reminder list order: 1 by name, 2 newest date first, 3 next occurrence first, any other
 * value the stored order.
 */
public final class SortPreferences {
    public final SharedPreferences preferences;

    public SortPreferences(Context context) {
        preferences = context.getSharedPreferences("reminders", Context.MODE_PRIVATE);
    }

    public int getSortOrder() {
        // With nothing stored under sort_order, the result is 3, which means next occurrence
        // first.
        return preferences.getInt("sort_order", 3);
    }
}
