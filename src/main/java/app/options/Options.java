/*
 * Holds a map from options to the values set for them. Two Options are equal, and hash alike,
 * exactly when their maps do. As a CacheKey, Options passes each entry's cached key bytes and
 * value to that option's updater, in map index order.
 */
package app.options;

import app.collection.ArrayBackedMap;
import app.util.HashCodeCachingMap;

import java.security.MessageDigest;

public final class Options implements CacheKey {
    public final HashCodeCachingMap<Option<?>, Object> values = new HashCodeCachingMap<>();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Walks the entries by index until the map size is reached; the digest receives updates in
        // that order.
        int i = 0;
        while (true) {
            ArrayBackedMap map = this.values;
            if (i >= map.size) {
                return;
            }
            Option option = (Option) map.keyAt(i);
            Object value = this.values.valueAt(i);
            Option.CacheKeyUpdater updater = option.updater;
            if (option.keyBytes == null) {
                // The key is encoded once and the bytes are stored on the Option itself, so every
                // Options holding that option reuses them.
                option.keyBytes = option.key.getBytes(CacheKey.CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
            i++;
        }
    }

    // Falls back to the option's default value when none is set.
    public final <T> T get(Option<T> option) {
        ArrayBackedMap map = this.values;
        // Presence is tested with containsKey, so the default applies only when the option is
        // absent from the map.
        return map.containsKey(option) ? (T) map.getOrDefault(option, null) : option.defaultValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + "}";
    }
}
