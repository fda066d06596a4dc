// Stand-in for a class of the Mobile Ads SDK, under its obfuscated name: an ad-loading component.
package com.google.android.gms.internal.ads;

public interface q10 {
}
