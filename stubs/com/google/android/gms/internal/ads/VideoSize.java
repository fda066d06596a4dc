// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK (its VideoSize), named by
// PlayerListener (a type only here).
package com.google.android.gms.internal.ads;

public final class VideoSize {
}
