// Stand-in for the User Messaging Platform's ConsentInformation: its state lives in the shared
// preferences its caller reads (store.preferences).
package com.google.android.ump;

import android.content.SharedPreferences;

import com.google.android.gms.internal.consent_sdk.ConsentRequestRunner;

public class ConsentInformation {
    /** Guards infoUpdateRequested. */
    public final Object lock = new Object();
    /** A consent info update was requested. */
    public boolean infoUpdateRequested;
    public final ConsentRequestRunner requestRunner = new ConsentRequestRunner();
    public final Store store;

    public ConsentInformation(SharedPreferences preferences) {
        this.store = new Store(preferences);
    }

    /** 1 (NOT_REQUIRED) once a request was answered, else 0 (UNKNOWN). */
    public int getConsentStatus() {
        return store.preferences.getInt("consent_status", 0);
    }

    public static final class Store {
        public final SharedPreferences preferences;

        Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    /** The privacy options requirement status (an enum in the library) as codes. */
    public static final class PrivacyOptionsRequirementStatus {
        public static final int UNKNOWN = 1;
        public static final int NOT_REQUIRED = 2;
        public static final int REQUIRED = 3;

        /**
         * Any name but NOT_REQUIRED or REQUIRED gives UNKNOWN here, while the library enum's
         * valueOf throws IllegalArgumentException for unlisted names; null throws
         * NullPointerException in both.
         */
        public static int valueOf(String name) {
            switch (name) {
                case "NOT_REQUIRED": return NOT_REQUIRED;
                case "REQUIRED": return REQUIRED;
                default: return UNKNOWN;
            }
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
    }

    public interface OnConsentInfoUpdateFailureListener {
    }
}
