package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Listener for an ad from the first unit. Its dismissal drops the ad and falls back to the second
 * unit; a failure to show only drops it.
 */
public final class FirstFullscreenAdListener extends FullScreenContentCallback {

    public final SplashScreen owner;

    public FirstFullscreenAdListener(SplashScreen owner) {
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
        owner.loadSecondFullscreenAd();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
