// Stand-in for a class of the Mobile Ads SDK, under a readable name: the view that hosts an ad;
// getCloseCallback gives its close callback.
package com.google.android.gms.internal.ads;

public interface AdHost {
    AdCloseCallback getCloseCallback();
}
