/*
 * Shows the cake images from GridDrawables.cakeIds in a grid under an optional adaptive banner ad,
 * and opens Act_Cake2 when an item is tapped. The tapped position goes into the static
 * selectedIndex just before startActivity, so Act_Cake2 has to read it from there; the Intent
 * carries no extras. When the banner exists, it follows the activity lifecycle: it is paused in
 * onPause, resumed in onResume and destroyed in onDestroy.
 */
package com.frame.decore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import adapters.FrameGridAdapter;

/**
 * Lists the cake images from GridDrawables.cakeIds. A tap opens Act_Cake2 and passes the position
 * through the static selectedIndex, not through the Intent.
 */
public class Act_Cake1_GV extends Activity
{
    public GridView gridView;
    /**
     * Static, so it outlives this activity instance and keeps the last tapped position, starting
     * at 0, until the next tap overwrites it.
     */
    public static int selectedIndex=0;
    /**
     * Set in onCreate to the same array reference as GridDrawables.cakeIds.
     */
    public static int[] cakeImageIds;
    public FrameLayout adContainer;
    /**
     * Stays null when ads are not allowed or setup fails before it is created, which is why each
     * lifecycle method checks it.
     */
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_gv);

        try
        {
            // Ad setup sits in a try with an empty catch, so any exception here is dropped and the
            // grid below is still built.
            if(MyApp1.canShowAds(this))
            {
                adContainer = findViewById(R.id.ad_view_container);
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.banner_collapse));
                // Banner width in dp; the screen width is used while the container is not laid out yet
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0f) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                // Example: a 1080 px wide screen at density 2.75 gives 1080 / 2.75 = 392.7,
                // truncated to 392 dp.
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                adView.setAdSize(adSize);
                Bundle extras = new Bundle();
                // Network extra that asks for a collapsible banner anchored at the bottom edge.
                extras.putString("collapsible", "bottom");
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(extras).build();
                adView.loadAd(adRequest);
                adContainer.addView(adView);
            }
        }
        catch (Exception e)
        {
        }

        TextView title = (TextView) findViewById(R.id.txtName1);
        title.setText("Birthday Cake");
        cakeImageIds= GridDrawables.cakeIds;
        gridView = (GridView) findViewById(R.id.gridviewFrames);
        FrameGridAdapter adapter = new FrameGridAdapter(Act_Cake1_GV.this, cakeImageIds);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                    Intent intent = new Intent(Act_Cake1_GV.this, Act_Cake2.class);
                    // Set before startActivity so the new activity already sees this position when
                    // it starts.
                    selectedIndex = position;
                    startActivity(intent);


            }
        });

    }
    @Override
    public final void onDestroy() {
        try {
            // adView is null when no banner was created, so the check skips the call in that case.
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
        }
        // The banner is destroyed before the superclass teardown runs.
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
        }
    }
}
