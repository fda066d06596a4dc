// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK, under its obfuscated name:
// a format; s is its width and t its height (-1 when unknown).
package com.google.android.gms.internal.ads;

public final class q1 {
    public final int s;
    public final int t;

    public q1(int width, int height) {
        this.s = width;
        this.t = height;
    }
}
