package app.ads;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.AdsManager;

/**
 * Keeps the ConsentStatusUpdater, stored under the AdsManager.AdsCallback type.
 */
public final class ConsentFormHolder implements c9.c_2 {
    public final AdsManager.AdsCallback form;

    public ConsentFormHolder(ConsentStatusUpdater consentStatusUpdater) {
        this.form = consentStatusUpdater;
    }
}
