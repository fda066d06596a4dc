package com.pelvolix.name.recorder.files;

import android.view.View;
import android.widget.Toast;

import ffmpeg.FfmpegCallback;

/**
 * FFmpeg callback for MergeSongsTask. Every view change is posted with runOnUiThread, and
 * exceptions from posting are swallowed.
 */
public final class DownloadCallback implements FfmpegCallback {

    public final SLongListScreen.MergeSongsTask listScreen;

    public DownloadCallback(SLongListScreen.MergeSongsTask mergeSongsTask) {
        this.listScreen = mergeSongsTask;
    }

    @Override
    public final void onProgress(float progress) {

    }

    @Override
    public final void onSuccess() {
        try {
            listScreen.songListScreen.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    listScreen.songListScreen.progressLayout.setVisibility(View.GONE);
                    // The adapter is rebuilt from mergedSongs so the list shows the merge result.
                    // measureListView runs after setAdapter so the height counts the new rows.
                    listScreen.songListScreen.songAdapter = listScreen.songListScreen.new SongListAdapter(listScreen.songListScreen, listScreen.songListScreen.mergedSongs);
                    listScreen.songListScreen.listView.setAdapter(listScreen.songListScreen.songAdapter);

                    SLongListScreen.measureListView(listScreen.songListScreen.listView);
                }
            });

        } catch (Exception e) {

        }
    }

    @Override
    public final void onNotSupported() {
        try {
            listScreen.songListScreen.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(listScreen.songListScreen, "Device Does not Support. Please Try Again", Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {

        }

        // Runs outside the try, so the screen closes even if posting the toast fails. The toast is
        // only queued at that point.
        listScreen.songListScreen.finish();
    }
}
