/*
 * Declares the CLIENT_TELEMETRY Feature and an array holding it as the set of features offered.
 */
package app.telemetry;

import com.google.android.gms.common.Feature;

public final class TelemetryFeatures {
    public static final Feature CLIENT_TELEMETRY = new Feature("CLIENT_TELEMETRY", 1L);

    /**
     * Single-element array; its slot stays writable although the field is final.
     */
    public static final Feature[] ALL_FEATURES = {TelemetryFeatures.CLIENT_TELEMETRY};
}
