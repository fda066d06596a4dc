// Stand-in for a class of the Mobile Ads SDK, under its obfuscated name: ad info paired with its key.
package com.google.android.gms.internal.ads;

public final class v71 {
    public final s31 a;
    public final x31 b;

    public v71(s31 info, x31 key) {
        this.a = info;
        this.b = key;
    }
}
