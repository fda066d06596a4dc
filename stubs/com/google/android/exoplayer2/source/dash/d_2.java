// Stand-in for ExoPlayer's DASH emsg handler, under its obfuscated name; c_2 is its per-track
// handler (types only here).
package com.google.android.exoplayer2.source.dash;

public class d_2 {

    public static class c_2 {
    }
}
