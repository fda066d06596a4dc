// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK, under its obfuscated name:
// a video size; a is its width.
package com.google.android.gms.internal.ads;

public final class nj0 {
    public final int a;

    public nj0(int width) {
        this.a = width;
    }
}
