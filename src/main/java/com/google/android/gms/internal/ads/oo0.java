package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

public final class oo0 implements Factory {
    public final int kind;
    public final Provider first;
    public final Provider second;

    /**
     * Selects the default branch of get(). The m93 given here must be an n41, or get() fails on the
     * cast.
     */
    public oo0(d93 first, m93 second) {
        this.kind = 1;
        this.first = first;
        this.second = second;
    }

    // The constructor used decides which object is built
    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                go0 result = (go0) first.get();
                nc0 value = oc0.a;
                Preconditions.checkNotNullFromProvides(value);
                Set singleton;
                // Null from second gives an empty set, otherwise one ListenerPair pairing result
                // with oc0.a.
                if (((JSONObject) second.get()) == null) {
                    singleton = Collections.emptySet();
                } else {
                    singleton = Collections.singleton(new ListenerPair(result, value));
                }
                Preconditions.checkNotNullFromProvides(singleton);
                return singleton;
            }
            default: {
                s31 info = (s31) first.get();
                x31 key = ((n41) second).a();
                return new v71(info, key);
            }
        }
    }

    /**
     * Selects case 0: get() builds a set from a go0 and a JSONObject.
     */
    public oo0(m93 first, m93 second) {
        this.kind = 0;
        this.first = first;
        this.second = second;
    }
}
