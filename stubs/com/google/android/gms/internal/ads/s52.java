// Stand-in for a class of the Mobile Ads SDK, under its obfuscated name: the failure to parse an ad config entry.
package com.google.android.gms.internal.ads;

public class s52 extends Exception {
}
