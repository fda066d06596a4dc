/*
 * Scales widths by screenWidth/1080 and heights by screenHeight/1920, using the static screen
 * size, which must be set before any call or every size comes out 0.
 */
package agecalc;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes views given in pixels of a 1080 x 1920 design to the screen.
 */
public final class ScreenScaler {
    public static int screenHeight, screenWidth;

    /** Side margins of the given width and a top margin of the given height. */
    public static void setMargins(View view, int side, int top) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Example: side 54 on a 720-wide screen gives 720 * 54 / 1080 = 36 pixels. Multiplying
        // before dividing keeps integer division from losing the size.
        params.leftMargin = params.rightMargin = screenWidth * side / 1080;
        params.topMargin = screenHeight * top / 1920;
        view.setLayoutParams(params);
    }

    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = screenWidth * width / 1080;
        params.height = screenHeight * height / 1920;
        view.setLayoutParams(params);
    }
}
