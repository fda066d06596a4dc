// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK, under its obfuscated name:
// the info of one video track, with whether it fits within the viewport's size cap.
package com.google.android.gms.internal.ads;

public final class dm3 {
    public final int rendererIndex;
    public final r80 group;
    public final int trackIndex;
    public final ul3 parameters;
    public final int support;
    public final boolean withinMaxSize;

    public dm3(int rendererIndex, r80 group, int trackIndex, ul3 parameters, int support, boolean withinMaxSize) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
        this.withinMaxSize = withinMaxSize;
    }
}
