// Stand-in for the Mobile Ads SDK's internal parcel of VideoOptions.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.VideoOptions;

public class VideoOptionsParcel {
    public final boolean startMuted;

    public VideoOptionsParcel(VideoOptions options) {
        this.startMuted = options.getStartMuted();
    }
}
