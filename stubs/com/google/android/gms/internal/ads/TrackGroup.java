// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK (its TrackGroup): a track
// group's length and formats.
package com.google.android.gms.internal.ads;

public final class TrackGroup {
    public final int length;
    public final Format[] formats;

    /**
     * An empty formats array is accepted here; ExoPlayer's TrackGroup rejects it.
     */
    public TrackGroup(Format... formats) {
        this.length = formats.length;
        this.formats = formats;
    }
}
