// Stand-in for the Google Mobile Ads AdSize under the name ads.BannerAdSize; same as d6.g_2.
package ads;

import android.content.Context;

import d6.g_2;

public class BannerAdSize extends g_2 {
    public BannerAdSize(int width) {
        super(width);
    }

    public static BannerAdSize getAdaptiveSize(Context context, int width) {
        return new BannerAdSize(width);
    }
}
