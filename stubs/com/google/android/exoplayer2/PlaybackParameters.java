// Stand-in for ExoPlayer's PlaybackParameters, named by Player.Listener.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
