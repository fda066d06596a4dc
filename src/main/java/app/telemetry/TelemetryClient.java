/*
 * Client for a Play services telemetry API. The static API pairs the name "ClientTelemetry.API"
 * with TelemetryClientBuilder and a new client key, so connecting creates a TelemetryService. The
 * constructor uses default logging options and settings. sendTelemetryData submits TelemetryData
 * as a write call through the base GoogleApi.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.service.LogTelemetryCall;

import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> {
    public static final Api<TelemetryLoggingOptions> API;

    static {
        // The key identifies this API's client and is created once, when the class loads.
        Api.ClientKey clientKey = new Api.ClientKey();
        API = new Api<TelemetryLoggingOptions>("ClientTelemetry.API", new TelemetryClientBuilder(), clientKey);
    }

    public TelemetryClient(Context context) {
        // Every instance shares the static API and the DEFAULT options.
        super(context, API, TelemetryLoggingOptions.DEFAULT, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    /**
     * Wraps the data in a call that declares TelemetryFeatures.CLIENT_TELEMETRY as its feature,
     * then returns whatever doWrite yields.
     */
    public final Task sendTelemetryData(TelemetryData telemetryData) {
        TaskApiCall.Builder builder = new TaskApiCall.Builder();
        builder.features = new Feature[]{TelemetryFeatures.CLIENT_TELEMETRY};
        builder.autoResolveMissingFeatures = false;
        builder.remoteCall = new LogTelemetryCall(telemetryData);
        return doWrite(builder.build());
    }
}
