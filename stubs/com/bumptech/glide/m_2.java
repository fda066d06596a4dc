// Stand-in for Glide's RequestManager under its shrunk name com.bumptech.glide.m_2: a thin wrapper
// over the served RequestManager, with the shrunk names its callers use.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class m_2 {
    /** glide */
    public final b_2 j;
    public final RequestManager manager;
    /** context */
    public final Context k;

    public m_2(b_2 glide, RequestManager manager, Context context) {
        this.j = glide;
        this.manager = manager;
        this.k = context;
    }

    /** load(String) */
    public l_2<Drawable> m(String url) {
        return new l_2<>(j, this, Drawable.class, k).x(url);
    }
}
