// Stand-in for a class of the Mobile Ads SDK, under a readable name: an ad-loading component.
package com.google.android.gms.internal.ads;

public interface AdLoadingComponent {
}
