// Stand-in for ExoPlayer's Metadata, named by Player.Listener.
package com.google.android.exoplayer2.metadata;

public class Metadata {
}
