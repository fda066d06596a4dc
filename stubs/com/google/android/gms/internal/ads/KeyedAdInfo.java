// Stand-in for a class of the Mobile Ads SDK, under a readable name: ad info paired with its key.
package com.google.android.gms.internal.ads;

public final class KeyedAdInfo {
    public final AdInfo info;
    public final AdKey key;

    public KeyedAdInfo(AdInfo info, AdKey key) {
        this.info = info;
        this.key = key;
    }
}
