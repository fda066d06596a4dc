/*
 * Implements a map as two parallel ArrayLists, where the key at an index pairs with the value at
 * that index. Lookups scan the keys with indexOf, so get, put and containsKey take time
 * proportional to the size. A new key is appended to both lists and raises size, while putting an
 * existing key replaces its value and keeps its position.
 */
package app.collection;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A map kept in insertion order in two parallel lists, read by index with keyAt and valueAt.
 */
public class ArrayBackedMap<K, V> extends AbstractMap<K, V> {
    public int size;
    private final ArrayList<K> keys = new ArrayList<>();
    private final ArrayList<V> values = new ArrayList<>();

    public K keyAt(int index) {
        return keys.get(index);
    }

    public V valueAt(int index) {
        return values.get(index);
    }

    @Override
    public boolean containsKey(Object key) {
        return keys.contains(key);
    }

    @Override
    public V get(Object key) {
        int index = keys.indexOf(key);
        // A missing key and a key stored with null both give null; containsKey tells them apart.
        return index < 0 ? null : values.get(index);
    }

    @Override
    public V put(K key, V value) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            // List.set returns the replaced value, which becomes put's result as the Map contract
            // expects; size is unchanged.
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        size++;
        return null;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                return new Iterator<Map.Entry<K, V>>() {
                    // Entries are built from the lists as iteration goes, as immutable pairs, so
                    // setValue on them is not supported.
                    int index;

                    @Override
                    public boolean hasNext() {
                        return index < size;
                    }

                    @Override
                    public Map.Entry<K, V> next() {
                        // The index advances first and the read uses index - 1. Example: the first
                        // call moves index from 0 to 1 and returns the pair stored at 0.
                        index++;
                        return new SimpleImmutableEntry<>(keys.get(index - 1), values.get(index - 1));
                    }
                };
            }

            @Override
            public int size() {
                return size;
            }
        };
    }
}
