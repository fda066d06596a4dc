// Stand-in for the Google Mobile Ads AdSize under the name ads.BannerSize; same as d6.g_2.
package ads;

import android.content.Context;

import d6.g_2;

public class BannerSize extends g_2 {
    public BannerSize(int width) {
        super(width);
    }

    public static BannerSize getCurrentAdSize(Context context, int width) {
        return new BannerSize(width);
    }
}
