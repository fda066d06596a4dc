// Stand-in for the Google Mobile Ads FullScreenContentCallback (the failure carries no AdError
// here, as its callers read none).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
