// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK (its Player.Listener): a
// player listener told of a new video size.
package com.google.android.gms.internal.ads;

public interface PlayerListener {
    void onVideoSizeChanged(VideoSize videoSize);
}
