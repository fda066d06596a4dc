// Stand-in for ExoPlayer's CueGroup, named by Player.Listener.
package com.google.android.exoplayer2.text;

public class CueGroup {
}
