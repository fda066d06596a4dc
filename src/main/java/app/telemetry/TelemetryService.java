/*
 * Play services connection client for the telemetry service. Each override hands the base
 * GmsClient one detail of the connection: the service descriptor and start action, the minimum APK
 * version and the supported features. The others say how to wrap the bound binder and supply extra
 * request arguments from the options saved at construction.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class TelemetryService extends GmsClient {
    public final TelemetryLoggingOptions apiOptions;

    public TelemetryService(Context context, Looper looper, ClientSettings clientSettings, TelemetryLoggingOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // 270 and the callbacks go unchanged to the base constructor; the options are kept for
        // getGetServiceRequestExtraArgs().
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.apiOptions = options;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must equal the descriptor passed to queryLocalInterface in createServiceInterface(), or
        // an in-process binder is not recognized.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        ClientTelemetryService clientTelemetryService;
        // A null binder yields a null interface rather than an exception.
        if (iBinder == null) {
            clientTelemetryService = null;
        } else {
            // A same-process object registered under the descriptor is used directly; any other
            // binder is wrapped in a new ClientTelemetryService.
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
    public final int getMinApkVersion() {
        // A Play services version code, given to the base client as this API's minimum.
        return 203400000;
    }

    @Override
    public final Feature[] getApiFeatures() {
        // The shared feature list from TelemetryFeatures.
        return TelemetryFeatures.ALL_FEATURES;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        TelemetryLoggingOptions options = this.apiOptions;
        // getClass() throws NullPointerException if the options are null, before any bundle is
        // built.
        options.getClass();
        Bundle bundle = new Bundle();
        String str = options.api;
        // The "api" key is left out when options.api is null, so the bundle can be empty.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }
}
