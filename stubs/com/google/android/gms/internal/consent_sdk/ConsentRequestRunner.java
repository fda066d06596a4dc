// Stand-in for the User Messaging Platform's internal request runner: its executor runs requests
// off the caller's thread.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ConsentRequestRunner {
    public final Executor executor = Executors.newSingleThreadExecutor();
}
