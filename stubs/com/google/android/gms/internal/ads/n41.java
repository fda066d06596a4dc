// Stand-in for a class of the Mobile Ads SDK, under its obfuscated name: a provider that holds one x31 value, which both a and get give.
package com.google.android.gms.internal.ads;

public class n41 implements m93 {
    public final x31 b;

    public n41(x31 value) {
        this.b = value;
    }

    public x31 a() {
        return b;
    }

    @Override
    public Object get() {
        return b;
    }
}
