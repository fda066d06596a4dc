// Stand-in for ExoPlayer's DefaultDashChunkSource (a type only here).
package com.google.android.exoplayer2.source.dash;

public class DefaultDashChunkSource {
}
