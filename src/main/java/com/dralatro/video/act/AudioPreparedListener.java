package com.dralatro.video.act;

import android.media.MediaPlayer;

import model.SongInfo;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SongInfo track;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.track.duration = mediaPlayer.getDuration();
        mediaPlayer.pause();
        // Only the duration was wanted, so the player is let go.
        mediaPlayer.release();
    }

    public AudioPreparedListener(SongInfo track) {
        this.track = track;
    }
}
