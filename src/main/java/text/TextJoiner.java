/*
 * Plain concatenation; a null argument becomes the text "null".
 */
package text;

/**
 * Joins two texts.
 */
public final class TextJoiner {
    public static String concat(String first, String second) {
        return first + second;
    }
}
