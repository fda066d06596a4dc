// Stand-in for the Google Mobile Ads InterstitialAdLoadCallback (shrunk name kp0).
package com.google.android.gms.internal.ads;

import d6.k_2;

public abstract class kp0 {
    /** onAdFailedToLoad */
    public void b(k_2 error) {
    }

    /** onAdLoaded, with the loaded ad */
    public void c(Object ad) {
    }
}
