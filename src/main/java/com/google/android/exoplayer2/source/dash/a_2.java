package com.google.android.exoplayer2.source.dash;

import player.PlayerTag;

import chunk.ChunkProvider;

import java.util.ArrayList;

import tracks.TrackSelectionState;

import loading.ErrorSource;
import loading.TransferObserver;

import manifest.ManifestData;

import urls.UrlExclusions;

/**
 * Deprecated chunk provider that can take a new manifest or track selection after it is created.
 */
@Deprecated
public interface a_2 extends ChunkProvider {

    public interface a_3 {
        /**
         * Receives the manifest, period index, adaptation indices and track selection, plus event
         * and transfer callbacks.
         */
        c_2 a(
                ErrorSource errorSource,
                ManifestData manifest,
                UrlExclusions exclusions,
                int periodIndex,
                int[] adaptationIndices,
                TrackSelectionState selection,
                int trackType,
                long offsetMs,
                boolean enableEvents,
                ArrayList formats,
                d_2.c_2 eventHandler,
                TransferObserver transferObserver,
                PlayerTag playerTag);
    }

    void b(TrackSelectionState selection);

    /**
     * Receives a new manifest with the index of the period to use.
     */
    void j(ManifestData manifest, int periodIndex);
}
