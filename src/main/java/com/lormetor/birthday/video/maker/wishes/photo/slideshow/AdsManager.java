package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Wraps the User Messaging Platform's consent information. SplashScreen creates sharedInstance
 * lazily and reuses it.
 */
public final class AdsManager
{
    public static AdsManager sharedInstance = null;
    public final ConsentInformation consentInformation;

    public interface AdsCallback
    {
    }

    public AdsManager(Context context)
    {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

}
