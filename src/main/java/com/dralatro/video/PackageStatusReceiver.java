/*
 * Gives the base address of the remote content as a string resource, read through the application
 * context.
 */
package com.dralatro.video;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

/**
 * Where the app's remote content lives.
 */
public final class PackageStatusReceiver {
    private PackageStatusReceiver() {
    }

    /** The content server's base address, ending in "/". */
    public static String getBasePath() {
        // Needs MyApp1.appContext to be set before the first call.
        return MyApp1.appContext.getString(R.string.content_base_url);
    }
}
