package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

public final class oo0 implements f93 {
    public final int a;
    public final q93 b;
    public final q93 c;

    /**
     * Selects the default branch of c(). The m93 given here must be an n41, or c() fails on the
     * cast.
     */
    public oo0(d93 first, m93 second) {
        this.a = 1;
        this.b = first;
        this.c = second;
    }

    // The constructor used decides which object is built
    @Override
    public final Object c() {
        int kind = this.a;
        q93 second = this.c;
        q93 first = this.b;
        switch (kind) {
            case 0: {
                go0 result = (go0) first.c();
                nc0 value = oc0.a;
                gq2.d(value);
                Set singleton;
                // Null from second gives an empty set, otherwise one r01 pairing result with
                // oc0.a.
                if (((JSONObject) second.c()) == null) {
                    singleton = Collections.emptySet();
                } else {
                    singleton = Collections.singleton(new r01(result, value));
                }
                gq2.d(singleton);
                return singleton;
            }
            default: {
                s31 info = (s31) first.c();
                x31 key = ((n41) second).a();
                return new v71(info, key);
            }
        }
    }

    /**
     * Selects case 0: c() builds a set from a go0 and a JSONObject.
     */
    public oo0(m93 first, m93 second) {
        this.a = 0;
        this.b = first;
        this.c = second;
    }
}
