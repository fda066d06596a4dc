// Stand-in for the Google Mobile Ads AdLoader and its Builder: there is no ad server, so a load
// reports no fill to the ad listener, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.internal.client.AdLoaderBuilderDelegate;
import com.google.android.gms.ads.internal.client.AdRequestData;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    public final AdListener listener;

    public AdLoader(Builder builder) {
        this.listener = builder.listener;
    }

    /** Loads with the request's data, as AdLoader.loadAd(AdRequest) does inside. */
    public void loadAd(AdRequestData request) {
        // Always reports no fill and never calls the native-ad listener, unlike the SDK, which
        // requests an ad.
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }

    public static class Builder {
        public final Context context;
        public final String adUnitId;
        /** Takes the loader's options (withNativeAdOptions hands them on to it). */
        public final AdLoaderBuilderDelegate delegate = new AdLoaderBuilderDelegate();
        public NativeAd.OnNativeAdLoadedListener nativeListener;
        public AdListener listener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
