package com.pelvolix.name.recorder.files;

import d6.d_2;
import d6.k_2;

/**
 * Ad load failures are ignored; the native ad container stays as laid out.
 */
public final class AdLoadFailListener extends d_2 {
    @Override
    public final void b(k_2 adError) {
    }
}
