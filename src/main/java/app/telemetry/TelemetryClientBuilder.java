package app.telemetry;

import android.content.Context;
import android.os.Looper;

import g7.j_2;

import h7.p;

/**
 * Builds the client for API. The options argument is cast to p, so callers must pass that type.
 */
public final class TelemetryClientBuilder extends f7.a_2.a_3<TelemetryService, p> {
    @Override
    public final f7.a_2.e_2 b(Context newContext, Looper handlerLooper, h7.c_2 clientSettings, f7.a_2.c_2 apiOptions, g7.d_2 connectionCallbacks, j_2 connectionFailedListener) {
        return new TelemetryService(newContext, handlerLooper, clientSettings, (p) apiOptions, connectionCallbacks, connectionFailedListener);
    }
}
