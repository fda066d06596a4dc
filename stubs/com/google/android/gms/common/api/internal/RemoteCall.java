// Stand-in for Play services' RemoteCall (Play services base is not served here): the work a call
// runs on the service.
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
}
