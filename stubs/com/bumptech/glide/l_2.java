// Stand-in for Glide's RequestBuilder under its shrunk name com.bumptech.glide.l_2: the served
// RequestBuilder, with the shrunk names its callers use.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;

public class l_2<T> extends RequestBuilder<T> {
    public l_2(b_2 glide, m_2 manager, Class<T> type, Context context) {
        super(glide.glide, manager.manager, type, context);
    }

    /** apply */
    public l_2<T> s(BaseRequestOptions<?> options) {
        return (l_2<T>) apply(options);
    }

    /** load */
    public l_2<T> x(Object model) {
        return (l_2<T>) load(model);
    }

    /** signature */
    public l_2<T> l(Key key) {
        return (l_2<T>) signature(key);
    }

    /** diskCacheStrategy */
    public l_2<T> d(DiskCacheStrategy strategy) {
        return (l_2<T>) diskCacheStrategy(strategy);
    }

    /** placeholder */
    public l_2<T> h(int resId) {
        return (l_2<T>) placeholder(resId);
    }

    /** into(target) with these options */
    public <Y extends Target<T>> Y w(Y target, BaseRequestOptions<?> options) {
        return into(target);
    }

    /** into(ImageView) */
    public void v(ImageView view) {
        into(view);
    }
}
