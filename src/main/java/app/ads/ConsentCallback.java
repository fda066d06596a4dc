package app.ads;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.AdsManager;

public final class ConsentCallback implements c9.b_2 {
    public final AdsManager.AdsCallback form;

    public ConsentCallback(AdsManager.AdsCallback consentStatusUpdater) {
        this.form = consentStatusUpdater;
    }

    @Override
    public final void a(c9.g_2 error) {
        ((ConsentStatusUpdater) this.form).refreshConsentMenu();
    }
}
