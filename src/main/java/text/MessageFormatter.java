package text;

/**
 * Joins message parts.
 */
public final class MessageFormatter {
    public static String concat(String first, String second) {
        return first + second;
    }
}
