/*
 * Only paths, file: addresses and numeric android.resource: addresses resolve; any other address,
 * such as a content: Uri that a device would play, is probed as a plain path and fails with
 * IllegalArgumentException.
 */
package speaker;

import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Audio output stand-in for the Robolectric host, whose MediaPlayer decodes nothing and so knows no
 * song's length: after register(), every player takes the length that Debian's ffprobe reads from
 * its source (a path, a file: address or a raw resource), so play, pause and seek run over the
 * song's real length. A source that cannot be read fails as on a device.
 */
public final class Speaker {
    private Speaker() {
    }

    public static void register() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(length(source), 0));
    }

    static int length(DataSource source) {
        String address = ReflectionHelpers.getField(source, "dataSource");
        try {
            File file = new File(address.startsWith("file:") ? Uri.parse(address).getPath() : address);
            if (address.startsWith("android.resource:")) {
                file = File.createTempFile("raw", null);
                file.deleteOnExit();
                int id = Integer.parseInt(Uri.parse(address).getLastPathSegment());
                try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id)) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", file.getPath()).start();
            String seconds = new String(probe.getInputStream().readAllBytes(), StandardCharsets.US_ASCII).trim();
            probe.waitFor();
            return (int) (Double.parseDouble(seconds) * 1000);
        } catch (Exception e) {
            throw new IllegalArgumentException("no song at " + address, e);
        }
    }
}
