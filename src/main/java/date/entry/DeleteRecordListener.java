/*
 * Deletes the "memberlist" row whose ID equals the static Act_Show_Data.itemId. If a row was
 * removed, it calls Act_Enter_Data.loadReminders, starts the entry screen and finishes the current
 * activity. If the database cannot be opened, or no row is deleted, it shows an error message
 * without dismissing sDialog.
 */
package date.entry;

import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.meldetro.reminders.act.Act_Enter_Data;
import com.meldetro.reminders.act.Act_Show_Data;

import db.DatabaseHelper;
import ui.Dialogs;

/**
 * Deletes the current contact record from the database and returns to the entry screen.
 */
public final class DeleteRecordListener implements SweetAlertDialog.OnSweetClickListener {

    public final Act_Show_Data activity;

    public DeleteRecordListener(final Act_Show_Data activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(SweetAlertDialog sDialog) {
        SQLiteOpenHelper localDatabase = new DatabaseHelper(this.activity);
        SQLiteDatabase db = null;
        try {
            db = localDatabase.getWritableDatabase();
        } catch (SQLException e) {
            e.printStackTrace();
            Dialogs.showMessage(this.activity, "Sorry, Enable to delete", false);
            return;
        }
        // This stays 0 if delete throws. A failed delete therefore reaches the error message
        // below, just like a delete that matched no row.
        long deleted = 0L;
        try {
            deleted = db.delete("memberlist", "ID =?", new String[]{String.valueOf(Act_Show_Data.itemId)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The helper is closed before either outcome is reported.
        localDatabase.close();
        if (deleted > 0L) {
            Act_Enter_Data.loadReminders();
            Dialogs.showMessage(this.activity, "Deleted", false);
            Intent intent = new Intent(this.activity, Act_Enter_Data.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            // sDialog is dismissed only on this success path.
            sDialog.dismiss();
            this.activity.finish();
            return;
        }
        Dialogs.showMessage(this.activity, "Sorry, Enable to delete", false);
    }
}
