// Stand-in for a class of the Mobile Ads SDK, under its obfuscated name: a provider kind.
package com.google.android.gms.internal.ads;

public interface d93 extends Provider {
}
