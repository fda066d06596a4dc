// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK (DefaultTrackSelector's
// TrackInfo.Factory): builds the track-info list of one renderer's track group.
package com.google.android.gms.internal.ads;

import com.google.common.collect.ImmutableList;

public interface TrackInfoFactory {
    ImmutableList<Object> create(int rendererIndex, TrackGroup group, int[] support);
}
