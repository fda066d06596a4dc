package auth.signin;

import common.ApiFeature;

public final class TelemetryScopes {
    public static final ApiFeature clientTelemetryScope = new ApiFeature("CLIENT_TELEMETRY");

    /**
     * Single-element array; its slot stays writable although the field is final.
     */
    public static final ApiFeature[] clientTelemetryScopes = {TelemetryScopes.clientTelemetryScope};
}
