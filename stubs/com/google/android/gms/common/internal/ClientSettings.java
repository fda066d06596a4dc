// Stand-in for Play services' ClientSettings (Play services base is not served here): the settings
// a client is built with.
package com.google.android.gms.common.internal;

public final class ClientSettings {
}
