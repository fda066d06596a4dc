package androidx.lifecycle;

import java.util.ArrayList;

/**
 * The exit screen's app list, one entry per index: b holds the icon URLs, c the names and d the
 * store links.
 */
public final class i0_2 {
    public static ArrayList<String> b = new ArrayList<>();
    public static ArrayList<String> c = new ArrayList<>();
    public static ArrayList<String> d = new ArrayList<>();
}
