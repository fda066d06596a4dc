package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.kp0;

public final class AdLoadCallback extends kp0 {
    @Override
    public final void b(LoadAdError adError) {
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.loadInterstitial();
    }

    @Override
    public final void c(Object obj) {
        // Keeps the loaded ad and attaches ReloadingAdCallback so its b event triggers the next
        // load.
        InterstitialAdManager.interstitialAd = (p6.a_2) obj;
        ((p6.a_2) obj).c(new ReloadingAdCallback());
    }
}
