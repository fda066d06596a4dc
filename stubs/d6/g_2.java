// Stand-in for the Google Mobile Ads AdSize (shrunk name d6.g_2): a banner width in dp.
package d6;

import android.content.Context;

public class g_2 {
    public final int width;

    public g_2(int width) {
        this.width = width;
    }

    /** Anchored adaptive size for the given width in dp. */
    public static g_2 a(Context context, int width) {
        return new g_2(width);
    }
}
