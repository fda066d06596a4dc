/*
 * Robolectric tests of the in-memory resource cache and of the disk cache key generator. Resources
 * are fakes that report a fixed size and log their name when recycled. Keys are fakes that feed
 * their text into the digest and count how often they are asked to do so.
 */
package app.disk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import engine.Engine;
import engine.Resource;
import load.Key;

@RunWith(RobolectricTestRunner.class)
public class DiskTest {
    private final List<String> recycled = new ArrayList<>();

    private Resource<String> resource(String name, int size) {
        return new Resource<String>() {
            @Override
            public int getSize() {
                return size;
            }

            @Override
            public void recycle() {
                recycled.add(name);
            }
        };
    }

    private static Key key(String text, int[] digests) {
        // Each digest update bumps digests[0], which lets the key test see whether hashing was
        // repeated.
        return digest -> {
            digests[0]++;
            digest.update(text.getBytes(StandardCharsets.UTF_8));
        };
    }

    @Test
    public void memoryCacheEvictsLeastRecentlyUsedBySizeAndTrims() {
        MemorySizeCache cache = new MemorySizeCache(10);
        cache.listener = new Engine();
        Key a = key("a", new int[1]);
        Key b = key("b", new int[1]);
        Key c = key("c", new int[1]);
        cache.put(a, resource("a", 4));
        cache.put(b, resource("b", 4));
        // Reading a makes b the least recently used entry.
        cache.get(a);
        // c brings the total to 12 of 10, so b is evicted.
        cache.put(c, resource("c", 4));
        // Recycling is checked only after the main looper has run its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("b"), recycled);
        assertNull(cache.get(b));
        assertEquals(8, cache.currentSize);

        // Level 20 drops a, the eldest entry, leaving c's 4. Level 10 removes nothing, and level
        // 40 empties the cache.
        cache.trimMemory(20);
        assertEquals(4, cache.currentSize);
        assertNotNull(cache.get(c));
        cache.trimMemory(10);
        assertEquals(4, cache.currentSize);
        cache.trimMemory(40);
        assertEquals(0, cache.currentSize);
        shadowOf(Looper.getMainLooper()).idle();
        // Resources are recycled in eviction order: b, then a, then c.
        assertEquals(List.of("b", "a", "c"), recycled);
    }

    @Test
    public void safeKeyIsHexSha256ComputedOnce() throws Exception {
        int[] digests = new int[1];
        Key key = key("photo.jpg", digests);
        StringBuilder expected = new StringBuilder();
        // The expected value is the SHA-256 of the key's bytes, with each byte written as two
        // lowercase hex digits.
        for (byte b : MessageDigest.getInstance("SHA-256").digest("photo.jpg".getBytes(StandardCharsets.UTF_8))) {
            expected.append(String.format("%02x", b));
        }
        SafeKeyGenerator generator = new SafeKeyGenerator();
        assertEquals(expected.toString(), generator.getSafeKey(key));
        // The second call gives the same hex string while the digest count stays at 1, so the
        // key's hash is reused rather than recomputed.
        assertEquals(expected.toString(), generator.getSafeKey(key));
        assertEquals(1, digests[0]);
        assertNotEquals(expected.toString(), generator.getSafeKey(key("other", new int[1])));
    }
}
