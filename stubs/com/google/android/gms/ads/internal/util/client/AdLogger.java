// Stand-in for the Mobile Ads SDK's internal logger.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public class AdLogger {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
