package app.player;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class EmptyInterstitialCallback extends AdListener {

    public EmptyInterstitialCallback() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
    }
}
