/*
 * Attached to ads from loadInterstitial. Dismissal or a failure to show clears the shared slot and
 * requests no further ad.
 */
package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class ShowAdCallback extends FullScreenContentCallback {
    @Override
    public final void onAdDismissedFullScreenContent() {
        InterstitialAdManager.interstitialAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        InterstitialAdManager.interstitialAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {}
}
