// Stand-in for Play services' GmsClient (Play services base is not served here): a client of a
// Play services service, by the service's interface descriptor, the action that starts it, how its
// binder becomes the interface, the minimum Play services version, the features offered, the
// extras sent and whether the service is looked up dynamically.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public abstract class GmsClient implements Api.Client {
    public final Context context;
    public final Looper looper;
    public final int serviceId;

    /**
     * clientSettings and both listeners are ignored in this stub; Play services' GmsClient keeps
     * them and calls the listeners when its connection succeeds or fails.
     */
    public GmsClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
    }

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract int getMinApkVersion();

    public abstract Feature[] getApiFeatures();

    public abstract Bundle getGetServiceRequestExtraArgs();

    public abstract boolean getUseDynamicLookup();
}
