package com.pelvolix.name.recorder.files;

import android.media.MediaPlayer;

public final class SongCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Speak2Screen screen;

    public SongCompletionListener(Speak2Screen screen) {
        this.screen = screen;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        try {
            // Replays the same song on the finished player, which is screen.player, so
            // Speak2Screen's isPlaying checks, pause and release act on the one that plays.
            mp.start();
            screen.adapter.notifyDataSetChanged();

        } catch (Exception e) {


        }
    }
}
