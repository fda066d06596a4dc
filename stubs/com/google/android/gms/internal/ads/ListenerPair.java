// Stand-in for a class of the Mobile Ads SDK, under a readable name: an ad listener paired with the
// executor that calls it.
package com.google.android.gms.internal.ads;

public final class ListenerPair {
    public final AdEventListener listener;
    public final ListenerExecutor executor;

    public ListenerPair(AdEventListener listener, ListenerExecutor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
