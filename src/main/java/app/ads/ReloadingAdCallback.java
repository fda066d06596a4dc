/*
 * Attached to the first loaded ad. Its dismissal clears the shared slot and starts one new load
 * through loadInterstitial, while a failure to show only clears the slot.
 */
package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class ReloadingAdCallback extends FullScreenContentCallback {
    @Override
    public final void onAdFailedToShowFullScreenContent() {
        InterstitialAdManager.interstitialAd = null;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.loadInterstitial();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
