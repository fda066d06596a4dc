package app.ads;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.AdsManager;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.SplashScreen;

import t7.o1_2;

public final class ConsentStatusUpdater implements AdsManager.AdsCallback {
    public final SplashScreen splashScreen;

    public ConsentStatusUpdater(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    public final void refreshConsentMenu() {
        SplashScreen splashScreen = this.splashScreen;

        splashScreen.adsManager.loader.a();
        boolean ready;
        o1_2 consentService = splashScreen.adsManager.loader;
        // The ready flag d is read while holding the lock object c.
        synchronized (consentService.c) {
            ready = consentService.d;
        }
        // the menu is refreshed only when the stored privacy options status maps to 3
        int status = !ready ? 1 : c9.e_2.b(consentService.a.b.getString("privacy_options_requirement_status", "UNKNOWN"));
        // An unready loader yields status 1, and any status but 3 clears ready, so only a ready
        // loader with status 3 refreshes the menu.
        if (status != 3) {
            ready = false;
        }
        if (ready) {
            // Makes the activity rebuild its options menu against the new status.
            splashScreen.invalidateOptionsMenu();
        }
    }
}
