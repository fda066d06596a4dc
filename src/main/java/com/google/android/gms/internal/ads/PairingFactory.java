/*
 * Builds one of two objects on demand from two Providers, chosen by the kind the constructor sets.
 * Kind 1 pairs an AdInfo with an AdKey into a KeyedAdInfo; kind 0 builds a set holding at most one
 * ListenerPair. Each get() reads the providers again, so repeated calls can give different
 * results.
 */
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

public final class PairingFactory implements Factory {
    /**
     * 0 or 1, fixed by whichever constructor ran.
     */
    public final int kind;
    public final Provider first;
    public final Provider second;

    /**
     * Selects the default branch of get(). The ValueProvider given here must be an AdKeyProvider,
     * or get() fails on the cast.
     */
    public PairingFactory(AdInfoProvider first, ValueProvider second) {
        this.kind = 1;
        this.first = first;
        this.second = second;
    }

    // The constructor used decides which object is built
    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                // first is read before second, so the listener is fetched even when the set ends
                // up empty.
                AdEventListener listener = (AdEventListener) first.get();
                ListenerExecutor executor = ListenerExecutors.DEFAULT;
                Preconditions.checkNotNullFromProvides(executor);
                Set singleton;
                // Null from second gives an empty set, otherwise one ListenerPair pairing listener
                // with ListenerExecutors.DEFAULT.
                if (((JSONObject) second.get()) == null) {
                    singleton = Collections.emptySet();
                } else {
                    singleton = Collections.singleton(new ListenerPair(listener, executor));
                }
                Preconditions.checkNotNullFromProvides(singleton);
                return singleton;
            }
            default: {
                AdInfo info = (AdInfo) first.get();
                // second is not asked through get(); its key is read directly after the cast.
                AdKey key = ((AdKeyProvider) second).getKey();
                return new KeyedAdInfo(info, key);
            }
        }
    }

    /**
     * Selects case 0: get() builds a set from an AdEventListener and a JSONObject.
     */
    public PairingFactory(ValueProvider first, ValueProvider second) {
        // kind 0 makes get() treat first as giving an AdEventListener and second as giving a
        // JSONObject.
        this.kind = 0;
        this.first = first;
        this.second = second;
    }
}
