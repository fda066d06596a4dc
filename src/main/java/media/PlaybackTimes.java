package media;

/**
 * Time labels and seek bar sums for the song players, whose seek bars run from 0 to 100.
 */
public final class PlaybackTimes {

    /** 65000 ms gives "1:05"; hours show only when there are some, as in "1:02:05". */
    public String formatTime(long millis) {
        long seconds = millis / 1000;
        String rest = (seconds % 3600) / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60;
        return seconds >= 3600 ? seconds / 3600 + ":" + rest : rest;
    }

    /** Seek bar value 25 of a 8000 ms song gives 2000 ms. */
    public static int progressToPosition(int progress, int durationMillis) {
        return (int) ((long) progress * durationMillis / 100);
    }

    /** 2000 ms into a 8000 ms song gives 25; a song with no length gives 0. */
    public static int getProgressPercentage(long currentMillis, long durationMillis) {
        return durationMillis <= 0 ? 0 : (int) (currentMillis * 100 / durationMillis);
    }
}
