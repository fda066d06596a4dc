// Stand-in for the User Messaging Platform's internal consent-info update request: with no consent
// service, the answer is that no consent and no privacy options are required.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public class ConsentInfoUpdateTask implements Runnable {
    private final Activity activity;

    public ConsentInfoUpdateTask(ConsentRequestRunner runner, Activity activity, ConsentRequestParameters parameters,
            ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess,
            ConsentInformation.OnConsentInfoUpdateFailureListener onFailure) {
        // Both listeners are dropped, so neither is called; the library's update calls one of
        // them.
        this.activity = activity;
    }

    @Override
    public void run() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("consent_status", 1)
                .putString("privacy_options_requirement_status", "NOT_REQUIRED")
                .apply();
    }
}
