package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Listener for an ad from the second unit. A failure to show and a dismissal both just drop the ad,
 * with no further fallback.
 */
public final class SecondFullscreenAdListener extends FullScreenContentCallback {

    public final SplashScreen owner;

    public SecondFullscreenAdListener(SplashScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        owner.fullscreenAd = null;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        owner.fullscreenAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
