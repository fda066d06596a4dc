// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK, under its obfuscated name:
// builds the track-info list of one renderer's track group.
package com.google.android.gms.internal.ads;

public interface am3 {
    ll2 a(int rendererIndex, r80 group, int[] support);
}
