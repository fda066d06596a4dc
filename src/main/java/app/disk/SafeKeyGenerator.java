/*
 * Maps a Key to a hex string of its message digest. Results are kept in an LruCache bounded at
 * 1000, and MessageDigest objects are borrowed from a thread-safe pool of size 10 for each
 * computation.
 */
package app.disk;

import java.security.MessageDigest;

import androidx.core.util.Preconditions;

import load.Key;
import pool.FactoryPools;
import pool.StateVerifier;
import util.LruCache;
import util.Util;

public final class SafeKeyGenerator {
    public final LruCache<Key, String> lruCache = new LruCache<>(1000);
    public final FactoryPools.Pool digestPool = FactoryPools.threadSafe(10, new DigestFactory());

    /**
     * Pairs a pooled MessageDigest with the state verifier the Poolable interface asks for.
     */
    public static final class PoolableDigest implements FactoryPools.Poolable {
        public final MessageDigest messageDigest;
        public final StateVerifier.DefaultStateVerifier digestState = new StateVerifier.DefaultStateVerifier();

        public PoolableDigest(MessageDigest messageDigest) {
            this.messageDigest = messageDigest;
        }

        @Override
        public final StateVerifier.DefaultStateVerifier getVerifier() {
            return digestState;
        }
    }

    // Hex-encodes the key's digest; the shared char buffer is guarded by its own lock.
    public final String computeSafeKey(Key key) {
        // checkNotNull throws if the pool returns null. The finally block releases the digest even
        // when updateDigest throws, and digest() resets the MessageDigest, so the next borrower
        // starts fresh.
        PoolableDigest poolableDigest = (PoolableDigest) digestPool.acquire();
        Preconditions.checkNotNull(poolableDigest);
        try {
            key.updateDigest(poolableDigest.messageDigest);
            byte[] digest = poolableDigest.messageDigest.digest();
            char[] chars = Util.tempChars;
            String safeKey;
            synchronized (chars) {
                for (int index = 0; index < digest.length; index++) {
                    byte digestByte = digest[index];
                    int offset = index * 2;
                    char[] hexChars = Util.hexChars;
                    // Masking with 255 makes a signed byte non-negative: byte -85 becomes 171,
                    // giving hexChars[10] then hexChars[11]. Each byte fills two chars starting at
                    // 2*index.
                    chars[offset] = hexChars[(digestByte & 255) >>> 4];
                    chars[offset + 1] = hexChars[digestByte & 15];
                }
                safeKey = new String(chars);
            }
            return safeKey;
        } finally {
            digestPool.release(poolableDigest);
        }
    }

    public final String getSafeKey(Key key) {
        String safeKey;
        // Lookup and insert lock the cache separately, so hashing runs unlocked; two threads that
        // miss on the same key both compute and both put.
        synchronized (this.lruCache) {
            safeKey = this.lruCache.get(key);
        }
        if (safeKey == null) {
            safeKey = computeSafeKey(key);
        }
        synchronized (this.lruCache) {
            this.lruCache.put(key, safeKey);
        }
        return safeKey;
    }
}
