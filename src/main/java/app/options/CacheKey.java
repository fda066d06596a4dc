/*
 * Implementers add their own bytes to a digest the caller supplies, so many parts hash into one
 * cache key.
 */
package app.options;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Something that is part of a disk-cache key; key text is encoded in CHARSET.
 */
public interface CacheKey {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDiskCacheKey(MessageDigest messageDigest);
}
