// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK (its track-selection
// parameters): the viewport width and height (Integer.MAX_VALUE when unset) and whether the
// viewport may turn to match a format's orientation.
package com.google.android.gms.internal.ads;

public class TrackSelectionParameters {
    public final int viewportWidth;
    public final int viewportHeight;
    public final boolean viewportOrientationMayChange;

    public TrackSelectionParameters(int viewportWidth, int viewportHeight, boolean viewportOrientationMayChange) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.viewportOrientationMayChange = viewportOrientationMayChange;
    }
}
