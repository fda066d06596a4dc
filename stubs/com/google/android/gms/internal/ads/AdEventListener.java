// Stand-in for a class of the Mobile Ads SDK, under a readable name: an ad listener.
package com.google.android.gms.internal.ads;

public class AdEventListener {
}
