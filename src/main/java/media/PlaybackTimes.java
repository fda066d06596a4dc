/*
 * Converts between seek bar percentages and milliseconds, and formats labels through
 * PLayerScreen's formatter.
 */
package media;

import com.pelvolix.name.recorder.files.PLayerScreen;

/**
 * Time labels and seek bar sums for the song players, whose seek bars run from 0 to 100.
 */
public final class PlaybackTimes {

    /** The same label as the name song player's: 65000 ms gives "1:05". */
    public String formatTime(long millis) {
        return PLayerScreen.formatTime(millis);
    }

    /** Seek bar value 25 of a 8000 ms song gives 2000 ms. */
    public static int progressToPosition(int progress, int durationMillis) {
        // Widening to long before the multiply keeps progress times a long duration from
        // overflowing int.
        return (int) ((long) progress * durationMillis / 100);
    }

    /** 2000 ms into a 8000 ms song gives 25; a song with no length gives 0. */
    public static int getProgressPercentage(long currentMillis, long durationMillis) {
        // Integer division truncates: 2999 ms of 8000 gives 37, not 37.49.
        return durationMillis <= 0 ? 0 : (int) (currentMillis * 100 / durationMillis);
    }
}
