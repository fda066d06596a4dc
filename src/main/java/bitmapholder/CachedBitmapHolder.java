/*
 * A single static slot, so each new text picture replaces the previous one.
 */
package bitmapholder;

import android.graphics.Bitmap;

/**
 * Carries the text picture from Act_Font back to the editor that started it.
 */
public final class CachedBitmapHolder {
    public static Bitmap image;
}
