// Stand-in for ExoPlayer's ExoTrackSelection, a track selection (a type only here).
package com.google.android.exoplayer2.trackselection;

public interface ExoTrackSelection {
}
