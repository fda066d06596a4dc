// Stand-in for the Google Mobile Ads AdView under the name ads.BannerAdView; same as d6.h_2: an
// empty view whose load gets no fill.
package ads;

import android.content.Context;

import d6.f_2;
import d6.h_2;

public class BannerAdView extends h_2 implements AdLifecycle {
    public BannerAdView(Context context) {
        super(context);
    }

    public void loadAd(f_2 request) {
        b(request);
    }

    @Override
    public void destroy() {
        a();
    }

    @Override
    public void pause() {
        c();
    }

    @Override
    public void resume() {
        d();
    }
}
