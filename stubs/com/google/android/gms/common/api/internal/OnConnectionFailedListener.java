// Stand-in for Play services' OnConnectionFailedListener (Play services base is not served here):
// the listener told when a client fails to connect.
package com.google.android.gms.common.api.internal;

public interface OnConnectionFailedListener {
}
