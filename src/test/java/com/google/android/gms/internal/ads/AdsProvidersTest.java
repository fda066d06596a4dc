/*
 * Checks two small ad wiring classes: a close notifier that passes a close event on to a host
 * callback only when one is present, and a factory whose constructor overload decides which object
 * get() builds and returns.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.*;

import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;

public class AdsProvidersTest {

    @Test
    public void closeReachesTheHostCallback() {
        int[] closes = new int[1];
        // The outer lambda supplies the callback and the inner lambda is the callback itself. Only
        // this first notifier has one to call, so the counter ends at exactly one.
        new AdCloseNotifier(() -> () -> closes[0]++).run();
        // A provider that yields no callback, and a null provider on the next line, must both make
        // run() return quietly without throwing.
        new AdCloseNotifier(() -> null).run();
        new AdCloseNotifier(null).run();
        assertEquals(1, closes[0]);
    }

    @Test
    public void constructorPicksWhatIsBuilt() {
        AdEventListener listener = new AdEventListener();
        // The casts choose the two-ValueProvider constructor. When the second provider returns
        // null, get() yields an empty set instead of a pair.
        Set<?> none = (Set<?>) new PairingFactory((ValueProvider) () -> listener, (ValueProvider) () -> null).get();
        assertTrue(none.isEmpty());
        Set<?> one = (Set<?>) new PairingFactory((ValueProvider) () -> listener, (ValueProvider) JSONObject::new).get();
        ListenerPair pair = (ListenerPair) one.iterator().next();
        assertSame(listener, pair.listener);
        // With a non-null second value, the single pair keeps the same listener instance and the
        // shared default executor.
        assertSame(ListenerExecutors.DEFAULT, pair.executor);

        AdInfo info = new AdInfo();
        AdKey key = new AdKey();
        // Handing the constructor an AdInfoProvider and an AdKeyProvider makes get() build a
        // KeyedAdInfo holding both objects by identity.
        KeyedAdInfo built = (KeyedAdInfo) new PairingFactory((AdInfoProvider) () -> info, new AdKeyProvider(key)).get();
        assertSame(info, built.info);
        assertSame(key, built.key);
    }
}
