// Stand-in for ExoPlayer's Tracks, named by Player.Listener.
package com.google.android.exoplayer2;

public class Tracks {
}
