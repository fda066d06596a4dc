// Stand-in for a class of the Mobile Ads SDK, under its obfuscated name: a parsed ad config entry.
package com.google.android.gms.internal.ads;

public class ml1 {
}
