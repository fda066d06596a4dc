package cutter;

import android.media.MediaPlayer;

import com.dralatro.video.act.SongScreen;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

/**
 * Prepares the screen's player for the loaded song, so play can start from the markers.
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
            player.prepare();
            this.screen.mediaPlayer = player;
        } catch (final Exception e) {
            this.screen.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    screen.showError(R.string.slideshow_txt15, e);
                }
            });
        }
    }
}
