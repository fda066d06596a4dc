// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK (its ListenerSet): Event is
// an event sent to one listener.
package com.google.android.gms.internal.ads;

public final class ListenerSet {
    public interface Event {
        void invoke(Object listener);
    }
}
