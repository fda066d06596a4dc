// Stand-in for a class of the Mobile Ads SDK, under its obfuscated name: an action run on an ad event.
package com.google.android.gms.internal.ads;

public interface ly0 {
    void a();
}
