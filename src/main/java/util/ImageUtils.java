/*
 * Scales bitmaps to the fixed square size used for slideshow frames.
 */
package util;

import android.graphics.Bitmap;

/**
 * Bitmaps for the slideshow video: every frame and overlay is a square of SIZE pixels.
 */
public final class ImageUtils {
    public static final int SIZE = 480;

    /**
     * Returns a new SIZE x SIZE copy of the bitmap; the caller recycles it.
     */
    public static Bitmap prepareBitmap(Bitmap bitmap) {
        // Width and height are both forced to SIZE, so a 400x500 photo is stretched to 480x480 and
        // its aspect is not kept; filtering smooths the scaling.
        return Bitmap.createScaledBitmap(bitmap, SIZE, SIZE, true);
    }
}
