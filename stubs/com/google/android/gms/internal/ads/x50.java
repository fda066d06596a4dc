// Stand-in for the Google Mobile Ads native ad image (shrunk name x50).
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public class x50 {
    public final Drawable b;

    public x50(Drawable drawable) {
        this.b = drawable;
    }
}
