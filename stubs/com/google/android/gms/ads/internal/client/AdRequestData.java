// Stand-in for the Mobile Ads SDK's internal data of an ad request (what AdRequest and its Builder
// hold), which AdLoader loads.
package com.google.android.gms.ads.internal.client;

import java.util.HashSet;

public class AdRequestData {
    public final HashSet<String> testDevices;

    public AdRequestData(Builder builder) {
        this.testDevices = builder.testDevices;
    }

    public static class Builder {
        public final HashSet<String> testDevices = new HashSet<>();
    }
}
