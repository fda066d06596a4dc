/*
 * Concatenates text with the decimal form of a number; for example, ("photo", 3) gives "photo3".
 */
package util;

/**
 * Joins a text and a number.
 */
public final class NumberAppender {
    public static String append(String text, int value) {
        return text + value;
    }
}
