// Stand-in for the Google Mobile Ads AdSize under the name ads.AdSize; same as d6.g_2.
package ads;

import android.content.Context;

import d6.g_2;

public class AdSize extends g_2 {
    public AdSize(int width) {
        super(width);
    }

    public static AdSize a(Context context, int width) {
        return new AdSize(width);
    }

    public static AdSize forWidth(Context context, int width) {
        return new AdSize(width);
    }
}
