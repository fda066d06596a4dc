/*
 * An AdListener whose load-failure callback does nothing; every other callback keeps the
 * AdListener default.
 */
package app.player;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class EmptyAdListener extends AdListener {

    public EmptyAdListener() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
    }
}
