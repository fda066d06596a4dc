/*
 * Color helpers that read a color from a theme attribute, with a default or by throwing. They also
 * decide whether a color is light from its relative luminance and fade an overlay before
 * compositing it onto a background. The static imagePaths list is shared state that GifAdapter
 * reads by position.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import graphics.ColorMath;
import theme.ThemeAttributes;

import java.util.ArrayList;

public final class ColorUtils {
    public static ArrayList imagePaths;
    public static ArrayList imageNames;

    public static int resolveThemeColor(Context context, int attr, int defaultColor) {
        // A null result falls back to defaultColor; otherwise the raw data word is used as the
        // color.
        TypedValue typedValue = ThemeAttributes.resolve(context, attr);
        return typedValue != null ? typedValue.data : defaultColor;
    }

    public static int resolveViewThemeColor(View view, int attr) {
        // The view's canonical class name is handed to resolveOrThrow along with its context.
        return ThemeAttributes.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    // A color counts as light when its relative luminance (the Y of its CIE XYZ form) exceeds one half.
    public static boolean isColorLight(int color) {
        // Zero, transparent black, skips the math and returns false.
        if (color != 0) {
            ThreadLocal<double[]> xyzBuffer = ColorMath.tempXyz;
            // The xyz array is kept per thread and created on first use, so repeated calls
            // allocate nothing.
            double[] outXyz = xyzBuffer.get();
            if (outXyz == null) {
                outXyz = new double[3];
                xyzBuffer.set(outXyz);
            }
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (outXyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            double scaledRed = red / 255.0;
            double linearRed;
            // Each channel is scaled to 0..1 and converted from sRGB gamma to linear: values below
            // 0.04045 take a straight divide, the rest take the power curve.
            if (scaledRed < 0.04045) {
                linearRed = scaledRed / 12.92;
            } else {
                linearRed = Math.pow((scaledRed + 0.055) / 1.055, 2.4);
            }
            double scaledGreen = green / 255.0;
            double linearGreen;
            if (scaledGreen < 0.04045) {
                linearGreen = scaledGreen / 12.92;
            } else {
                linearGreen = Math.pow((scaledGreen + 0.055) / 1.055, 2.4);
            }
            double scaledBlue = blue / 255.0;
            double linearBlue;
            if (scaledBlue < 0.04045) {
                linearBlue = scaledBlue / 12.92;
            } else {
                linearBlue = Math.pow((scaledBlue + 0.055) / 1.055, 2.4);
            }
            outXyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0;
            double luminance = outXyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0;
            outXyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0;
            // Y is on a 0..100 scale: white gives 100 and counts as light, while mid gray 128
            // gives about 21.6 and pure red 21.26, so neither is light.
            if (luminance / 100.0 > 0.5) {
                return true;
            }
        }
        return false;
    }

    public static int applyAlpha(float overlayAlpha, int backgroundColor, int overlayColor) {
        // The overlay's own alpha is scaled by overlayAlpha before compositing; alpha 255 at 0.5
        // gives 127.5, which rounds to 128.
        return ColorMath.compositeColors(ColorMath.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha)), backgroundColor);
    }
}
