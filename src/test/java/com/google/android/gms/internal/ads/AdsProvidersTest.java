package com.google.android.gms.internal.ads;

import static org.junit.Assert.*;

import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;

public class AdsProvidersTest {

    @Test
    public void closeReachesTheHostCallback() {
        int[] closes = new int[1];
        new AdCloseNotifier(() -> () -> closes[0]++).run();
        new AdCloseNotifier(() -> null).run();
        new AdCloseNotifier(null).run();
        assertEquals(1, closes[0]);
    }

    @Test
    public void constructorPicksWhatIsBuilt() {
        go0 listener = new go0();
        Set<?> none = (Set<?>) new oo0((m93) () -> listener, (m93) () -> null).get();
        assertTrue(none.isEmpty());
        Set<?> one = (Set<?>) new oo0((m93) () -> listener, (m93) JSONObject::new).get();
        ListenerPair pair = (ListenerPair) one.iterator().next();
        assertSame(listener, pair.listener);
        assertSame(oc0.a, pair.executor);

        s31 info = new s31();
        x31 key = new x31();
        v71 built = (v71) new oo0((d93) () -> info, new n41(key)).get();
        assertSame(info, built.a);
        assertSame(key, built.b);
    }
}
