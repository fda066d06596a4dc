// Stand-in for Play services' TelemetryLoggingOptions (Play services base is not served here): the
// telemetry API's options; api names the API that logs, DEFAULT names none.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Api;

public final class TelemetryLoggingOptions implements Api.ApiOptions {
    public static final TelemetryLoggingOptions DEFAULT = new TelemetryLoggingOptions(null);
    public final String api;

    public TelemetryLoggingOptions(String api) {
        this.api = api;
    }
}
