/*
 * Plain mutable holder of the song's path, length and display name.
 */
package model;

/**
 * The song chosen for a slideshow.
 */
public class SongInfo {
    public String path;
    /**
     * Length in milliseconds.
     */
    public long duration;
    public String name;
}
