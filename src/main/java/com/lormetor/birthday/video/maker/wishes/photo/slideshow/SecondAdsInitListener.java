package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import i6.b_2;

/**
 * Passed to MobileAds.a in SplashScreen.onCreate; its callback does nothing.
 */
public final class SecondAdsInitListener implements b_2 {

    @Override
    public final void a() {
        // in this case we can happily ignore it and proceed
    }
}
