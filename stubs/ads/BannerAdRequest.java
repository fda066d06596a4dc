// Stand-in for the Google Mobile Ads AdRequest under the name ads.BannerAdRequest; same as d6.f_2.
package ads;

import android.os.Bundle;

import d6.f_2;

public class BannerAdRequest extends f_2 {
    public BannerAdRequest(f_2.a_2 builder) {
        super(builder);
    }

    public static class Builder extends f_2.a_2 {
        public f_2.a_2 addExtras(Bundle extras) {
            return a(extras);
        }
    }
}
