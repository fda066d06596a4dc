// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK (its VideoSize), named by
// PlayerListener: a video size; width is its width.
package com.google.android.gms.internal.ads;

public final class VideoSize {
    public final int width;

    public VideoSize(int width) {
        this.width = width;
    }
}
