// Stand-in for a class of the Mobile Ads SDK, under a readable name: an executor for ad listeners.
package com.google.android.gms.internal.ads;

public class ListenerExecutor {
}
