/*
 * Passed to the ads SDK's initialization. Its completion callback has an empty body, so nothing
 * follows startup.
 */
package com.dralatro.status1.activity;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Called when the ads SDK has started; the save screen needs nothing from it.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete() {
    }
}
