package db;

import android.app.Activity;

/**
 * State shared by the reminder list and its add dialog.
 */
public final class ReminderState {
    /**
     * The open reminder list; a row tap starts the detail screen from it and finishes it.
     */
    public static Activity activity;
    /**
     * True once the user has chosen a photo in the add dialog; the dialog resets it on opening.
     */
    public static Boolean photoChosen = false;
}
