/*
 * Handles the result of the first interstitial load. On success the ad goes into
 * InterstitialAdManager's static slot with a reloading content callback; on failure the slot is
 * cleared and one more load is started through loadInterstitial.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.loadInterstitial();
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // Keeps the loaded ad and attaches ReloadingAdCallback so its dismissal triggers the next
        // load.
        InterstitialAdManager.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new ReloadingAdCallback());
    }
}
