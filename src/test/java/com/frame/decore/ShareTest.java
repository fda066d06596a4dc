/*
 * Tests the share flows of the card, sticker and emoji grids and the SMS list. tapAndShare taps a
 * grid item, checks that the SweetAlertDialog shows that item's drawable with "Share it!",
 * confirms it, and hands the started chooser to sharedFile. sharedFile checks the SEND action and
 * the provider authority, then maps the URI's last segment back into Pictures/birthdayVidoCard.
 * AsyncTasks run inline, so each write ends within the confirm. joinStorage is also used by
 * SavedTest.
 */
package com.frame.decore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /** The shared file behind the chooser's stream URI, after checking it is this app's provider's. */
    static File sharedFile(Intent chooser, Context context) {
        // The chooser carries the real SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority must equal the birthvid_txt1 string resource, so the URI comes from this
        // app's provider.
        assertEquals(context.getString(R.string.birthvid_txt1), uri.getAuthority());
        // Only the last path segment is used, so the file is assumed to sit directly inside
        // birthdayVidoCard.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "birthdayVidoCard/" + uri.getLastPathSegment());
    }

    /**
     * Robolectric keeps the public Pictures folder apart from the storage root; a device does not.
     * Each test has its own folders, so FileProvider's roots cached by an earlier test are dropped.
     */
    static void joinStorage() throws Exception {
        // The public root becomes the storage directory, so Pictures lies under the root that the
        // provider and media setup use.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // sCache is a private static field of FileProvider, reached by reflection, and cleared so
        // that roots resolved in an earlier test are not reused.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Taps a grid item and confirms "Share it!" in the dialog it opens; returns the shared file. */
    static File tapAndShare(Activity screen, int position, int[] ids) {
        ((GridView) screen.findViewById(R.id.gridviewFrames)).performItemClick(null, position, position);
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // customImageRes must be the drawable id at the tapped position.
        assertEquals(ids[position], dialog.customImageRes);
        assertEquals("Share it!", dialog.confirmText);
        // Calling the confirm listener directly stands in for a tap on the dialog's confirm
        // button.
        dialog.confirmListener.onClick(dialog);
        shadowOf(Looper.getMainLooper()).idle();
        return sharedFile(shadowOf(screen).getNextStartedActivity(), screen);
    }

    @Test
    public void cardStickerAndEmojiAreWrittenAndShared() throws Exception {
        joinStorage();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Act_Cards cards = Robolectric.buildActivity(Act_Cards.class).setup().get();
        File card = tapAndShare(cards, 2, GridDrawables.cardIds);
        assertEquals("Greeting1.jpg", card.getName());
        int cardColor = BitmapFactory.decodeResource(cards.getResources(), GridDrawables.cardIds[2]).getPixel(1, 1);
        // The packed colours are compared as numbers with a delta of 0x030303, allowing small
        // changes from JPEG encoding.
        assertEquals(cardColor, BitmapFactory.decodeFile(card.getPath()).getPixel(40, 40), 0x030303);

        Act_Decoration stickers = Robolectric.buildActivity(Act_Decoration.class).setup().get();
        File sticker = tapAndShare(stickers, 1, GridDrawables.stickerIds);
        assertEquals("Sticker1.png", sticker.getName());
        // PNG keeps the sticker's transparent corners.
        assertEquals(0, BitmapFactory.decodeFile(sticker.getPath()).getPixel(0, 0));

        Act_Smileys smileys = Robolectric.buildActivity(Act_Smileys.class).setup().get();
        // The emoji at position 3 must also keep a transparent corner, so it is written as PNG.
        assertEquals(0, BitmapFactory.decodeFile(tapAndShare(smileys, 3, GridDrawables.emojiIds).getPath()).getPixel(0, 0));
    }

    @Test
    public void aFailedWriteShowsTheErrorAndSharesNothing() throws Exception {
        joinStorage();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A file where the folder should be makes every write fail.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Creating a plain file named birthdayVidoCard keeps the folder from being made.
        new File(pictures, "birthdayVidoCard").createNewFile();
        // The expected toast count rises by one for each screen, so every screen must show its own
        // error.
        int toasts = 0;
        for (Class<? extends Activity> type : Arrays.asList(Act_Cards.class, Act_Decoration.class, Act_Smileys.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            ((GridView) screen.findViewById(R.id.gridviewFrames)).performItemClick(null, 0, 0);
            SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
            dialog.confirmListener.onClick(dialog);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(++toasts, ShadowToast.shownToastCount());
            assertEquals("Couldn't save photo, error", ShadowToast.getTextOfLatestToast());
            // No chooser may be started after a failed write.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void smsListShowsTheArrayWithCopyAndShare() {
        Act_Message screen = Robolectric.buildActivity(Act_Message.class).setup().visible().get();
        ListView list = screen.findViewById(R.id.mainListView);
        String[] sms = screen.getResources().getStringArray(R.array.birthday_sms);
        // The list has one row per entry of the birthday_sms array.
        assertEquals(sms.length, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(3, null, list);
        // Copy must put the row's text into the first item of the primary clip.
        row.findViewById(R.id.btnMessageCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sms[3], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row.findViewById(R.id.btnMessageShare).performClick();
        // Share starts a chooser whose wrapped intent carries the same text as EXTRA_TEXT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(sms[3], send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
