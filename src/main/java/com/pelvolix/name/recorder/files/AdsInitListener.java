/*
 * Completion callback for mobile ads initialization with an empty body, so finishing
 * initialization triggers nothing.
 */
package com.pelvolix.name.recorder.files;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
