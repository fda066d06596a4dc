// Stand-in for a class of the Mobile Ads SDK, under a readable name: ad info.
package com.google.android.gms.internal.ads;

public class AdInfo {
}
