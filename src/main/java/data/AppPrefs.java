/*
 * Eagerly created singleton that writes string settings into the default preferences that
 * PreferencesProvider returns.
 */
package data;

import android.content.Context;

import prefs.PreferencesProvider;

/**
 * The app's own settings, one instance for the whole app, kept in the default shared preferences.
 */
public final class AppPrefs {
    private static final AppPrefs instance = new AppPrefs();

    private AppPrefs() {
    }

    public static AppPrefs getInstance() {
        return instance;
    }

    public void putString(Context context, String key, String value) {
        // apply changes the in-memory value at once and writes to storage in the background.
        PreferencesProvider.getDefaultPreferences(context).edit().putString(key, value).apply();
    }
}
