/*
 * One ffmpeg job reports repeated progress values, then either success or not-supported.
 */
package ffmpeg;

/**
 * What an ffmpeg run reports back to the screen that started it.
 */
public interface FfmpegCallback {
    void onProgress(float progress);

    void onSuccess();

    /** The command failed, so this device cannot make the file. */
    void onNotSupported();
}
