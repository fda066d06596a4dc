/*
 * Calls refreshConsentMenu on the held callback when the consent form is dismissed, whether or not
 * an error came with the dismissal.
 */
package app.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.AdsManager;

public final class ConsentCallback implements ConsentForm.OnConsentFormDismissedListener {
    /**
     * At runtime this must be a ConsentStatusUpdater, because onConsentFormDismissed casts it and
     * any other AdsCallback would throw ClassCastException.
     */
    public final AdsManager.AdsCallback statusUpdater;

    public ConsentCallback(AdsManager.AdsCallback consentStatusUpdater) {
        this.statusUpdater = consentStatusUpdater;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        ((ConsentStatusUpdater) this.statusUpdater).refreshConsentMenu();
    }
}
