// Stand-in for a class of the Mobile Ads SDK, under a readable name: a parsed ad config entry.
package com.google.android.gms.internal.ads;

public class AdConfigEntry {
}
