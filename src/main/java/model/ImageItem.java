/*
 * Plain mutable record; selectionCount starts at 0, like any int field.
 */
package model;

/**
 * A gallery image: its file path, the album (bucket) it is in, and how often it is selected.
 */
public class ImageItem {
    public String path;
    public String bucketName;
    public int selectionCount;
}
