package model;

/**
 * The slideshow themes.
 */
public enum ThemeType {
    Shine
}
