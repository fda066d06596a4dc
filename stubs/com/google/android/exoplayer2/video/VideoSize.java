// Stand-in for ExoPlayer's VideoSize, named by Player.Listener.
package com.google.android.exoplayer2.video;

public class VideoSize {
}
