/*
 * applyTo reads the public fields bitmap, radius and filterEnabled at call time, so they must be
 * set before it runs. With filtering on, it works on a scaled, mutable copy: it pulls the pixels
 * into an int array, runs three horizontal and vertical boxBlur passes and writes the result back.
 * The source bitmap is never changed.
 */
package imagetools;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Blurs a bitmap into an ImageView: a box blur of the given radius (1..25), run three times, over
 * a copy scaled down to at most 256 pixels a side.
 */
public final class ImageFilter {
    public Bitmap bitmap;
    public float radius;
    public boolean filterEnabled;

    public ImageFilter(Context context) {
    }

    public void applyTo(ImageView view) {
        // With the filter off or no bitmap, the source is shown unchanged.
        if (!filterEnabled || bitmap == null) {
            view.setImageBitmap(bitmap);
            return;
        }
        // The longer side is capped at 256 and the image is never enlarged: 1024 by 512 gives a
        // scale of 0.25, so the copy is 256 by 128.
        float scale = Math.min(1f, 256f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        // copy with mutable true gives an ARGB_8888 bitmap that setPixels can write into.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // The radius is clamped to 25 and scaled with the image, with a floor of 1: a radius of 20
        // at scale 0.25 gives 5.
        int r = Math.max(1, Math.round(Math.min(radius, 25f) * scale));
        // Repeated box blurs in both directions approach a Gaussian-like blur.
        for (int pass = 0; pass < 3; pass++) {
            pixels = boxBlur(pixels, w, h, r, true);
            pixels = boxBlur(pixels, w, h, r, false);
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        view.setImageBitmap(small);
    }

    /** One pass of a running-sum box blur along rows (horizontal) or columns. */
    private static int[] boxBlur(int[] in, int w, int h, int r, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, green = 0, blue = 0, n = 0;
                // The window is clipped at the edges, so n shrinks there: with i equal to 0 and r
                // equal to 2, three pixels are averaged instead of five.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    green += (p >> 8) & 0xff;
                    blue += p & 0xff;
                    n++;
                }
                // Each channel is averaged on its own and packed back; alpha was read with >>> so
                // its sum stays non-negative.
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | blue / n;
            }
        }
        return out;
    }
}
