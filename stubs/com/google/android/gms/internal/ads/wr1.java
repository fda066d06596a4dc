// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK, under its obfuscated name:
// its utilities; a is the device's SDK level.
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class wr1 {
    public static final int a = Build.VERSION.SDK_INT;
}
