/*
 * create decodes the file into a temporary raw PCM file, then reads it frame by frame and keeps
 * each frame's peak absolute sample. runFfmpeg turns the asynchronous RxFFmpeg run into a blocking
 * call, so create blocks until ffmpeg ends. The getters report the fixed rate and frame size along
 * with the computed gains.
 */
package sound;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

/**
 * The levels of an audio file for the waveform: ffmpeg decodes it to 16-bit mono PCM at
 * SAMPLE_RATE, and each frame of SAMPLES_PER_FRAME samples gets its loudest sample as its gain.
 */
public class SoundFile {
    public static final int SAMPLE_RATE = 22050;
    public static final int SAMPLES_PER_FRAME = 512;

    public int[] frameGains;
    public int numFrames;

    /**
     * Called while the decoded samples are read; returning false stops the load.
     */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    /**
     * Runs one ffmpeg command and waits for it; true when it finished without error.
     */
    public static boolean runFfmpeg(String... command) {
        // A one-element array lets the anonymous subscriber store the result; only onFinish sets
        // it to true.
        final boolean[] ok = {false};
        final CountDownLatch done = new CountDownLatch(1);
        // Each ending callback counts the latch down once, so the wait ends on finish, cancel or
        // error.
        RxFFmpegInvoke.getInstance().runCommandRxJava(command).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                ok[0] = true;
                done.countDown();
            }

            @Override
            public void onProgress(int progress, long progressTime) {
            }

            @Override
            public void onCancel() {
                done.countDown();
            }

            @Override
            public void onError(String message) {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            // An interrupted wait ends early and is reported as failure.
            return false;
        }
        return ok[0];
    }

    /**
     * Decodes the file; null when ffmpeg cannot read it or the listener cancels.
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        // The finally block deletes this file on every path, including the null returns.
        File pcm = File.createTempFile("levels", ".pcm");
        try {
            // -vn drops video, -ac 1 gives mono, -ar resamples to SAMPLE_RATE, and -f s16le writes
            // raw little-endian 16-bit samples; -y overwrites the empty temporary file.
            if (!runFfmpeg("ffmpeg", "-y", "-i", path, "-vn", "-ac", "1", "-ar", String.valueOf(SAMPLE_RATE), "-f", "s16le", pcm.getAbsolutePath())) {
                return null;
            }
            SoundFile soundFile = new SoundFile();
            int frameBytes = SAMPLES_PER_FRAME * 2;
            long total = pcm.length();
            // Rounds up so a partial last frame counts: 2050 bytes with 1024-byte frames gives 3
            // frames.
            soundFile.numFrames = (int) ((total + frameBytes - 1) / frameBytes);
            soundFile.frameGains = new int[soundFile.numFrames];
            byte[] buffer = new byte[frameBytes];
            try (InputStream in = new BufferedInputStream(new FileInputStream(pcm))) {
                for (int frame = 0; frame < soundFile.numFrames; frame++) {
                    // readNBytes fills the buffer unless the file ends, so only the last frame can
                    // be short.
                    int read = in.readNBytes(buffer, 0, frameBytes);
                    int gain = 0;
                    // The i + 1 check skips a trailing odd byte.
                    for (int i = 0; i + 1 < read; i += 2) {
                        // Little-endian: the low byte comes first and the cast to short takes the
                        // sign from the high byte; the abs of -32768 as an int is 32768.
                        gain = Math.max(gain, Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8))));
                    }
                    soundFile.frameGains[frame] = gain;
                    // Progress is reported every 100 frames: at frame 200 of 400 the fraction is
                    // 0.5. A false answer cancels the load and returns null.
                    if (listener != null && frame % 100 == 0 && !listener.reportProgress((double) frame / soundFile.numFrames)) {
                        return null;
                    }
                }
            }
            return soundFile;
        } finally {
            pcm.delete();
        }
    }

    public int getSampleRate() {
        return SAMPLE_RATE;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getNumFrames() {
        return this.numFrames;
    }

    public int[] getFrameGains() {
        return this.frameGains;
    }

    /**
     * Decoded frames have no byte position in the compressed file, so there is none (-1) and
     * playback seeks by time instead.
     */
    public int getFrameOffset(int frame) {
        return -1;
    }
}
