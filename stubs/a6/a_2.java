// Stand-in for ExoPlayer's Assertions (shrunk name a6.a_2).
package a6;

public class a_2 {
    /** checkState */
    public static void e(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
