package com.dralatro.video.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import cutter.AudioSaveThread;
import model.SongInfo;
import sound.SoundFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SongScreenTest {
    /** A device song: the six-second theme music copied to a file. */
    public static File song(Activity activity) throws Exception {
        File file = new File(activity.getFilesDir(), "song.mp3");
        try (InputStream in = activity.getResources().openRawResource(R.raw.theme_shine)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** Runs a worker as the app does, with the main looper delivering ffmpeg's reports. */
    public static void runWithMainLooper(Thread worker) throws InterruptedException {
        worker.start();
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static SoundFile decode(File file) throws Exception {
        SoundFile[] decoded = new SoundFile[1];
        runWithMainLooper(new Thread(() -> {
            try {
                decoded[0] = SoundFile.create(file.getAbsolutePath(), null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }));
        return decoded[0];
    }

    public static double seconds(SoundFile soundFile) {
        return (double) soundFile.getNumFrames() * soundFile.getSamplesPerFrame() / soundFile.getSampleRate();
    }

    @Test
    public void savingWritesTheMarkedPartAndMakesItTheSlideshowMusic() throws Exception {
        SongScreen screen = Robolectric.buildActivity(SongScreen.class).get();
        screen.audioFile = song(screen);
        screen.soundFile = decode(screen.audioFile);
        screen.selectedSong = new SongInfo();
        screen.selectedSong.name = "song.mp3";
        screen.progressDialog = new ProgressDialog(screen);
        File out = new File(screen.getFilesDir(), "temp.mp3");
        // Markers at 1 s and 4 s, in waveform frames.
        int perSecond = SoundFile.SAMPLE_RATE / SoundFile.SAMPLES_PER_FRAME;
        runWithMainLooper(new AudioSaveThread(screen, out.getAbsolutePath(), perSecond, 4 * perSecond, 3));
        assertEquals(6.0, seconds(screen.soundFile), 0.2);
        assertEquals(3.0, seconds(decode(out)), 0.2);
        assertEquals(out.getAbsolutePath(), MyApp1.instance.listener.path);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
