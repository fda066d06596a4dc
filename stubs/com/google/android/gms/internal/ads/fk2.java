// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK, under its obfuscated name:
// the builder of an ll2 list: p adds, u builds.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public final class fk2 {
    private final ArrayList<Object> items = new ArrayList<>();

    public fk2 p(Object item) {
        items.add(item);
        return this;
    }

    public ll2 u() {
        return new ll2(items.toArray());
    }
}
