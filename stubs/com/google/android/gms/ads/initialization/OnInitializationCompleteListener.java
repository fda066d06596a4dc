// Stand-in for the Google Mobile Ads OnInitializationCompleteListener (with no status, as its
// callers read none).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
