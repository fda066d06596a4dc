// Stand-in for a class of the Mobile Ads SDK, under its obfuscated name: an ad listener.
package com.google.android.gms.internal.ads;

public class go0 {
}
