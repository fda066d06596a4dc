// Stand-in for Google's User Messaging Platform (consent) entry point: there is no consent
// service, so every request succeeds with no form needed.
package com.google.android.ump;

import android.content.Context;
import android.preference.PreferenceManager;

public final class UserMessagingPlatform {
    private static ConsentInformation information;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (information == null) information = new ConsentInformation(PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()));
        return information;
    }
}
