// Stand-in for Glide's entry class under its shrunk name com.bumptech.glide.b_2: a thin wrapper
// over the served Glide, with the shrunk names its callers use.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class b_2 {
    private static b_2 instance;

    public final Glide glide;

    private b_2(Glide glide) {
        this.glide = glide;
    }

    /** Glide.get */
    public static synchronized b_2 b(Context context) {
        if (instance == null) instance = new b_2(Glide.get(context));
        return instance;
    }

    /** getRetriever */
    public static Retriever c(Context context) {
        return new Retriever(b(context));
    }

    public static final class Retriever {
        private final b_2 glide;

        Retriever(b_2 glide) {
            this.glide = glide;
        }

        /** get(Activity) */
        public m_2 b(Activity activity) {
            return new m_2(glide, Glide.with(activity), activity);
        }
    }
}
