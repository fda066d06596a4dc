/*
 * Holds the theme catalogue in static lists that the whole app shares. A theme is read back by
 * taking the same index from each list.
 */
package com.dralatro.status1.activity;

import java.util.ArrayList;

/**
 * The status-theme catalogue as parallel lists, filled by ThemeScreen from max_birthday.json: index
 * k of every list is the same theme.
 */
public final class ThemeCatalog {
    /**
     * Nothing here keeps the lists the same length. Whoever fills them must add one entry to every
     * list for each theme and clear all of them together. Otherwise the same index points at
     * fields of different themes.
     */
    public static ArrayList<String> showImages = new ArrayList<>(); // Show_Image
    public static ArrayList<String> filterNames = new ArrayList<>(); // Filter_Name
    public static ArrayList<String> filterZips = new ArrayList<>(); // Filter_Zip
    public static ArrayList<String> videoLinks = new ArrayList<>(); // VideoLink
    public static ArrayList<String> photoNumbers = new ArrayList<>(); // PhotoNumber
    public static ArrayList<String> sizes = new ArrayList<>(); // Size
    public static ArrayList<String> songs = new ArrayList<>(); // Song
    public static ArrayList<String> artists = new ArrayList<>(); // Artist
    public static ArrayList<String> albums = new ArrayList<>(); // Album
    public static ArrayList<String> creditBy = new ArrayList<>(); // Creditby
    public static ArrayList<String> uploadBy = new ArrayList<>(); // Uploadby
    public static ArrayList<String> descriptions = new ArrayList<>(); // Description
}
