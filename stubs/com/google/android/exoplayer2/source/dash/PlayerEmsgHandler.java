// Stand-in for ExoPlayer's DASH PlayerEmsgHandler and its per-track PlayerTrackEmsgHandler (types
// only here).
package com.google.android.exoplayer2.source.dash;

public class PlayerEmsgHandler {

    public static class PlayerTrackEmsgHandler {
    }
}
