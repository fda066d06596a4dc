// Stand-in for Play services' TelemetryData (Play services base is not served here): one
// telemetry record.
package com.google.android.gms.common.internal;

public final class TelemetryData {
}
