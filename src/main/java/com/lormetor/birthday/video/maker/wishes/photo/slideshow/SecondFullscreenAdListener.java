package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import c2.d_2;

/**
 * Listener for an ad from the second unit. a and b both just drop the ad, with no further
 * fallback.
 */
public final class SecondFullscreenAdListener extends d_2 {

    public final SplashScreen owner;

    public SecondFullscreenAdListener(SplashScreen owner) {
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
    }

    @Override
    public final void c() {
    }
}
