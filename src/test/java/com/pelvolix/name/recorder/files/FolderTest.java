/*
 * Checks the saved-song folder screens. Each one lists the audio files kept under a folder in the
 * app's external files directory, and its row buttons play a song in a dialog, share it through a
 * FileProvider URI, delete it after confirmation, or pick it. save() writes test files into those
 * folders before a screen is built, because the list is read when the screen starts.
 */
package com.pelvolix.name.recorder.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import app.player.VoiceFolderAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FolderTest {

    /** Saves a song from the content server under another name, cut to size bytes. */
    static File save(String folder, String name, int size) throws Exception {
        // getExternalFilesDir("") is the app's own external files root, and each song folder sits
        // beneath it.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), folder);
        dir.mkdirs();
        // The path is relative to the working directory the tests run in.
        byte[] song = Files.readAllBytes(new File("stubs/content/namesongs/Anna.mp3").toPath());
        // Arrays.copyOf truncates when size is smaller than the song, and pads with zero bytes
        // when it is larger.
        return Files.write(new File(dir, name).toPath(), Arrays.copyOf(song, size)).toFile();
    }

    @Test
    public void savedVoiceSongsAreListedPlayedSharedAndDeleted() throws Exception {
        Host.online(RuntimeEnvironment.getApplication());
        File song = save("speak_my_name", "song.mp3", 4355);
        // Only song.mp3 is listed. The 100-byte mp3 and the .txt file are both left out.
        save("speak_my_name", "broken.mp3", 100);
        save("speak_my_name", "note.txt", 2000);
        FolderVoiceScreen screen = Robolectric.buildActivity(FolderVoiceScreen.class).setup().get();
        ListView list = screen.findViewById(R.id.myBirthdayId45);
        shadowOf(list).populateItems();
        assertEquals(1, list.getAdapter().getCount());

        VoiceFolderAdapter adapter = (VoiceFolderAdapter) list.getAdapter();
        MediaPlayer initial = adapter.player;
        // The play button opens a dialog titled with the file name.
        list.getChildAt(0).findViewById(R.id.myBirthdayId10).performClick();
        assertEquals("song.mp3", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.myBirthdayId11)).getText());
        // Closing the player dialog must release both players.
        ShadowDialog.getLatestDialog().findViewById(R.id.myBirthdayId41).performClick();
        // The player made with the adapter and the closed dialog's player are both let go.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(initial).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(adapter.player).getState());

        // Each test has its own folders, so FileProvider's roots cached by an earlier test are dropped.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The share button starts a chooser, and the real share intent travels inside it as
        // EXTRA_INTENT.
        list.getChildAt(0).findViewById(R.id.myBirthdayId12).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI's authority must equal the string resource that names the FileProvider
        // authority.
        assertEquals(screen.getString(R.string.birthvid_txt1), uri.getAuthority());

        list.getChildAt(0).findViewById(R.id.myBirthdayId13).performClick();
        assertTrue(song.exists());
        // The file is removed only after the positive button of the confirmation dialog is
        // pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, the file is gone and the list has been refreshed to empty.
        assertFalse(song.exists());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void songThatCannotBePlayedOpensNoPlayer() throws Exception {
        Host.online(RuntimeEnvironment.getApplication());
        for (String folder : new String[] {"write_my_name", "speak_my_name"}) {
            File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), folder);
            dir.mkdirs();
            // 2000 zero bytes form a file that the player cannot open.
            Files.write(new File(dir, "bad.mp3").toPath(), new byte[2000]);
        }
        for (Class<? extends Activity> type : Arrays.asList(FolderNameScreen.class, FolderVoiceScreen.class, FolderName2Screen.class)) {
            ListView list = Robolectric.buildActivity(type).setup().get().findViewById(R.id.myBirthdayId45);
            shadowOf(list).populateItems();
            // The play button is pressed on the first row of each screen in turn.
            list.getChildAt(0).findViewById(R.id.myBirthdayId10).performClick();
            assertEquals("This song can't be played.", ShadowToast.getTextOfLatestToast());
            // No dialog appears on any of the three screens. Any dialog shown during an earlier
            // pass would still be the latest one here.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }
}
