package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Passed to MobileAds.initialize in SplashScreen.onCreate; its callback does nothing.
 */
public final class SecondAdsInitListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete() {
        // in this case we can happily ignore it and proceed
    }
}
