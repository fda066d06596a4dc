package com.pelvolix.name.recorder.files;

import i6.b_2;

/**
 * Empty callback. DwnNameScreen sends its ad request without waiting for it.
 */
public final class InitCompleteListener implements b_2 {
    @Override
    public final void a() {
    }
}
