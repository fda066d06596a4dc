package com.dralatro.video.act;

import android.media.MediaPlayer;

import x9.AudioTrack;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioTrack track;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        long duration = (long) mediaPlayer.getDuration();

        this.track.c = duration;
        mediaPlayer.pause();
    }

    public AudioPreparedListener(AudioTrack track2) {
        this.track = track2;
    }
}
