/*
 * Robolectric tests for the own-voice path. Speak2Screen picks a bundled song, SpeakScreen records
 * through MicrophoneShadow and trims with two MarkerViews, and SLongListScreen merges the voice
 * and the song into a file under speak_my_name. Each screen is built from the intent the one
 * before it started. The marker tests feed key and touch events straight to a MarkerView and read
 * startPos and endPos back. The merged length is measured by running ffprobe.
 */
package com.pelvolix.name.recorder.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.pelvolix.name.marks.MarkerView;

import microphone.MicrophoneShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import speaker.Speaker;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MicrophoneShadow.class)
public class VoiceSongTest {

    /**
     * Asks ffprobe for the container duration in seconds as bare text. The output is read before
     * waitFor so a full pipe can't stall the process, and empty output makes parseDouble throw.
     */
    static double seconds(String path) throws Exception {
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).start();
        String out = new String(probe.getInputStream().readAllBytes(), StandardCharsets.US_ASCII).trim();
        probe.waitFor();
        return Double.parseDouble(out);
    }

    static void key(MarkerView marker, int keyCode) {
        marker.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    /**
     * A whole down, move, up gesture at y 0 that carries the finger from one x to another.
     */
    static void drag(MarkerView marker, float from, float to) {
        marker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 0, 0));
        marker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to, 0, 0));
        marker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 0, 0));
    }

    @Test
    public void voiceIsRecordedTrimmedAndPutIntoTheChosenSong() throws Exception {
        Speak2Screen choose = Robolectric.buildActivity(Speak2Screen.class).setup().get();
        ListView songs = choose.findViewById(R.id.myBirthdayId92);
        shadowOf(songs).populateItems();
        songs.getChildAt(1).performClick();
        Intent record = shadowOf(choose).getNextStartedActivity();
        assertEquals(SpeakScreen.class.getName(), record.getComponent().getClassName());

        SpeakScreen speak = Robolectric.buildActivity(SpeakScreen.class, record).setup().get();
        speak.recordButton.performClick();
        // The recording spans about 2 s of real time between the two clicks.
        Thread.sleep(2000);
        speak.recordButton.performClick();
        assertTrue(speak.saveButton.isEnabled());
        // Twelve DPAD_RIGHT presses move the start marker twelve positions right; the drag then
        // pulls the end marker 100 px left.
        for (int i = 0; i < 12; i++) {
            key(speak.startMarker, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        drag(speak.endMarker, 200, 100);
        long kept = speak.positionToMillis(speak.endPos) - speak.positionToMillis(speak.startPos);
        // The trim must keep more than 0.5 s and cut more than 0.5 s off the recording.
        assertTrue(kept > 500 && kept < speak.recordLength - 500);
        speak.saveButton.performClick();

        Intent merge = shadowOf(speak).getNextStartedActivity();
        SLongListScreen made = Robolectric.buildActivity(SLongListScreen.class, merge).setup().get();
        // The progress layout turning GONE marks the end of the merge, which the test polls for.
        Host.await(() -> made.progressLayout.getVisibility() == View.GONE);
        // The newest merged song is last in the static list. With kept at 1200 ms, the length
        // expected below is 4.25 s, accepted within 0.3 s either way.
        String song = SLongListScreen.mergedSongs.get(SLongListScreen.mergedSongs.size() - 1);
        assertTrue(song.startsWith(new File(made.getExternalFilesDir(""), "speak_my_name").getPath()));
        // The kept voice (kept ms) comes first, then the 3 s bundled song.
        assertEquals(kept / 1000.0 + 3.05, seconds(song), 0.3);

        made.listView.getChildAt(0).performClick();
        Intent play = shadowOf(made).getNextStartedActivity();
        assertEquals(PLayerScreen.class.getName(), play.getComponent().getClassName());
        // Playing an own song leaves DwnNameScreen.isActive false and stores the file path in
        // MyBirthPref under OwnSong_file.
        assertFalse(DwnNameScreen.isActive);
        assertEquals(song, made.getSharedPreferences("MyBirthPref", 0).getString("OwnSong_file", ""));
    }

    @Test
    public void previewRepeatsOnTheScreensOwnPlayer() {
        Speaker.register();
        Speak2Screen choose = Robolectric.buildActivity(Speak2Screen.class).setup().get();
        ListView songs = choose.findViewById(R.id.myBirthdayId92);
        shadowOf(songs).populateItems();
        // Presses the myBirthdayId17 view inside row 0, not the row itself.
        songs.getChildAt(0).findViewById(R.id.myBirthdayId17).performClick();
        // The 3 s song ends and starts again on the player that pause and back act on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(choose.player.isPlaying());
    }

    @Test
    public void markersKeepTheirOrderAndStayOnTheStrip() {
        SpeakScreen speak = Robolectric.buildActivity(SpeakScreen.class).setup().get();
        speak.startPos = 100;
        speak.endPos = 150;
        // One left press on the start marker moves both markers: 100 and 150 become 99 and 149.
        key(speak.startMarker, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(99, speak.startPos);
        assertEquals(149, speak.endPos);
        speak.endPos = speak.maxPos - 1;
        // With the end marker one short of maxPos, two right presses leave it clamped at maxPos.
        key(speak.startMarker, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(speak.startMarker, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(speak.maxPos, speak.endPos);
        // Dragging the end marker 300 px left stops it on the start marker; dragging the start
        // marker 1000 px left stops it at 0.
        drag(speak.endMarker, 300, 0);
        assertEquals(speak.startPos, speak.endPos);
        drag(speak.startMarker, 0, -1000);
        assertEquals(0, speak.startPos);
    }

    @Test
    public void failedMergeTellsTheUserAndCloses() throws Exception {
        // The voice path names a file that doesn't exist, so the merge has to fail.
        Intent intent = new Intent().putExtra("voice", "/no/such/voice.m4a").putExtra("start", 0L).putExtra("end", 1000L);
        SLongListScreen made = Robolectric.buildActivity(SLongListScreen.class, intent).setup().get();
        Host.await(made::isFinishing);
        assertEquals("Device Does not Support. Please Try Again", ShadowToast.getTextOfLatestToast());
    }
}
