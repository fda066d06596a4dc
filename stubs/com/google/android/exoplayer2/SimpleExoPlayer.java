// Stand-in for ExoPlayer's player (SimpleExoPlayer; ExoPlayer is not served here): it decodes
// nothing and keeps the media items, position, repeat mode and play state it is given.
package com.google.android.exoplayer2;

import java.util.ArrayList;
import java.util.List;

/**
 * The player only stores what it is given: listeners are never called and no checks run, unlike
 * ExoPlayer, which plays media, reports state changes and throws on a bad seek index.
 */
public class SimpleExoPlayer implements ExoPlayer {
    public final List<MediaItem> mediaItems = new ArrayList<>();
    public final List<Player.Listener> listeners = new ArrayList<>();
    public boolean playWhenReady;
    public boolean prepared;
    public boolean released;
    public int repeatMode;
    public int windowIndex;
    public long positionMs;

    public SimpleExoPlayer(ExoPlayer.Builder builder) {
    }

    public void setPlayWhenReady(boolean play) {
        playWhenReady = play;
    }

    public void setMediaItems(List<MediaItem> items) {
        mediaItems.clear();
        mediaItems.addAll(items);
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void prepare() {
        prepared = true;
    }

    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    public void release() {
        released = true;
        playWhenReady = false;
        listeners.clear();
    }
}
