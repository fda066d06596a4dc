/*
 * Extends ChunkSource with two update calls, one for a replacement track selection and one for a
 * replacement manifest. It also declares a Factory whose one method builds a
 * DefaultDashChunkSource from the inputs for a single period. Callers can push a new manifest or
 * track selection into an existing source through the update calls instead of building a new one.
 */
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.analytics.PlayerId;

import com.google.android.exoplayer2.source.chunk.ChunkSource;

import java.util.ArrayList;

import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.exoplayer2.upstream.TransferListener;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;

/**
 * Deprecated chunk source that can take a new manifest or track selection after it is created.
 */
@Deprecated
public interface DashChunkSource extends ChunkSource {

    /**
     * The factory returns the concrete DefaultDashChunkSource rather than this interface.
     */
    public interface Factory {
        /**
         * Receives the manifest, period index, adaptation indices and track selection, plus event
         * and transfer callbacks.
         */
        DefaultDashChunkSource createDashChunkSource(
                LoaderErrorThrower manifestLoaderErrorThrower,
                DashManifest manifest,
                BaseUrlExclusionList baseUrlExclusionList,
                int periodIndex,
                int[] adaptationIndices,
                ExoTrackSelection selection,
                int trackType,
                long offsetMs,
                boolean enableEvents,
                ArrayList formats,
                PlayerEmsgHandler.PlayerTrackEmsgHandler playerEmsgHandler,
                TransferListener transferListener,
                PlayerId playerId);
    }

    /**
     * Receives a replacement track selection for an existing source.
     */
    void updateTrackSelection(ExoTrackSelection selection);

    /**
     * Receives a new manifest with the index of the period to use.
     */
    void updateManifest(DashManifest manifest, int periodIndex);
}
