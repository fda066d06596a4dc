// Stand-in for a class of the Mobile Ads SDK, under its obfuscated name: an executor for ad listeners.
package com.google.android.gms.internal.ads;

public class nc0 {
}
