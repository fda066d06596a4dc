/*
 * Receives the Mobile Ads initialization callback passed from DwnNameScreen.onCreate and ignores
 * it.
 */
package com.pelvolix.name.recorder.files;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitCompleteListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
