// Stand-in for Glide's RequestManager under its shrunk name com.bumptech.glide.m_2: a thin wrapper
// over the served RequestManager, with the shrunk names its callers use.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;

public class m_2 {
    /** DECODE_TYPE_BITMAP */
    public static final RequestOptions t = RequestOptions.decodeTypeOf(Bitmap.class).lock();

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

    /** load(Integer) */
    public l_2<Drawable> l(int resId) {
        l_2<Drawable> builder = new l_2<>(j, this, Drawable.class, k);
        builder.load(Integer.valueOf(resId));
        return builder;
    }
}
