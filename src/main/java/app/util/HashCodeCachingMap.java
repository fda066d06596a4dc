/*
 * Caches the hash code, with 0 meaning not yet computed. Every put clears it, so the next hashCode
 * call walks all entries again.
 */
package app.util;

import app.collection.ArrayBackedMap;

/**
 * An ArrayBackedMap that computes its hash code once until it next changes.
 */
public final class HashCodeCachingMap<K, V> extends ArrayBackedMap<K, V> {
    private int hashCode;

    @Override
    public V put(K key, V value) {
        hashCode = 0;
        return super.put(key, value);
    }

    @Override
    public int hashCode() {
        if (hashCode == 0) {
            hashCode = super.hashCode();
        }
        return hashCode;
    }
}
