/*
 * Shows a grid of frame images and opens Act_Frame2 for the one tapped. The choice is handed over
 * through the static selectedFrame index, not the intent. When a network is available it also adds
 * a collapsible adaptive banner ad sized to the screen width. The lifecycle methods pause, resume
 * and destroy that ad only if it was created.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import adapters.FrameGridAdapter;

/**
 * The Class Act_Frame1_GV.
 */
public class Act_Frame1_GV extends Activity {


    /**
     * The grid view of frames.
     */
    public GridView gridView;

    /**
     * The frame ids.
     */
    public static int[] frameIds;

    /**
     * The selected frame.
     */
    public static int selectedFrame;
    
    /**
     * The ad view container.
     */
    public FrameLayout adContainer;
    
    /**
     * The ad view.
     */
    public AdView adView;

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_gv);

        try {
            // With no network the ad view stays null, and the lifecycle methods check for that.
            // Any error during ad setup is swallowed so the grid still loads.
            if ((MyApp1.isNetworkAvailable(Act_Frame1_GV.this))) {
                adContainer = findViewById(R.id.ad_view_container);
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.banner_collapse));
                final Display display = getWindowManager().getDefaultDisplay();
                final DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                final float density = outMetrics.density;


                // getWidth returns 0 before layout has run, as it does during onCreate, so the
                // screen width in pixels is used instead.
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;

                }

                // Adaptive banner sizes take a width in dp. For example, 1080 px at density 2.625
                // gives 411 dp after truncation.
                int adWidth = (int) (adWidthPixels / density);


                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                adView.setAdSize(adSize);
                Bundle extras = new Bundle();
                // The collapsible extra set to bottom requests the collapsible form of the banner,
                // anchored at the bottom.
                extras.putString("collapsible", "bottom");
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder().addNetworkExtrasBundle(extras);
                AdRequest adRequest = adRequestBuilder.build();
                adView.loadAd(adRequest);
                adContainer.addView(adView);


            }
        } catch (Exception e) {

        }

        TextView txtName = (TextView) findViewById(R.id.txtName1);
        txtName.setText("Birthday Photo Frame");
        // The frame drawables come from GridDrawables.frameIds, and this static field refers to
        // the same array.
        frameIds = GridDrawables.frameIds;


        // Grid view
        gridView = (GridView) findViewById(R.id.gridviewFrames);

        // Instance of the grid adapter
        FrameGridAdapter imgAdapter = new FrameGridAdapter(Act_Frame1_GV.this, frameIds);
        gridView.setAdapter(imgAdapter);
        
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                Intent intent = new Intent(Act_Frame1_GV.this,
                        Act_Frame2.class);
                // The tapped position travels only through this static field; the intent carries
                // no extras.
                Act_Frame1_GV.selectedFrame = position;
                startActivity(intent);

            }

        });

    }


    @Override
    public final void onPause() {
        // First Pause the running AdView
        try {
            if (adView != null) {
                // The ad is paused before super.onPause, resumed after super.onResume, and
                // destroyed before super.onDestroy.
                adView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        // Call Destroy on AdView before destroying the actual Activity
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }


}
