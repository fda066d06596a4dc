/*
 * Ad listener whose load-failure callback has an empty body, so a failed ad load triggers nothing.
 */
package com.pelvolix.name.recorder.files;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadFailListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
    }
}
