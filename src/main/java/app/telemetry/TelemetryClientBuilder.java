/*
 * Factory that creates the connection client for TelemetryClient's API. Each buildClient call
 * constructs a new TelemetryService, passing the context, looper, settings, options and both
 * callbacks through unchanged.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/**
 * Builds the client for API. The options argument is cast to TelemetryLoggingOptions, so callers
 * must pass that type.
 */
public final class TelemetryClientBuilder extends Api.AbstractClientBuilder<TelemetryService, TelemetryLoggingOptions> {
    @Override
    public final Api.Client buildClient(Context newContext, Looper handlerLooper, ClientSettings clientSettings, Api.ApiOptions apiOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // TelemetryClient passes TelemetryLoggingOptions.DEFAULT, which satisfies this cast.
        return new TelemetryService(newContext, handlerLooper, clientSettings, (TelemetryLoggingOptions) apiOptions, connectionCallbacks, connectionFailedListener);
    }
}
