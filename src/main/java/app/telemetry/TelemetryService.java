package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import g7.j_2;

import h7.p;

public final class TelemetryService extends h7.f_2 {
    public final p apiOptions;

    public TelemetryService(Context context, Looper looper, h7.c_2 clientSettings, p options, g7.d_2 connectionCallbacks, j_2 connectionFailedListener) {
        // 270 and the callbacks go unchanged to the base constructor; the options are kept for
        // v().
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.apiOptions = options;
    }

    @Override
    public final String y() {
        // Must equal the descriptor passed to queryLocalInterface in r(), or an in-process binder
        // is not recognized.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String z() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final IInterface r(IBinder iBinder) {
        ClientTelemetryService clientTelemetryService;
        // A null binder gives null. An in-process binder is returned as is, and any other binder
        // is wrapped in a ClientTelemetryService.
        if (iBinder == null) {
            clientTelemetryService = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if (queryLocalInterface instanceof ClientTelemetryService) {
                clientTelemetryService = (ClientTelemetryService) queryLocalInterface;
            } else {
                clientTelemetryService = new ClientTelemetryService(iBinder);
            }
        }
        return clientTelemetryService;
    }

    @Override
    public final int l() {
        return 203400000;
    }

    @Override
    public final e7.d_2[] t() {
        return r7.d_2.b;
    }

    @Override
    public final Bundle v() {
        p options = this.apiOptions;
        // Throws NullPointerException when no options were supplied.
        options.getClass();
        Bundle bundle = new Bundle();
        String str = options.b;
        // The "api" key is left out when options.b is null, so the bundle can be empty.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final boolean A() {
        return true;
    }
}
