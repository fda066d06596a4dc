// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK, under its obfuscated name:
// a track group; a is its length and d its formats.
package com.google.android.gms.internal.ads;

public final class r80 {
    public final int a;
    public final q1[] d;

    public r80(q1... formats) {
        this.a = formats.length;
        this.d = formats;
    }
}
