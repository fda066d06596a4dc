// Stand-in for Play services' TaskApiCall (Play services base is not served here): a call to a
// Play services API: its remote call, whether missing features are resolved automatically and the
// features it needs. Builder builds one.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

public final class TaskApiCall {
    public final RemoteCall remoteCall;
    public final boolean autoResolveMissingFeatures;
    public final Feature[] features;

    TaskApiCall(RemoteCall remoteCall, boolean autoResolveMissingFeatures, Feature[] features) {
        this.remoteCall = remoteCall;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
        this.features = features;
    }

    public static final class Builder {
        public RemoteCall remoteCall;
        public boolean autoResolveMissingFeatures = true;
        public Feature[] features;

        /**
         * A null remoteCall builds here; Play services' Builder throws IllegalArgumentException
         * when no execute call was set.
         */
        public TaskApiCall build() {
            return new TaskApiCall(remoteCall, autoResolveMissingFeatures, features);
        }
    }
}
