/*
 * Plain mutable holder with a single public title field and no behavior.
 */
package data;

/**
 * One row of a song list; only its title is shown.
 */
public class SongItem {
    public String title;
}
