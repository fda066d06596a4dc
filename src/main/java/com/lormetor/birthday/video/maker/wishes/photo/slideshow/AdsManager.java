package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import android.content.Context;

import t7.o1_2;

/**
 * Wraps one loader taken from t7.a_2. SplashScreen creates sharedInstance lazily and reuses it.
 */
public final class AdsManager
{
    public static AdsManager sharedInstance = null;
    public final o1_2 loader;

    public interface AdsCallback
    {
    }

    public AdsManager(Context context)
    {
        this.loader = t7.a_2.a(context).b();
    }

}
