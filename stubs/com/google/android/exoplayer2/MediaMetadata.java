// Stand-in for ExoPlayer's MediaMetadata, named by Player.Listener.
package com.google.android.exoplayer2;

public class MediaMetadata {
}
