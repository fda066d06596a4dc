/*
 * Holds key-value pairs up to a size budget and evicts the least recently used entries after each
 * put. Subclasses override sizeOf to weigh entries and onItemEvicted to react to removals. Every
 * public method synchronizes on the cache.
 */
package util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache that holds at most maxSize, as counted by sizeOf, and drops the least recently used
 * entries first.
 */
public class LruCache<K, V> {
    /**
     * Access order (the true flag) moves an entry to the end on every get or put, so iteration
     * starts at the least recently used entry.
     */
    private final LinkedHashMap<K, V> entries = new LinkedHashMap<>(100, 0.75f, true);
    private final long maxSize;
    public long currentSize;

    public LruCache(long maxSize) {
        this.maxSize = maxSize;
    }

    /** Each entry's size; 1 unless overridden. */
    public int sizeOf(V value) {
        return 1;
    }

    /** Called for each entry dropped to keep within the size. */
    public void onItemEvicted(K key, V value) {
    }

    public synchronized V get(K key) {
        return entries.get(key);
    }

    /** Stores value under key and returns the value it replaces, if any. */
    public synchronized V put(K key, V value) {
        // The new size is added before a replaced value's size is subtracted, which keeps the
        // total right whether or not the key is new. sizeOf must give the same figure for a value
        // at insert and at eviction, or currentSize drifts.
        currentSize += sizeOf(value);
        V old = entries.put(key, value);
        if (old != null) {
            currentSize -= sizeOf(old);
        }
        // Example: with max 10, put a and b of size 4 each (total 8), then get a, then put c of
        // size 4. The total reaches 12, and the trim drops b, now the eldest, leaving 8.
        trimToSize(maxSize);
        return old;
    }

    /** Drops least recently used entries until at most size is held. */
    public synchronized void trimToSize(long size) {
        Iterator<Map.Entry<K, V>> iterator = entries.entrySet().iterator();
        while (currentSize > size && iterator.hasNext()) {
            Map.Entry<K, V> eldest = iterator.next();
            iterator.remove();
            currentSize -= sizeOf(eldest.getValue());
            // The eviction callback runs while the cache's lock is held, after the entry has
            // already been removed.
            onItemEvicted(eldest.getKey(), eldest.getValue());
        }
    }
}
