/*
 * The output file appears only once stop() runs, and it holds at least 0.1 s of tone even after a
 * shorter recording.
 */
package microphone;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Microphone stand-in for the Robolectric host, which records nothing: a shadow of MediaRecorder
 * that, when the recording stops, writes a tone lasting as long as the recording ran to the output
 * file the app set, made by Debian's ffmpeg as AAC in an MPEG-4 file (what the app asks for).
 */
@Implements(MediaRecorder.class)
public class MicrophoneShadow extends ShadowMediaRecorder {
    private long startedAt;

    @Implementation
    @Override
    protected void start() {
        super.start();
        startedAt = System.currentTimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        double seconds = Math.max(0.1, (System.currentTimeMillis() - startedAt) / 1000.0);
        try {
            Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                    "sine=frequency=220:sample_rate=44100:duration=" + seconds, "-c:a", "aac", "-f", "mp4",
                    getOutputPath()).redirectErrorStream(true).start();
            ffmpeg.getInputStream().transferTo(OutputStream.nullOutputStream());
            if (ffmpeg.waitFor() != 0) {
                throw new IllegalStateException("ffmpeg could not write " + getOutputPath());
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
