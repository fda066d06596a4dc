// Stand-in for a class of the Mobile Ads SDK, under its obfuscated name: ad info.
package com.google.android.gms.internal.ads;

public class s31 {
}
