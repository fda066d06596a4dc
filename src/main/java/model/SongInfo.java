package model;

/**
 * The song chosen for a slideshow.
 */
public class SongInfo {
    public String path;
    public long duration;
}
