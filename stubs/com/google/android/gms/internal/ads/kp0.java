// Stand-in for the Google Mobile Ads InterstitialAdLoadCallback (shrunk name kp0).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;

public abstract class kp0 {
    /** onAdFailedToLoad */
    public void b(LoadAdError error) {
    }

    /** onAdLoaded, with the loaded ad */
    public void c(Object ad) {
    }
}
