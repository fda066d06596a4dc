/*
 * Wraps the IBinder received for the telemetry service and returns it from asBinder, the one
 * method IInterface requires.
 */
package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The telemetry service's interface over a binder from another process.
 */
public final class ClientTelemetryService implements IInterface {
    private final IBinder remote;

    public ClientTelemetryService(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
