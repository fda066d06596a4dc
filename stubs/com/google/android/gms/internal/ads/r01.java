// Stand-in for a class of the Mobile Ads SDK, under its obfuscated name: an ad listener paired with the executor that calls it.
package com.google.android.gms.internal.ads;

public final class r01 {
    public final go0 a;
    public final nc0 b;

    public r01(go0 listener, nc0 executor) {
        this.a = listener;
        this.b = executor;
    }
}
