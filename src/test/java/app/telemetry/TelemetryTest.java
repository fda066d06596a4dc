/*
 * Checks how TelemetryService turns a binder into its service interface, and which extra arguments
 * it sends with its service request.
 */
package app.telemetry;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Binder;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void serviceWrapsForeignBindersAndNamesItsApi() {
        TelemetryService service = new TelemetryService(context, Looper.getMainLooper(), new ClientSettings(), new TelemetryLoggingOptions("photos"), null, null);
        // A null binder gives no interface.
        assertNull(service.createServiceInterface(null));
        Binder foreign = new Binder();
        // A binder with no local interface is wrapped in a ClientTelemetryService proxy around
        // that binder.
        ClientTelemetryService wrapped = (ClientTelemetryService) service.createServiceInterface(foreign);
        assertSame(foreign, wrapped.asBinder());
        Binder local = new Binder();
        ClientTelemetryService own = new ClientTelemetryService(local);
        // When an object is attached under the service's descriptor, that object itself is
        // returned instead of a new wrapper.
        local.attachInterface(own, service.getServiceDescriptor());
        assertSame(own, service.createServiceInterface(local));

        // A named logging option adds its name under "api", while the default option adds nothing.
        assertEquals("photos", service.getGetServiceRequestExtraArgs().getString("api"));
        TelemetryService unnamed = new TelemetryService(context, Looper.getMainLooper(), new ClientSettings(), TelemetryLoggingOptions.DEFAULT, null, null);
        assertTrue(unnamed.getGetServiceRequestExtraArgs().isEmpty());
    }
}
