// Stand-in for ExoPlayer's default DASH chunk source, under its obfuscated name (a type only here).
package com.google.android.exoplayer2.source.dash;

public class c_2 {
}
