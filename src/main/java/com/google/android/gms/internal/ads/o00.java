package com.google.android.gms.internal.ads;

public interface o00 extends q10 {
    boolean g();
    r10 i();
    void o();
}
