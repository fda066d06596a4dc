// Stand-in for Google Mobile Ads' MobileAds: there is no ad service to start, so initialisation
// completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import i6.b_2;

public class MobileAds {
    /** initialize */
    public static void a(Context context, b_2 listener) {
        if (listener != null) {
            listener.a();
        }
    }
}
