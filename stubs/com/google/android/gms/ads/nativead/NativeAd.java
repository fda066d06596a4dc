// Stand-in for the Google Mobile Ads NativeAd.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.internal.ads.y50;

public abstract class NativeAd {
    /** destroy */
    public void a() {
    }

    /** OnNativeAdLoadedListener (shrunk name) */
    public interface c_2 {
        void a(y50 ad);
    }

    public interface OnNativeAdLoadedListener extends c_2 {
    }
}
