// Stand-in for a class of the Mobile Ads SDK, under a readable name: a provider; get gives its
// value.
package com.google.android.gms.internal.ads;

public interface Provider {
    Object get();
}
