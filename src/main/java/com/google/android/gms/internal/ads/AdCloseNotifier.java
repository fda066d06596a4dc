/*
 * Runs as an AdEventAction that fetches the host's close callback and calls onClose. It does
 * nothing when the host or the callback is null.
 */
package com.google.android.gms.internal.ads;

public final class AdCloseNotifier implements AdEventAction {
    public final AdHost host;

    @Override
    public final void run() {
        if (host != null) {
            AdCloseCallback closeCallback = host.getCloseCallback();
            if (closeCallback != null) {
                closeCallback.onClose();
            }
        }
    }

    public AdCloseNotifier(AdHost host) {
        this.host = host;
    }
}
