// Stand-in for the AndroidX null-check helper that the app's build merged under this obfuscated
// name: c returns its argument, or throws when it is null.
package androidx.activity;

public final class h_2 {
    public static <T> T c(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
