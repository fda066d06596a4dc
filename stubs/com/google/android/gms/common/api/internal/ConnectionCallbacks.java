// Stand-in for Play services' ConnectionCallbacks (Play services base is not served here): the
// connection callbacks of a client.
package com.google.android.gms.common.api.internal;

public interface ConnectionCallbacks {
}
