// Stand-in for a class of the Mobile Ads SDK, under a readable name: the failure to parse an ad
// config entry.
package com.google.android.gms.internal.ads;

public class AdConfigParseException extends Exception {
}
