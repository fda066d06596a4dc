/*
 * Cancel listener for the SongScreen loading dialog.
 */
package cutter;

import android.content.DialogInterface;

import com.dralatro.video.act.SongScreen;

/**
 * Cancelling the loading dialog stops the decoding and closes the screen.
 */
public final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    public final SongScreen screen;

    public ProgressCancelListener(SongScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cleared before finish. LoadCallback then returns false, and WaveformLoadThread drops its
        // result.
        this.screen.loading = false;
        this.screen.finish();
    }
}
