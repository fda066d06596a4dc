// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK (its Format): a format's
// width and height (-1 when unknown).
package com.google.android.gms.internal.ads;

public final class Format {
    public final int width;
    public final int height;

    public Format(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
