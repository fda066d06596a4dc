/*
 * Background thread that gets the marker positions in SoundFile frames. It turns them into seconds
 * from the frame size and sample rate, then cuts the song with ffmpeg stream copy. The result is
 * handled on the UI thread: the progress dialog is always dismissed, then either the error dialog
 * shows, or the trimmed SongInfo becomes the app track.
 */
package cutter;

import android.app.Activity;

import com.dralatro.video.act.SongScreen;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import java.util.Locale;

import model.SongInfo;
import sound.SoundFile;

/**
 * Writes the part of the song between the markers to outPath with ffmpeg, makes it the slideshow
 * music and returns RESULT_OK to the preview.
 */
public final class AudioSaveThread extends Thread {
    public final SongScreen screen;
    public final String outPath;
    public final int startFrame;
    public final int endFrame;
    /**
     * The length given to the new SongInfo. It is taken as passed, not computed from the frames.
     */
    public final int durationSec;

    public AudioSaveThread(SongScreen screen, String outPath, int startFrame, int endFrame, int durationSec) {
        this.screen = screen;
        this.outPath = outPath;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.durationSec = durationSec;
    }

    @Override
    public void run() {
        SoundFile soundFile = this.screen.soundFile;
        // 1152 samples per frame at 44100 Hz give about 0.0261 s, so frame 100 starts at 2.612 s.
        double frameSeconds = (double) soundFile.getSamplesPerFrame() / soundFile.getSampleRate();
        // -ss before -i seeks the input, while -t after it limits the output. -vn drops any
        // picture stream, and -c copy keeps the audio encoding unchanged.
        final boolean saved = SoundFile.runFfmpeg("ffmpeg", "-y", "-ss", String.format(Locale.US, "%.3f", this.startFrame * frameSeconds),
                "-i", this.screen.audioFile.getAbsolutePath(), "-t", String.format(Locale.US, "%.3f", (this.endFrame - this.startFrame) * frameSeconds),
                "-vn", "-c", "copy", this.outPath);
        this.screen.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissed before the success check, so the dialog closes on failure too.
                screen.progressDialog.dismiss();
                if (!saved) {
                    screen.showError(R.string.slideshow_txt16, new Exception("ffmpeg failed"));
                    return;
                }
                SongInfo trimmed = new SongInfo();
                trimmed.path = outPath;
                // Seconds to ms: 12 gives 12000.
                trimmed.duration = durationSec * 1000L;
                trimmed.name = screen.selectedSong.name;
                MyApp1.instance.setTrack(trimmed);
                screen.setResult(Activity.RESULT_OK);
                screen.finish();
            }
        });
    }
}
