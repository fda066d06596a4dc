/*
 * Keeps one interstitial ad in a static slot that the load and content callbacks share. The
 * constructor records the activity and, if the network is available, loads the fullscreen_ads1
 * unit through AdLoadCallback. Later loads through loadInterstitial use fullscreen_ads2.
 * showInterstitial shows whatever ad the slot holds.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

public final class InterstitialAdManager {

    public static InterstitialAd interstitialAd;
    /**
     * Set by the constructor and read by loadInterstitial and showInterstitial, so an instance
     * must be created before either of them is called.
     */
    public static Activity activity;

    public InterstitialAdManager(Activity activity) {
        InterstitialAdManager.activity = activity;

        if (MyApp1.isNetworkAvailable(activity)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(InterstitialAdManager.activity, activity.getResources().getString(R.string.fullscreen_ads1), adRequest, new AdLoadCallback());
        }
    }

    /**
     * Ads loaded here get ShowAdCallback, which only clears the slot. A failure here also only
     * clears the slot and does not retry, so the chain of reloads stops after this load.
     */
    public static void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, activity.getResources().getString(R.string.fullscreen_ads2), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public final void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new ShowAdCallback());
            }
        });
    }

    public static void showInterstitial() {
        // The slot is null after any failed load, dismissal or failure to show, and then nothing
        // is shown.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }
}
