/*
 * Shows the string array birthday_sms in a list through MessageAdapter. When MyApp1 reports a
 * network, it also adds an adaptive banner, asked to collapse toward the bottom, to
 * ad_view_container. The banner is built in onCreate, then paused, resumed and destroyed along
 * with the activity. Each lifecycle call checks adView for null, because no banner exists when
 * offline or when its setup threw.
 */
package com.frame.decore;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ui.MessageAdapter;

public class Act_Message extends Activity {

    public String[] messages;
    public MessageAdapter adapter;
    public FrameLayout adContainer;
    /**
     * Null unless onCreate built the banner; onPause, onResume and onDestroy rely on that null to
     * skip every ad call.
     */
    public AdView adView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.photo_message);
        try {
            // Any exception during banner setup is swallowed by the empty catch below, so the
            // message list further down is still loaded either way.
            if (MyApp1.isNetworkAvailable(this)) {
                adContainer = findViewById(R.id.ad_view_container);
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.banner_collapse));
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                // During onCreate the container has not been laid out yet, so its width normally
                // reads 0 and the full screen width in pixels is used instead. Example: a 1080 px
                // screen at density 2.75 gives 1080 / 2.75 = 392.7, cast to 392 dp.
                float width = adContainer.getWidth();
                if (width == 0.0f) {
                    width = displayMetrics.widthPixels;
                }
                // banner size from the container width in dp
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / density));
                adView.setAdSize(adSize);
                Bundle extras = new Bundle();
                // Network extras that ask for a banner which collapses toward the bottom; the same
                // bundle goes into the request built on the next line.
                extras.putString("collapsible", "bottom");
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(extras).build();
                adView.loadAd(adRequest);
                adContainer.addView(adView);
            }

        } catch (Exception ex) {

        }

        messages = getResources().getStringArray(R.array.birthday_sms);
        adapter = new MessageAdapter(this, messages);
        ListView listView = findViewById(R.id.mainListView);
        listView.setAdapter(adapter);
    }

    @Override
    public final void onDestroy() {
        try {
            if (adView != null)
                adView.destroy();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
            if (adView != null)
                adView.pause();
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // super.onResume runs before the ad resumes, the reverse of onPause, which pauses the ad
        // before calling super.
        super.onResume();
        try {
            if (adView != null)
                adView.resume();
        } catch (Exception ignored) {

        }
    }

}
