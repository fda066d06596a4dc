/*
 * Handles a tap on a song row. It stops and releases any preview player, marks only the tapped row
 * as selected, and starts a preview when the row differs from the previous selection. Tapping the
 * row that is already selected therefore only stops playback.
 */
package com.dralatro.video.act;

import android.media.MediaPlayer;
import android.view.View;

public final class SongItemClickListener implements View.OnClickListener {

    public final SongScreen.SongAdapter adapter;

    public final int position;

    @Override
    public final void onClick(View view) {
        MediaPlayer mediaPlayer = adapter.screen.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        adapter.screen.mediaPlayer = null;
        adapter.selectedItems.clear();
        adapter.selectedItems.put(position, true);
        adapter.screen.setPlayingPosition(-1);
        // selectedPosition still holds the previous choice here; it is updated only after this
        // check.
        if (adapter.selectedPosition != position) {
            SongScreen screen = adapter.screen;
            screen.selectedSongPath = (screen.selectedSong = screen.songs.get(position)).path;
            SongScreen.playSelectedSong(screen);
        }
        adapter.selectedPosition = position;
        adapter.screen.songSelected = true;
        adapter.notifyDataSetChanged();
    }

    public SongItemClickListener(SongScreen.SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
