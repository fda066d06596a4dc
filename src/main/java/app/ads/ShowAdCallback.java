package app.ads;

/**
 * Only clears the stored ad; unlike ReloadingAdCallback it never requests another.
 */
public final class ShowAdCallback extends c2.d_2 {
    @Override
    public final void b() {
        InterstitialAdManager.interstitialAd = null;
    }

    @Override
    public final void a() {
        InterstitialAdManager.interstitialAd = null;
    }

    @Override
    public final void c() {}
}
