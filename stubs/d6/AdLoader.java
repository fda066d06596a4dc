// Stand-in for the Google Mobile Ads AdLoader under its readable name; same as d6.e_2.
package d6;

import android.content.Context;

public class AdLoader extends e_2 {
    public AdLoader(Builder builder) {
        super(builder);
    }

    public static class Builder extends e_2.a_2 {
        public Builder(Context context, String adUnitId) {
            super(context, adUnitId);
        }

        @Override
        public AdLoader a() {
            return new AdLoader(this);
        }
    }
}
