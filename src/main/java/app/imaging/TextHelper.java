/*
 * Works on a builder the caller owns, so text already in it leads the result and the builder keeps
 * both parts afterwards.
 */
package app.imaging;

/**
 * Text joining helpers.
 */
public final class TextHelper {

    /** Appends both parts to builder and returns the whole text. */
    public static String join(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
