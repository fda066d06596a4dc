// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK, under its obfuscated name:
// track-selection parameters; a and b are the viewport width and height (Integer.MAX_VALUE when
// unset), c whether the viewport may turn to match a format's orientation.
package com.google.android.gms.internal.ads;

public class ul3 {
    public final int a;
    public final int b;
    public final boolean c;

    public ul3(int viewportWidth, int viewportHeight, boolean viewportOrientationMayChange) {
        this.a = viewportWidth;
        this.b = viewportHeight;
        this.c = viewportOrientationMayChange;
    }
}
