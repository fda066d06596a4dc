// Stand-in for a class of the Mobile Ads SDK, under a readable name: an action run on an ad event.
package com.google.android.gms.internal.ads;

public interface AdEventAction {
    void run();
}
