/*
 * Holds a ConsentStatusUpdater, typed as AdsCallback, as the listener for a failed consent info
 * update.
 */
package app.ads;

import com.google.android.ump.ConsentInformation;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.AdsManager;

public final class ConsentFormHolder implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final AdsManager.AdsCallback statusUpdater;

    public ConsentFormHolder(ConsentStatusUpdater consentStatusUpdater) {
        this.statusUpdater = consentStatusUpdater;
    }
}
