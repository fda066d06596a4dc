/*
 * A named option with a typed default value and an updater that mixes its value into a
 * MessageDigest cache key. equals and hashCode use only the key, so two options with the same key
 * but different defaults count as equal map keys. Options fills keyBytes the first time it is
 * needed.
 */
package app.options;

import android.text.TextUtils;

import app.imaging.TextHelper;

import java.security.MessageDigest;

public final class Option<T> {
    // Leaves the digest unchanged.
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        @Override
        public final void update(byte[] keyBytes, Object value, MessageDigest digest) {
        }
    };
    /**
     * Filled by Options.updateDiskCacheKey; volatile so other threads see the encoded bytes, and
     * threads that race both produce identical bytes.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final T defaultValue;
    public final CacheKeyUpdater<T> updater;

    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest digest);
    }

    public Option(String key, T defaultValue, CacheKeyUpdater<T> updater) {
        // TextUtils.isEmpty is true for both null and "", so both are rejected.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.defaultValue = defaultValue;
        this.updater = updater;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public final String toString() {
        return TextHelper.join(new StringBuilder("Option{key='"), this.key, "'}");
    }

    /**
     * The value comes before the key; the empty updater means this option adds nothing to a
     * digest.
     */
    public static Option of(Object value, String key) {
        return new Option(key, value, EMPTY_UPDATER);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
