// Stand-in for ExoPlayer's PlaybackException, named by Player.Listener.
package com.google.android.exoplayer2;

public class PlaybackException {
}
