// Stand-in for the Google Mobile Ads InterstitialAd (shrunk name p6.a_2): there is no ad server, so
// every load reports no fill to its callback, on the main thread, and no ad object is ever made.
package p6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.kp0;

import c2.d_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class a_2 {
    /** load */
    public static void b(Context context, String adUnitId, AdRequest request, kp0 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.b(LoadAdError.noFill()));
    }

    /** setFullScreenContentCallback */
    public abstract void c(d_2 callback);

    /** show */
    public abstract void e(Activity activity);
}
