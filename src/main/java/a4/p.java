package a4;

/**
 * String joins: b("0", 5) gives "05".
 */
public final class p {
    private p() {
    }

    public static String b(String prefix, int number) {
        return prefix + number;
    }
}
