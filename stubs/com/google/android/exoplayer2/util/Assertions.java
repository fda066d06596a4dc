// Stand-in for ExoPlayer's Assertions.
package com.google.android.exoplayer2.util;

/**
 * Only checkState is here; ExoPlayer's Assertions also offers checkArgument and checkNotNull.
 */
public class Assertions {
    public static void checkState(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
