// Stand-in for the Google Mobile Ads AdSize: a banner width in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int width;

    public AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Keeps only the width, whereas the SDK also picks a height.
        return new AdSize(width);
    }
}
