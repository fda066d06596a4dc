package util;

/**
 * String joining used by the screens.
 */
public final class MessageFormatter {
    public static String append(String text, int value) {
        return text + value;
    }
}
