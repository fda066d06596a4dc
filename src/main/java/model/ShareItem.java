/*
 * Holds only the saved video's file path, in a mutable field.
 */
package model;

/**
 * A saved video in the "My videos" list.
 */
public class ShareItem {
    public String path;
}
