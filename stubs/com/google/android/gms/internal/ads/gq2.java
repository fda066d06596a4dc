// Stand-in for a class of the Mobile Ads SDK, under its obfuscated name: its preconditions; d returns its argument, or throws when it is null.
package com.google.android.gms.internal.ads;

public final class gq2 {
    public static Object d(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
