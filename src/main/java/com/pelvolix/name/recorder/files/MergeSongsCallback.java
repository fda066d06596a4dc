/*
 * Turns the outcome of a MergeSongsTask ffmpeg run into changes on the task's SLongListScreen. On
 * success it hides the progress view and rebuilds the list from the shared mergedSongs. On an
 * unsupported, cancelled or failed run it shows a toast and closes the screen. Progress updates
 * change nothing.
 */
package com.pelvolix.name.recorder.files;

import android.view.View;
import android.widget.Toast;

import ffmpeg.FfmpegCallback;

/**
 * FFmpeg callback for MergeSongsTask. Every view change is posted with runOnUiThread, and
 * exceptions from posting are swallowed.
 */
public final class MergeSongsCallback implements FfmpegCallback {

    /**
     * The task is used only to reach its screen; every view touched here belongs to
     * songListScreen.
     */
    public final SLongListScreen.MergeSongsTask mergeTask;

    public MergeSongsCallback(SLongListScreen.MergeSongsTask mergeTask) {
        this.mergeTask = mergeTask;
    }

    /**
     * Left empty, so ffmpeg progress never shows on screen.
     */
    @Override
    public final void onProgress(float progress) {

    }

    @Override
    public final void onSuccess() {
        try {
            // This runnable is queued after the one in MergeSongsTask that adds the output path to
            // mergedSongs. The UI thread runs them in that order, so the new adapter already sees
            // the new file.
            mergeTask.songListScreen.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    mergeTask.songListScreen.progressLayout.setVisibility(View.GONE);
                    // The adapter is rebuilt from mergedSongs so the list shows the merge result.
                    // measureListView runs after setAdapter so the height counts the new rows.
                    mergeTask.songListScreen.songAdapter = mergeTask.songListScreen.new SongListAdapter(mergeTask.songListScreen, SLongListScreen.mergedSongs);
                    mergeTask.songListScreen.listView.setAdapter(mergeTask.songListScreen.songAdapter);

                    SLongListScreen.measureListView(mergeTask.songListScreen.listView);
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Reached on ffmpeg cancel or error. It is also called straight from SLongListScreen.onCreate
     * when preparing the inputs throws.
     */
    @Override
    public final void onNotSupported() {
        try {
            mergeTask.songListScreen.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(mergeTask.songListScreen, "Device Does not Support. Please Try Again", Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {

        }

        // Runs outside the try, so the screen closes even if posting the toast fails. The toast is
        // only queued at that point.
        mergeTask.songListScreen.finish();
    }
}
