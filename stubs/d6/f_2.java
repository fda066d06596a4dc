// Stand-in for the Google Mobile Ads AdRequest and its Builder (shrunk names d6.f_2, d6.f_2.a_2).
package d6;

import android.os.Bundle;

public class f_2 {
    public final Bundle extras;

    public f_2(a_2 builder) {
        this.extras = builder.extras;
    }

    public static class a_2 {
        public Bundle extras = new Bundle();

        /** addNetworkExtrasBundle */
        public a_2 a(Bundle extras) {
            this.extras = extras;
            return this;
        }
    }
}
