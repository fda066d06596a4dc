/*
 * Tests how Options resolves values and builds a disk cache key. quality has an updater that
 * writes its key bytes and its value's low byte into the digest. format, made by Option.of with
 * default "jpeg", has no updater.
 */
package app.options;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    private final Option<Integer> quality = new Option<>("quality", 90, (keyBytes, value, digest) -> {
        digest.update(keyBytes);
        digest.update(value.byteValue());
    });
    private final Option<String> format = Option.of("jpeg", "format");

    @Test
    public void unsetOptionGivesItsDefault() {
        Options options = new Options();
        assertEquals(Integer.valueOf(90), options.get(quality));
        assertEquals("jpeg", options.get(format));
        options.values.put(quality, 50);
        // A value explicitly set to null comes back as null, not as the default.
        options.values.put(format, null);
        assertEquals(Integer.valueOf(50), options.get(quality));
        assertNull(options.get(format));
    }

    @Test
    public void diskCacheKeyTakesEachSetOption() throws Exception {
        Options options = new Options();
        options.values.put(format, "png");
        options.values.put(quality, 50);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(digest);
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        expected.update("quality".getBytes(StandardCharsets.UTF_8));
        expected.update((byte) 50);
        // Only quality's bytes are expected: format is set to png but, having no updater, adds
        // nothing to the key.
        assertTrue(Arrays.equals(expected.digest(), digest.digest()));
    }

    @Test(expected = IllegalArgumentException.class)
    public void emptyKeyIsRefused() {
        // An empty key is refused as soon as the option is constructed.
        new Option<>("", 1, null);
    }
}
