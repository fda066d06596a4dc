// Stand-in for a class of the Mobile Ads SDK, under its obfuscated name: a provider; c gives its value.
package com.google.android.gms.internal.ads;

public interface q93 {
    Object c();
}
