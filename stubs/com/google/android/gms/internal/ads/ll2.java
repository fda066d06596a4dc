// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK, under its obfuscated name:
// an unmodifiable list.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;

public final class ll2 extends AbstractList<Object> {
    private final Object[] items;

    ll2(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
