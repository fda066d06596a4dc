// Stand-in for a class of the Mobile Ads SDK, under its obfuscated name: holder of the default executor a.
package com.google.android.gms.internal.ads;

public final class oc0 {
    public static final nc0 a = new nc0();
}
