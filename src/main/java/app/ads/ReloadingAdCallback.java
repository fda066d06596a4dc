package app.ads;

public final class ReloadingAdCallback extends c2.d_2 {
    @Override
    public final void a() {
        InterstitialAdManager.interstitialAd = null;
    }

    @Override
    public final void b() {
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.loadInterstitial();
    }

    @Override
    public final void c() {
    }
}
