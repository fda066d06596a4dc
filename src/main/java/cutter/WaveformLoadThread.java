/*
 * Background thread that decodes SongScreen.audioFile through SoundFile.create, with progress
 * going to LoadCallback, then fills the screen's fields on the UI thread. It shares screen.loading
 * with LoadCallback and ProgressCancelListener: once the flag is cleared, the load counts as
 * cancelled and its result is thrown away.
 */
package cutter;

import com.dralatro.video.act.SongScreen;
import com.dralatro.video.views.WaveformView;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import sound.SoundFile;

/**
 * Decodes the song into a SoundFile, then shows it: the waveform, its length and the markers
 * around the whole song.
 */
public final class WaveformLoadThread extends Thread {
    public final SongScreen screen;
    public final LoadCallback callback;

    public WaveformLoadThread(SongScreen screen, LoadCallback callback) {
        this.screen = screen;
        this.callback = callback;
    }

    @Override
    public void run() {
        SoundFile soundFile = null;
        Exception error = null;
        try {
            // create may return null without throwing; that case gets its own exception below.
            soundFile = SoundFile.create(this.screen.audioFile.getAbsolutePath(), this.callback);
        } catch (Exception e) {
            error = e;
        }
        final SoundFile loaded = soundFile;
        // Built in both cases but used only when loaded is null.
        final Exception failure = error != null ? error : new Exception("Cannot read " + this.screen.audioFile);
        this.screen.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissed before the loading check, so a cancelled load still closes the dialog.
                screen.progressDialog.dismiss();
                if (!screen.loading) {
                    return;
                }
                if (loaded == null) {
                    screen.showError(R.string.slideshow_txt15, failure);
                    return;
                }
                screen.soundFile = loaded;
                WaveformView view = screen.waveform;
                view.setSoundFile(loaded);
                view.density = screen.density;
                view.textPaint.setTextSize((int) (screen.density * 12.0F));
                view.invalidate();
                // Markers are measured in waveform pixels at the current zoom level, so the whole
                // song spans 0 to maxPosition.
                screen.maxPosition = view.levelLengths[view.zoomLevel];
                screen.startPosition = 0;
                screen.endPosition = screen.maxPosition;
                // The time fields were written blank before the waveform could be read: write them again.
                screen.lastStartValue = -1;
                screen.lastEndValue = -1;
                screen.scrollOffset = 0;
                screen.targetOffset = 0;
                screen.scrollVelocity = 0;
                // Cleared only after every field is set, which marks the load as done for later
                // cancel checks.
                screen.loading = false;
                screen.updateDisplay();
            }
        });
    }
}
