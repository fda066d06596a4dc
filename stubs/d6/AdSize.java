// Stand-in for the Google Mobile Ads AdSize under its readable name; same as d6.g_2.
package d6;

import android.content.Context;

public class AdSize extends g_2 {
    public AdSize(int width) {
        super(width);
    }

    public static AdSize a(Context context, int width) {
        return new AdSize(width);
    }
}
