/*
 * A plain, mutable record for one saved event, with three comparators for sorting lists of them.
 * BY_TIMESTAMP puts larger timestamps first, BY_NAME orders by name, and BY_SORT_INDEX orders by
 * sortKey in ascending order.
 */
package app.list;

import android.annotation.SuppressLint;

import java.util.Comparator;

public final class BirthdayEntry {
    // Newest timestamp first.
    public static final Comparator<BirthdayEntry> BY_TIMESTAMP = new Comparator<BirthdayEntry>() {
        @Override
        @SuppressLint("NewApi")
        public final int compare(BirthdayEntry first, BirthdayEntry second) {
            long secondTime = second.timestamp;
            long firstTime = first.timestamp;
            // For first = 100 and second = 200 this returns 1, so first sorts after second and
            // larger timestamps come first.
            return secondTime > firstTime ? 1 : secondTime == firstTime ? 0 : -1;
        }
    };
    public static final Comparator<BirthdayEntry> BY_NAME = new Comparator<BirthdayEntry>() {
        @Override
        public final int compare(BirthdayEntry first, BirthdayEntry second) {
            // String.compareTo compares UTF-16 code units and is case-sensitive, so "Zoe" sorts
            // before "adam".
            return first.name.compareTo(second.name);
        }
    };
    public static final Comparator<BirthdayEntry> BY_SORT_INDEX = new Comparator<BirthdayEntry>() {
        @Override
        @SuppressLint("NewApi")
        public final int compare(BirthdayEntry first, BirthdayEntry second) {
            // Orders by sortKey; this is a different field from sortIndex, which the row click
            // sends as the item id.
            return Integer.compare(first.sortKey, second.sortKey);
        }
    };
    public String eventType;
    public int day;
    public int month;
    public String name;
    public long timestamp;
    public int year;
    public int sortIndex;
    public int sortKey;
    public byte[] photo;
}
