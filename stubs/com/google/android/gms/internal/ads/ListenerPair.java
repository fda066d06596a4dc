// Stand-in for a class of the Mobile Ads SDK, under a readable name: an ad listener paired with the
// executor that calls it.
package com.google.android.gms.internal.ads;

public final class ListenerPair {
    public final go0 listener;
    public final nc0 executor;

    public ListenerPair(go0 listener, nc0 executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
