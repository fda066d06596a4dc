// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK, under its obfuscated name:
// an ordering of track infos (a type only here).
package com.google.android.gms.internal.ads;

public class uj2 {
}
