package app.telemetry;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Binder;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import h7.p;

@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void serviceWrapsForeignBindersAndNamesItsApi() {
        TelemetryService service = new TelemetryService(context, Looper.getMainLooper(), new h7.c_2(), new p("photos"), null, null);
        assertNull(service.r(null));
        Binder foreign = new Binder();
        ClientTelemetryService wrapped = (ClientTelemetryService) service.r(foreign);
        assertSame(foreign, wrapped.asBinder());
        Binder local = new Binder();
        ClientTelemetryService own = new ClientTelemetryService(local);
        local.attachInterface(own, service.y());
        assertSame(own, service.r(local));

        assertEquals("photos", service.v().getString("api"));
        TelemetryService unnamed = new TelemetryService(context, Looper.getMainLooper(), new h7.c_2(), p.c, null, null);
        assertTrue(unnamed.v().isEmpty());
    }
}
