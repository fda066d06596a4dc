// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK, under its obfuscated name:
// the track selector, holding the ordering j.
package com.google.android.gms.internal.ads;

public final class em3 {
    public static final uj2 j = new uj2();
}
