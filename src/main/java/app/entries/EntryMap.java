package app.entries;

import java.util.LinkedHashMap;

/**
 * Entries kept in insertion order; putIfAbsent returns the value already held, or null.
 */
public class EntryMap<K, V> extends LinkedHashMap<K, V> {
}
