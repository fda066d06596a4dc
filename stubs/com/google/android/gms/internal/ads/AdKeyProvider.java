// Stand-in for a class of the Mobile Ads SDK, under a readable name: a provider that holds one
// AdKey value, which both getKey and get give.
package com.google.android.gms.internal.ads;

public class AdKeyProvider implements ValueProvider {
    public final AdKey key;

    public AdKeyProvider(AdKey key) {
        this.key = key;
    }

    public AdKey getKey() {
        return key;
    }

    @Override
    public Object get() {
        return key;
    }
}
