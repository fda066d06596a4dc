package com.pelvolix.name.recorder.files;

/**
 * MobileAds initialization callback. Completion is ignored, and the ad load does not wait for it.
 */
public final class AdsInitListener implements i6.b_2 {
    @Override
    public final void a() {
    }
}
