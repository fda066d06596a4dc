/*
 * Declares one callback, onClose, taking no arguments and returning nothing.
 */
package com.google.android.gms.internal.ads;

/**
 * Told when an ad closes.
 */
public interface AdCloseCallback {
    void onClose();
}
