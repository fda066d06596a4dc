// Stand-in for a class of the Mobile Ads SDK, under a readable name: an ad key.
package com.google.android.gms.internal.ads;

public class AdKey {
}
