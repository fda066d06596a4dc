// Stand-in for Play services' GoogleApi (Play services base is not served here): the client side
// of a Play services API. There are no Play services here, so each call's task fails with
// ApiUnavailable naming the API.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public class GoogleApi<O extends Api.ApiOptions> {
    public final Context context;
    public final Api<O> api;
    public final O apiOptions;

    public GoogleApi(Context context, Api<O> api, O apiOptions, Settings settings) {
        this.context = context;
        this.api = api;
        this.apiOptions = apiOptions;
    }

    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }

    /** Runs a call that writes. */
    public final Task doWrite(TaskApiCall call) {
        return new Task(new IllegalStateException("ApiUnavailable: " + api.name + " needs Google Play services"));
    }
}
