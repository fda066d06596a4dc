// Stand-in for the Google Mobile Ads AdRequest under the name ads.BannerRequest; same as d6.f_2.
package ads;

import android.os.Bundle;

import d6.f_2;

public class BannerRequest extends f_2 {
    public BannerRequest(f_2.a_2 builder) {
        super(builder);
    }

    public static class AdRequestBuilder extends f_2.a_2 {
        public f_2.a_2 addExtras(Bundle extras) {
            return a(extras);
        }
    }
}
