/*
 * Three static lists read in parallel, so index i of each describes the same app and all three
 * must be filled together.
 */
package app.ads;

import java.util.ArrayList;

/**
 * The exit screen's app list: the icon URLs, names and store links, one entry per index.
 */
public final class ExitAppList {
    public static ArrayList<String> iconUrls = new ArrayList<>();
    public static ArrayList<String> names = new ArrayList<>();
    public static ArrayList<String> storeLinks = new ArrayList<>();
}
