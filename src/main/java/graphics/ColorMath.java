/*
 * Static pass-throughs to androidx ColorUtils for alpha blending and alpha replacement; tempXyz
 * gives each thread its own scratch array.
 */
package graphics;

import androidx.core.graphics.ColorUtils;

/**
 * Colour arithmetic for app.ui.ColorUtils, handed on to androidx.core's ColorUtils.
 */
public final class ColorMath {
    /** Scratch buffer for colour-space conversions, one per thread. */
    public static final ThreadLocal<double[]> tempXyz = new ThreadLocal<>();

    /**
     * The foreground is blended over the background by the foreground's alpha.
     */
    public static int compositeColors(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    /**
     * Only the alpha byte changes; the RGB bytes stay.
     */
    public static int setAlphaComponent(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
