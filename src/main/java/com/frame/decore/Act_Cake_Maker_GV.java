/*
 * Shows the images from GridDrawables.cakeMakerIds in a grid, with an adaptive banner ad on top
 * when MyApp1 allows ads, and opens Act_Cake_Maker on a tap. The chosen position is not put in the
 * Intent but stored in the static selectedIndex right before the launch, so Act_Cake_Maker depends
 * on that field. The banner, if created, is paused, resumed and destroyed along with the activity.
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
 * Lists the images from GridDrawables.cakeMakerIds. A tap opens Act_Cake_Maker and hands over the
 * position through the static selectedIndex rather than the Intent.
 */
public class Act_Cake_Maker_GV extends Activity
{
    public GridView gridView;
    /**
     * Static field read by the next screen; it holds the most recent tap and starts at 0 if
     * nothing was tapped yet.
     */
    public static int selectedIndex = 0;
    /**
     * Points to the same array as GridDrawables.cakeMakerIds once onCreate has run.
     */
    public static int[] cakeMakerImageIds;
    public FrameLayout adContainer;
    /**
     * Null whenever no banner was set up, so onPause, onResume and onDestroy all test it first.
     */
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_gv);

        try
        {
            // Everything up to the catch is best effort: an exception from ad setup is swallowed,
            // and the title and grid are still set up.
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
                // Pixels to dp. For example, 720 px at density 2.0 gives 360 dp for the adaptive
                // size lookup.
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                adView.setAdSize(adSize);
                Bundle extras = new Bundle();
                // Extra for the ad request that asks for the banner to be collapsible from the
                // bottom.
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
        title.setText("Birthday Cake Maker");
        cakeMakerImageIds= GridDrawables.cakeMakerIds;
        gridView = (GridView) findViewById(R.id.gridviewFrames);
        FrameGridAdapter adapter = new FrameGridAdapter(Act_Cake_Maker_GV.this, cakeMakerImageIds);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {

                    Intent intent = new Intent(Act_Cake_Maker_GV.this, Act_Cake_Maker.class);
                    // Written before startActivity so the launched activity can read this
                    // position.
                    selectedIndex = position;
                    startActivity(intent);
            }
        });




    }
    @Override
    public final void onDestroy() {
        try {
            // Skipped when no banner exists; any exception from the ad view is also ignored.
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
        }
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
        // Here the superclass call comes first, while onPause and onDestroy handle the banner
        // before calling the superclass.
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
        }
    }
}
