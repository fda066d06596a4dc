// Stand-in for a class of the Mobile Ads SDK, under a readable name: holder of the default
// ListenerExecutor, DEFAULT.
package com.google.android.gms.internal.ads;

public final class ListenerExecutors {
    public static final ListenerExecutor DEFAULT = new ListenerExecutor();
}
