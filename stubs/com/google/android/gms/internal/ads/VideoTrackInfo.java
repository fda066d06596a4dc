// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK (DefaultTrackSelector's
// VideoTrackInfo): the info of one video track, with whether it fits within the viewport's size cap.
package com.google.android.gms.internal.ads;

public final class VideoTrackInfo {
    public final int rendererIndex;
    public final TrackGroup group;
    public final int trackIndex;
    public final TrackSelectionParameters parameters;
    public final int support;
    public final boolean withinMaxSize;

    public VideoTrackInfo(int rendererIndex, TrackGroup group, int trackIndex, TrackSelectionParameters parameters, int support, boolean withinMaxSize) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
        this.withinMaxSize = withinMaxSize;
    }
}
