// Stand-in for Glide's RequestBuilder under its shrunk name com.bumptech.glide.l_2: the served
// RequestBuilder, with the shrunk names its callers use.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

public class l_2<T> extends RequestBuilder<T> {
    public l_2(b_2 glide, m_2 manager, Class<T> type, Context context) {
        super(glide.glide, manager.manager, type, context);
    }

    /** load */
    public l_2<T> x(Object model) {
        return (l_2<T>) load(model);
    }

    /** placeholder */
    public l_2<T> h(int resId) {
        return (l_2<T>) placeholder(resId);
    }

    /** into(ImageView) */
    public void v(ImageView view) {
        into(view);
    }
}
