// Stand-in for ExoPlayer's PlayerId, which identifies a player (a type only here).
package com.google.android.exoplayer2.analytics;

public class PlayerId {
}
