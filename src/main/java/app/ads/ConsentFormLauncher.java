/*
 * Holds an activity together with a ConsentStatusUpdater, typed as AdsCallback, as the listener
 * for a successful consent info update.
 */
package app.ads;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.AdsManager;

public final class ConsentFormLauncher implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;
    public final AdsManager.AdsCallback statusUpdater;

    public ConsentFormLauncher(Activity activity, ConsentStatusUpdater consentStatusUpdater) {
        this.activity = activity;
        this.statusUpdater = consentStatusUpdater;
    }
}
