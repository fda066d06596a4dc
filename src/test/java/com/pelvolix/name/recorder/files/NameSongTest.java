/*
 * Robolectric tests for the name-song path: a name typed on NameScreen leads to DwnNameScreen,
 * whose download feeds PLayerScreen. They also cover the refused name, the player with no stored
 * song and the failed download. Each activity is built by hand from the intent the one before it
 * started, and Host.await covers the waits on work that finishes later. setUp builds a fresh
 * NameScreen and marks the network online before every test.
 */
package com.pelvolix.name.recorder.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import com.dralatro.status1.StatusTesting;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NameSongTest {
    NameScreen nameScreen;

    @BeforeClass
    public static void server() throws Exception {
        // Waits while another run on this machine holds the content server port.
        StatusTesting.server();
    }

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume; the network is declared
        // after that, which is still before any test submits a name.
        nameScreen = Robolectric.buildActivity(NameScreen.class).setup().get();
        Host.online(nameScreen);
    }

    /**
     * Types the name into the EditText and clicks myBirthdayId61.
     */
    void submit(String name) {
        ((EditText) nameScreen.findViewById(R.id.myBirthdayId60)).setText(name);
        nameScreen.findViewById(R.id.myBirthdayId61).performClick();
    }

    @Test
    public void nameSongIsFoundDownloadedAndPlayed() throws Exception {
        submit("aNNa");
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        Host.await(() -> shadowOf(nameScreen).peekNextStartedActivity() != null);
        Intent found = shadowOf(nameScreen).getNextStartedActivity();
        // "aNNa" comes out as "Anna": first letter upper case, the rest lower case.
        assertEquals("Anna", found.getStringExtra("name"));
        assertEquals(nameScreen.getString(R.string.songdwn_txt1, "Anna"), found.getStringExtra("url1"));

        DwnNameScreen download = Robolectric.buildActivity(DwnNameScreen.class, found).setup().get();
        download.findViewById(R.id.myBirthdayId7).performClick();
        File song = new File(download.getExternalFilesDir(""), "write_my_name/Anna.mp3");
        // A showing dialog is the sign that the download has finished; the saved file must then
        // match the stubs copy byte for byte.
        Host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/namesongs/Anna.mp3").toPath()), Files.readAllBytes(song.toPath()));

        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.myBirthday2Id60).performClick();
        // Moves the main looper's clock on 3 s, running everything posted within that span, before
        // the started player intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent play = shadowOf(download).getNextStartedActivity();
        assertEquals(song.getPath(), play.getStringExtra("videopathNameText"));

        PLayerScreen player = Robolectric.buildActivity(PLayerScreen.class, play).setup().get();
        // The player is playing as soon as it opens; myBirthdayId65 pauses it.
        assertTrue(player.mediaPlayer.isPlaying());
        player.findViewById(R.id.myBirthdayId65).performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        player.seekBar.setProgress(1500);
        // Releasing the thumb at 1500 seeks the player to 1500 ms.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(player.seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1500, player.mediaPlayer.getCurrentPosition());

        // The 50 ms progress updates while the thumb is held don't replace where the finger left it.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onStartTrackingTouch(player.seekBar);
        player.seekBar.setProgress(500);
        // 200 ms spans four 50 ms updates while the thumb is held at 500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(player.seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(500, player.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void playerWithNoStoredSongGoesBackInsteadOfCrashing() {
        // isActive is a static field, so it is set before the player is built; this player's
        // intent carries no extras at all.
        DwnNameScreen.isActive = false;
        PLayerScreen player = Robolectric.buildActivity(PLayerScreen.class).setup().get();
        assertEquals("This song can't be played.", ShadowToast.getTextOfLatestToast());
        assertEquals(SLongListScreen.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertTrue(player.isFinishing());
    }

    @Test
    public void nameIsNormalisedAndAnUnknownOrEmptyNameIsRefused() throws Exception {
        submit("aNNa maRIE");
        // Spaces are dropped too: "aNNa maRIE" becomes "Annamarie", for which the lookup ends in
        // the songdwn_txt4 toast and nothing is started.
        assertEquals("Annamarie", nameScreen.enteredName);
        String missing = nameScreen.getString(R.string.songdwn_txt4);
        Host.await(() -> missing.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(nameScreen).getNextStartedActivity());

        submit("");
        // The empty name is refused at once: the toast is there right after the click, with no
        // wait.
        assertEquals("Please enter some name...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(nameScreen).getNextStartedActivity());
    }

    @Test
    public void failedDownloadShowsTheErrorAndKeepsNoFile() throws Exception {
        // The intent is built the same way NameScreen builds one, for the name Zzzz, whose
        // download this test expects to fail.
        Intent intent = new Intent().putExtra("name", "Zzzz").putExtra("url1", nameScreen.getString(R.string.songdwn_txt1, "Zzzz"));
        DwnNameScreen download = Robolectric.buildActivity(DwnNameScreen.class, intent).setup().get();
        download.findViewById(R.id.myBirthdayId7).performClick();
        String error = download.getString(R.string.songdwn_txt3);
        Host.await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(download.isDownloading);
        // A failed download leaves the flag cleared and no partial Zzzz.mp3 behind.
        assertFalse(new File(download.getExternalFilesDir(""), "write_my_name/Zzzz.mp3").exists());
    }
}
