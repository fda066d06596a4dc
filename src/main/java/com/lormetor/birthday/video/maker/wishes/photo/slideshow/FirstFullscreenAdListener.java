package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import c2.d_2;

/**
 * Listener for an ad from the first unit. b drops the ad and falls back to the second unit; a only
 * drops it.
 */
public final class FirstFullscreenAdListener extends d_2 {

    public final SplashScreen owner;

    public FirstFullscreenAdListener(SplashScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void a() {
        owner.fullscreenAd = null;
    }

    @Override
    public final void b() {
        owner.fullscreenAd = null;
        owner.loadSecondFullscreenAd();
    }

    @Override
    public final void c() {
    }
}
