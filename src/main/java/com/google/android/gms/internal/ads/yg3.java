package com.google.android.gms.internal.ads;

import java.util.ArrayList;

/**
 * The status-theme catalogue as parallel lists, filled by ThemeScreen from max_birthday.json: index
 * k of every list is the same theme.
 */
public final class yg3 {
    public static ArrayList<String> b = new ArrayList<>(); // Show_Image
    public static ArrayList<String> c = new ArrayList<>(); // Filter_Name
    public static ArrayList<String> d = new ArrayList<>(); // Filter_Zip
    public static ArrayList<String> e = new ArrayList<>(); // VideoLink
    public static ArrayList<String> f = new ArrayList<>(); // PhotoNumber
    public static ArrayList<String> g = new ArrayList<>(); // Size
    public static ArrayList<String> h = new ArrayList<>(); // Song
    public static ArrayList<String> i = new ArrayList<>(); // Artist
    public static ArrayList<String> j = new ArrayList<>(); // Album
    public static ArrayList<String> k = new ArrayList<>(); // Creditby
    public static ArrayList<String> l = new ArrayList<>(); // Uploadby
    public static ArrayList<String> m = new ArrayList<>(); // Description
}
