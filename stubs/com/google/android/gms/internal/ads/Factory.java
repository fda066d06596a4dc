// Stand-in for a class of the Mobile Ads SDK, under a readable name: a factory; get makes its
// value.
package com.google.android.gms.internal.ads;

public interface Factory {
    Object get();
}
