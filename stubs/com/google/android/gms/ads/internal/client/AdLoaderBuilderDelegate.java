// Stand-in for the Mobile Ads SDK's internal side of AdLoader.Builder, which takes the loader's
// options.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.NativeAdOptionsParcel;

public class AdLoaderBuilderDelegate {
    public NativeAdOptionsParcel nativeAdOptions;

    public void setNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
        this.nativeAdOptions = options;
    }
}
