package app.ads;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.AdsManager;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.SplashScreen;

import com.google.android.ump.ConsentInformation;

public final class ConsentStatusUpdater implements AdsManager.AdsCallback {
    public final SplashScreen splashScreen;

    public ConsentStatusUpdater(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    public final void refreshConsentMenu() {
        splashScreen.adsManager.consentInformation.getConsentStatus();
        boolean ready;
        ConsentInformation consentInformation = splashScreen.adsManager.consentInformation;
        // The ready flag is read while holding the lock.
        synchronized (consentInformation.lock) {
            ready = consentInformation.infoUpdateRequested;
        }
        // the menu is refreshed only when the stored privacy options status is REQUIRED
        int status = !ready ? ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN
                : ConsentInformation.PrivacyOptionsRequirementStatus.valueOf(consentInformation.store.preferences.getString("privacy_options_requirement_status", "UNKNOWN"));
        // Without a requested update the status is UNKNOWN, and any status but REQUIRED clears ready,
        // so only a requested update with status REQUIRED refreshes the menu.
        if (status != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            ready = false;
        }
        if (ready) {
            // Makes the activity rebuild its options menu against the new status.
            splashScreen.invalidateOptionsMenu();
        }
    }
}
