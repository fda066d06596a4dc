/*
 * Receives a loaded native ad for DwnNameScreen, fills an ads_native_205 view with its headline,
 * body and call-to-action, and places that view in the screen's native-ad FrameLayout. The
 * screen's nativeAd field holds the current ad. Each new ad destroys the previous one before
 * taking its place.
 */
package app.player;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.pelvolix.name.recorder.files.DwnNameScreen;

/**
 * Shows a loaded native ad under the download screen, in place of the one shown before.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final DwnNameScreen screen;

    public NativeAdLoadedListener(DwnNameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // An ad that arrives after the screen is gone is destroyed at once.
        if (screen.isDestroyed() || screen.isFinishing() || screen.isChangingConfigurations()) {
            nativeAd.destroy();
            return;
        }
        // The old ad is destroyed before the field is overwritten, so the screen holds at most one
        // ad.
        if (screen.nativeAd != null) {
            screen.nativeAd.destroy();
        }
        screen.nativeAd = nativeAd;
        NativeAdView adView = (NativeAdView) screen.getLayoutInflater().inflate(R.layout.ads_native_205, null);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A missing body or call-to-action is hidden with INVISIBLE rather than GONE, so the
        // layout keeps its space.
        adView.getBodyView().setVisibility(nativeAd.getBody() == null ? View.INVISIBLE : View.VISIBLE);
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        adView.getCallToActionView().setVisibility(nativeAd.getCallToAction() == null ? View.INVISIBLE : View.VISIBLE);
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Called after the headline, body and action views are registered and filled, so the SDK
        // knows which views belong to the ad.
        adView.setNativeAd(nativeAd);
        FrameLayout frameLayout = screen.findViewById(R.id.myBirthdayId9Native);
        // Cleared first so the previous ad's view does not stay stacked under the new one.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
