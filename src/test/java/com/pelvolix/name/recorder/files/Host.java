/*
 * Test helpers shared by the screen tests: online() gives the app's context a validated active
 * network and calls Speaker.register(), and await() polls a condition while pumping the main
 * looper.
 */
package com.pelvolix.name.recorder.files;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.function.BooleanSupplier;

import speaker.Speaker;

/** Test host set-up: a validated network, players that know a song's length, and waiting on the main looper. */
final class Host {
    private Host() {
    }

    static void online(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        Speaker.register();
    }

    /**
     * Checks the condition, then runs due main-thread work and sleeps 20 ms of real time; after 30
     * s fail() throws, so a condition that is never met ends the test instead of hanging it.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
