// Stand-in for a class of the Mobile Ads SDK, under a readable name: a provider kind;
// PairingFactory takes one for the AdInfo it pairs with a key.
package com.google.android.gms.internal.ads;

public interface AdInfoProvider extends Provider {
}
