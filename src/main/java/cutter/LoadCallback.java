/*
 * Progress listener for SoundFile decoding that scales each fraction to the dialog's range.
 */
package cutter;

import com.dralatro.video.act.SongScreen;

import sound.SoundFile;

/**
 * Shows the decoding progress; a cancelled load (loading cleared) stops the decoding.
 */
public final class LoadCallback implements SoundFile.ProgressListener {
    public final SongScreen screen;

    public LoadCallback(SongScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean reportProgress(double fractionComplete) {
        // With a max of 100, a fraction of 0.37 sets 37. The (int) cast truncates toward zero.
        this.screen.progressDialog.setProgress((int) (this.screen.progressDialog.getMax() * fractionComplete));
        return this.screen.loading;
    }
}
