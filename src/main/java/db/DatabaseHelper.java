/*
 * Opens or creates reminders.db at schema version 1. The table is made only when the database file
 * is first created.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The reminders database: one table, memberlist, with a row per birthday or anniversary.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "reminders.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Day, month and year are stored as separate integers and the picture as a blob. SQLite
        // assigns ID.
        db.execSQL("CREATE TABLE memberlist (ID INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, DD INTEGER,"
                + " MM INTEGER, YYYY INTEGER, CATEGORY TEXT, MOBILENO TEXT, PIMAGE BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
