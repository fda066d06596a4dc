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
            // Replays the same index with a new player. It is not assigned to screen.player, so
            // Speak2Screen's isPlaying checks and release act on the finished one.
            MediaPlayer.create(screen, screen.songResIds[screen.currentIndex]).start();
            screen.adapter.notifyDataSetChanged();

        } catch (Exception e) {


        }
    }
}
