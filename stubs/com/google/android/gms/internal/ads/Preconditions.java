// Stand-in for a class of the Mobile Ads SDK, under a readable name: its preconditions;
// checkNotNullFromProvides returns its argument, or throws when it is null.
package com.google.android.gms.internal.ads;

public final class Preconditions {
    public static Object checkNotNullFromProvides(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
