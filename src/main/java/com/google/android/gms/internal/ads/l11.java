package com.google.android.gms.internal.ads;

import callback.AdCloseCallback;

public final class l11 implements ly0 {
    public final eh0 j;

    @Override
    public final void a() {
        eh0 host = this.j;
        if (host != null) {
            AdCloseCallback closeCallback = host.a0();
            if (closeCallback != null) {
                closeCallback.onClose();
            }
        }
    }

    public l11(eh0 host) {
        this.j = host;
    }
}
