// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK, under its obfuscated name:
// a consumer of one value.
package com.google.android.gms.internal.ads;

public interface f91 {
    void c_4(Object value);
}
