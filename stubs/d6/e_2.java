// Stand-in for the Google Mobile Ads AdLoader and its Builder (shrunk names d6.e_2, e_2.a_2): there
// is no ad server, so a load reports no fill to the ad listener, on the main thread.
package d6;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

import k6.k0_2;
import k6.s2_2;

public class e_2 {
    public final d_2 listener;

    public e_2(a_2 builder) {
        this.listener = builder.listener;
    }

    /** loadAd */
    public void a(s2_2 request) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.b(k_2.noFill()));
        }
    }

    public static class a_2 {
        public final Context context;
        public final String adUnitId;
        /** The loader's options holder. */
        public final k0_2 b = new k0_2();
        public NativeAd.c_2 nativeListener;
        public d_2 listener;

        public a_2(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        /** forNativeAd */
        public a_2 b(NativeAd.c_2 listener) {
            this.nativeListener = listener;
            return this;
        }

        /** withAdListener */
        public a_2 c(d_2 listener) {
            this.listener = listener;
            return this;
        }

        /** build */
        public e_2 a() {
            return new e_2(this);
        }
    }
}
