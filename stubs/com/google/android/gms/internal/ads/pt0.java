// Stand-in for RxJava's "throw if fatal" helper, merged into the ads package by the app's build:
// errors that no caller can recover from are rethrown, all others are left to the caller.
package com.google.android.gms.internal.ads;

public final class pt0 {
    public static void a(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }
}
