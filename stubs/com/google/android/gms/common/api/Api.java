// Stand-in for Play services' Api (Play services base is not served here): an API, by its name,
// client builder and client key. ApiOptions are an API's options, Client is a client of it,
// ClientKey names its client and AbstractClientBuilder builds one.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class Api<O extends Api.ApiOptions> {
    public final String name;
    public final AbstractClientBuilder<?, O> clientBuilder;
    public final ClientKey<?> clientKey;

    public Api(String name, AbstractClientBuilder<?, O> clientBuilder, ClientKey<?> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public interface ApiOptions {
    }

    public interface Client {
    }

    public static final class ClientKey<C extends Client> {
    }

    public abstract static class AbstractClientBuilder<T extends Client, O> {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings clientSettings, ApiOptions apiOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener);
    }
}
