// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK, under its obfuscated name:
// a player listener told of a new video size.
package com.google.android.gms.internal.ads;

public interface ed3 {
    void l(nj0 videoSize);
}
