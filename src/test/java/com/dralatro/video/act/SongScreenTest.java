/*
 * Tests the screen that trims a device song into slideshow music, and provides helpers that other
 * tests use. song() copies the raw theme_shine resource to song.mp3 in the activity's files
 * directory. runWithMainLooper starts a worker and keeps idling the main looper until the worker
 * ends, because the worker's reports come back through that looper. decode reads a file into a
 * SoundFile on such a worker, and seconds turns the decoded file into its length. The tests check
 * saving a marked range and closing when there is no music.
 */
package com.dralatro.video.act;

import static com.dralatro.status1.StatusTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1Test;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import mediastore.MediaStoreSetup;
import sound.SoundFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SongScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A device song: the six-second theme music copied to a file. */
    public static File song(Activity activity) throws Exception {
        File file = new File(activity.getFilesDir(), "song.mp3");
        try (InputStream in = activity.getResources().openRawResource(R.raw.theme_shine)) {
            // REPLACE_EXISTING lets repeated calls overwrite song.mp3 instead of failing.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** Runs a worker as the app does, with the main looper delivering ffmpeg's reports. */
    public static void runWithMainLooper(Thread worker) throws InterruptedException {
        worker.start();
        // Idling alternates with 20 ms joins, because a plain join would leave the worker's posts
        // undelivered until it ended.
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(20);
        }
        // A last idle delivers anything posted just before the worker ended.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static SoundFile decode(File file) throws Exception {
        // The one-element array lets the lambda hand its result back to this method.
        SoundFile[] decoded = new SoundFile[1];
        runWithMainLooper(new Thread(() -> {
            try {
                decoded[0] = SoundFile.create(file.getAbsolutePath(), null);
            } catch (Exception e) {
                // Wrapping the exception lets it end the worker thread uncaught, which leaves
                // decoded[0] null.
                throw new RuntimeException(e);
            }
        }));
        return decoded[0];
    }

    public static double seconds(SoundFile soundFile) {
        // Length is frames × samples per frame ÷ sample rate; for example, 100 frames × 1024
        // samples at 44100 Hz gives about 2.32 s.
        return (double) soundFile.getNumFrames() * soundFile.getSamplesPerFrame() / soundFile.getSampleRate();
    }

    @Test
    public void savingWritesTheMarkedPartOfTheDeviceSongAndMakesItTheSlideshowMusic() throws Exception {
        MediaStoreSetup.register(new File("stubs/media"));
        SongScreen screen = Robolectric.buildActivity(SongScreen.class).setup().get();
        // The song loads asynchronously, so the test waits until it is decoded and no longer
        // loading.
        await(() -> screen.soundFile != null && !screen.loading);
        assertEquals("happy_tune.mp3", screen.selectedSong.name);
        // At first the end marker sits at the end of the waveform.
        assertEquals(screen.maxPosition, screen.endPosition);
        // The markers are in waveform pixels, so seconds are converted; marking 1.0 to 3.0 s
        // should give the 2.0 s file checked below.
        screen.startPosition = screen.waveform.secondsToPixels(1.0);
        screen.endPosition = screen.waveform.secondsToPixels(3.0);
        // The save menu item is triggered directly, without an options menu.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.myBirthday5Id2));
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Saving makes the trimmed file the track path, and decoding it should give about 2 s,
        // within 0.2.
        assertEquals(2.0, seconds(decode(new File(MyApp1.instance.track.path))), 0.2);
    }

    @Test
    public void withNoMusicTheScreenClosesAndLeavesNoCursorOrUpdaterBehind() throws Exception {
        // The cursors are collected before the screen is built, and the first one is expected to
        // be closed once the screen has finished.
        List<Cursor> cursors = MyApp1Test.cursors(folder.getRoot());
        ActivityController<SongScreen> controller = Robolectric.buildActivity(SongScreen.class).setup();
        SongScreen screen = controller.get();
        await(screen::isFinishing);
        assertTrue(cursors.get(0).isClosed());
        // Running the rest of the lifecycle lets teardown happen. After that, no updateTask may
        // remain posted on the screen's handler.
        controller.pause().stop().destroy();
        assertFalse(screen.handler.hasCallbacks(screen.updateTask));
    }
}
