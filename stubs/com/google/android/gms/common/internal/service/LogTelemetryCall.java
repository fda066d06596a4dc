// Stand-in for Play services base's remote call (not served here) that logs one telemetry record.
package com.google.android.gms.common.internal.service;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;

public final class LogTelemetryCall implements RemoteCall {
    public final TelemetryData telemetryData;

    public LogTelemetryCall(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }
}
