/*
 * Background thread that opens and prepares a MediaPlayer for SongScreen.audioFile. It hands the
 * player to the screen only after prepare succeeds.
 */
package cutter;

import android.media.MediaPlayer;
import android.util.Log;

import com.dralatro.video.act.SongScreen;

/**
 * Prepares the screen's player for the loaded song, so play can start from the markers. A song the
 * player cannot open leaves mediaPlayer unset: play then does nothing, and the trim still works.
 */
public final class AudioDecodeThread extends Thread {
    public final SongScreen screen;

    public AudioDecodeThread(SongScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(this.screen.audioFile.getAbsolutePath());
            // prepare blocks until the file has been read, which is why this runs off the UI
            // thread.
            player.prepare();
            // Set from this thread, so the screen reads null until this line runs.
            this.screen.mediaPlayer = player;
        } catch (Exception e) {
            Log.w("AudioDecodeThread", "Cannot play " + this.screen.audioFile, e);
        }
    }
}
