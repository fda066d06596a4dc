/*
 * Covers the birthday reminder screens. Act_Enter_Data lists reminders and adds them through a
 * dialog, and Act_Show_Data shows, edits, shares, calls and deletes a single reminder. Rows reach
 * the memberlist table either through the add dialog or directly through insert(). The list's
 * static entries, recyclerView and preferences hold what is on screen, and loadReminders()
 * rebuilds entries from the table in the stored sort order. The tests read that shared static
 * state directly, so it must be reloaded after every change that is checked.
 */
package com.meldetro.reminders.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import date.entry.DateValidator;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

import db.DatabaseHelper;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Opens the add dialog, fills it in and presses Submit; returns the dialog's view. */
    private static View add(Act_Enter_Data list, String day, String month, String year, String name, String category) {
        list.findViewById(R.id.plusReminder).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's root view gives access to every field, including the Submit text, through
        // one findViewById lookup each.
        View root = dialog.findViewById(R.id.etEnterDate).getRootView();
        type(root, R.id.etEnterDate, day);
        type(root, R.id.etEnterMonth, month);
        type(root, R.id.etEnterYear, year);
        type(root, R.id.name2EnterData, name);
        ((TextView) root.findViewById(R.id.spinnerEnterData)).setText(category);
        // Submit checks the name, then the category, then the date. Each failure shows its own
        // message and keeps the dialog open, so one root can be fixed up and submitted again.
        root.findViewById(R.id.txtEnterSubmit).performClick();
        return root;
    }

    /**
     * Joins the names in the current order of the static entries with single spaces, for example
     * Amy Zed.
     */
    private static String names(Act_Enter_Data list) {
        StringBuilder names = new StringBuilder();
        for (app.list.BirthdayEntry entry : Act_Enter_Data.entries) {
            names.append(entry.name).append(' ');
        }
        return names.toString().trim();
    }

    /**
     * Writes a row straight into memberlist, bypassing the dialog's checks. The return value is
     * the new row id, which the detail tests pass as itemId.
     */
    private static long insert(String name, int dd, int mm, int yyyy, String category) {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("NAME", name);
        row.put("DD", dd);
        row.put("MM", mm);
        row.put("YYYY", yyyy);
        row.put("CATEGORY", category);
        row.put("MOBILENO", "");
        return db.insert("memberlist", "ID", row);
    }

    @Test
    public void addedRemindersAreListedInOrder() {
        Act_Enter_Data list = Robolectric.buildActivity(Act_Enter_Data.class).setup().get();
        // With no reminders yet, the empty-state layout is visible.
        assertEquals(View.VISIBLE, list.findViewById(R.id.linReminder).getVisibility());

        // Tomorrow's birthday comes first in the default order (next occurrence first).
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        add(list, "15", "03", "1990", "Zed", "Birthday");
        add(list, "" + tomorrow.get(Calendar.DAY_OF_MONTH), "" + (tomorrow.get(Calendar.MONTH) + 1), "1985", "Amy", "Anniversary");
        // The second add succeeded; both saves go through the same path.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, Act_Enter_Data.recyclerView.getVisibility());
        assertEquals(2, Act_Enter_Data.recyclerView.getAdapter().getItemCount());
        // Unless Zed's birthday is today or tomorrow as well
        if (!(tomorrow.get(Calendar.MONTH) == 2 && (tomorrow.get(Calendar.DAY_OF_MONTH) == 15 || tomorrow.get(Calendar.DAY_OF_MONTH) == 16))) {
            assertEquals("Amy Zed", names(list));
        }

        // Tapping this view must not change the loaded entries, which still hold two.
        list.findViewById(R.id.imgReminder).performClick();
        assertEquals(2, Act_Enter_Data.entries.size());
    }

    @Test
    public void addDialogRefusesBadInput() {
        Act_Enter_Data list = Robolectric.buildActivity(Act_Enter_Data.class).setup().get();
        // The name is left empty, so the first check fails before the category or date is looked
        // at.
        View root = add(list, "15", "03", "1990", "", "Birthday");
        assertEquals("Enter name", ShadowToast.getTextOfLatestToast());
        type(root, R.id.name2EnterData, "Zed");
        ((TextView) root.findViewById(R.id.spinnerEnterData)).setText("");
        // With the name filled and the category cleared, the category check fails next.
        root.findViewById(R.id.txtEnterSubmit).performClick();
        assertEquals("Select category", ShadowToast.getTextOfLatestToast());

        // A day of 0 gets past the name and category checks but is refused as a date. The error
        // appears in the weekday label, and nothing is saved.
        type(root, R.id.etEnterDate, "0");
        root.findViewById(R.id.txtEnterSubmit).performClick();
        TextView label = root.findViewById(R.id.txtEnterDay);
        assertEquals(list.getString(R.string.age_calulator_error), label.getText().toString());
        assertEquals(0, Act_Enter_Data.entries.size());
    }

    @Test
    public void dateFieldsPadClampAndNameTheWeekday() {
        Act_Enter_Data list = Robolectric.buildActivity(Act_Enter_Data.class).setup().get();
        list.findViewById(R.id.plusReminder).performClick();
        View root = ShadowAlertDialog.getLatestDialog().findViewById(R.id.etEnterDate).getRootView();
        EditText day = root.findViewById(R.id.etEnterDate);
        EditText month = root.findViewById(R.id.etEnterMonth);
        TextView label = root.findViewById(R.id.txtEnterDay);
        // A single digit is padded to two digits as it is typed.
        day.setText("5");
        assertEquals("05", day.getText().toString());
        // Values above the limit are clamped: day 45 becomes 31 and month 13 becomes 12.
        day.setText("45");
        assertEquals("31", day.getText().toString());
        month.setText("13");
        assertEquals("12", month.getText().toString());
        month.setText("4");
        assertEquals("04", month.getText().toString());
        type(root, R.id.etEnterYear, "2000");
        // 31 April does not exist, so no weekday is shown.
        assertEquals("", label.getText().toString());
        day.setText("15");
        month.setText("03");
        type(root, R.id.etEnterYear, "1990");
        // With a valid 15 Mar 1990 the label names its weekday.
        assertEquals("Thursday", label.getText().toString());

        // DateValidator reports through a static flag set by its constructor, so each check must
        // read the flag right after its own construction. 1991 is not a leap year and 1992 is.
        new DateValidator("29", "02", "1991");
        assertFalse(DateValidator.isValid);
        new DateValidator("29", "02", "1992");
        assertTrue(DateValidator.isValid);
        // Dates far in the future still pass.
        new DateValidator("1", "1", "3000");
        assertTrue(DateValidator.isValid);
    }

    @Test
    public void sortOrderFollowsThePreference() {
        Calendar today = Calendar.getInstance();
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.DAY_OF_MONTH, 3);
        // Bea and Abe fall three days ahead, and Cal falls today, born in 2001.
        insert("Bea", soon.get(Calendar.DAY_OF_MONTH), soon.get(Calendar.MONTH) + 1, 1970, "Birthday");
        insert("Cal", today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH) + 1, 2001, "Birthday");
        insert("Abe", soon.get(Calendar.DAY_OF_MONTH), soon.get(Calendar.MONTH) + 1, 1990, "Anniversary");
        Act_Enter_Data list = Robolectric.buildActivity(Act_Enter_Data.class).setup().get();
        // With no preference stored, today's reminder comes first, then Bea ahead of Abe.
        assertEquals("Cal Bea Abe", names(list));
        android.content.SharedPreferences prefs = Act_Enter_Data.preferences.preferences;
        // The stored value is read when loadReminders() rebuilds the list, so each change needs a
        // reload.
        prefs.edit().putInt("sort_order", 1).commit();
        Act_Enter_Data.loadReminders();
        // Order 1 matches sorting by name.
        assertEquals("Abe Bea Cal", names(list));
        prefs.edit().putInt("sort_order", 2).commit();
        Act_Enter_Data.loadReminders();
        // Order 2 matches birth year, newest first: 2001, 1990, 1970.
        assertEquals("Cal Abe Bea", names(list));
        prefs.edit().putInt("sort_order", 0).commit();
        Act_Enter_Data.loadReminders();
        // Order 0 matches insertion order, so it differs from the default with no preference.
        assertEquals("Bea Cal Abe", names(list));
    }

    @Test
    public void detailShowsEditsAndDeletes() {
        long zed = insert("Zed", 15, 3, 1990, "Birthday");
        long amy = insert("Amy", 1, 1, 1980, "Anniversary");
        Robolectric.buildActivity(Act_Enter_Data.class).setup();
        // The detail screen takes the row id as an int extra, so the long from insert() is
        // narrowed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Act_Show_Data.class).putExtra("itemId", (int) zed);
        ActivityController<Act_Show_Data> controller = Robolectric.buildActivity(Act_Show_Data.class, intent).setup();
        Act_Show_Data show = controller.get();
        assertEquals("Zed", show.nameText.getText().toString());
        // The date line spells out the weekday and month in full, with two spaces after the comma.
        assertEquals("Thursday,  15 March 1990", show.dateText.getText().toString());
        // An empty mobile number is shown as No contact.
        assertEquals("No contact", show.mobileText.getText().toString());
        // The Birthday category sets the action bar title.
        assertEquals("Happy Birthday", show.getSupportActionBar().getTitle().toString());

        show.findViewById(R.id.shareList2).performClick();
        Intent share = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        // The update menu item opens the same entry dialog, filled in from the stored row.
        show.onOptionsItemSelected(new RoboMenuItem(R.id.itemUpdate1));
        View root = ShadowAlertDialog.getLatestDialog().findViewById(R.id.etEnterDate).getRootView();
        assertEquals("Zed", ((EditText) root.findViewById(R.id.name2EnterData)).getText().toString());
        type(root, R.id.name2EnterData, "Zoe");
        type(root, R.id.mo2EnterData, "5551234");
        // Saving the update shows its toast and refreshes the detail views once the looper has
        // been idled.
        root.findViewById(R.id.txtEnterSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Zoe", show.nameText.getText().toString());
        show.findViewById(R.id.callList2).performClick();
        // The call button dials the number that was just saved.
        assertEquals("tel:5551234", shadowOf(show).getNextStartedActivity().getData().toString());

        Intent other = new Intent(RuntimeEnvironment.getApplication(), Act_Show_Data.class).putExtra("itemId", (int) amy);
        Act_Show_Data showAmy = Robolectric.buildActivity(Act_Show_Data.class, other).setup().get();
        showAmy.onOptionsItemSelected(new RoboMenuItem(R.id.itemRemove1));
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The confirm listener is called directly instead of clicking the SweetAlert button.
        confirm.confirmListener.onClick(confirm);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(showAmy.isFinishing());
        assertFalse(confirm.isShowing());
        // After deleting, the screen closes the dialog, finishes, and starts the list screen
        // again.
        assertEquals(Act_Enter_Data.class.getName(), shadowOf(showAmy).getNextStartedActivity().getComponent().getClassName());
        // The static entries have been reloaded, so only the edited Zoe row remains, matching the
        // single row left in the table.
        assertEquals("Zoe", RemindersTest.names(null));
        Cursor rows = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .query("memberlist", new String[]{"NAME"}, null, null, null, null, null);
        assertEquals(1, rows.getCount());
    }
}
