// Stand-in for a class of the Mobile Ads SDK, under a readable name: a provider kind
// (AdKeyProvider is one).
package com.google.android.gms.internal.ads;

public interface ValueProvider extends Provider {
}
