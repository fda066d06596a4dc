/*
 * Shows the images of GridDrawables.wishIds in a grid through FrameGridAdapter under the title
 * "Birthday Wishes". An optional collapsible banner is added when a network is available and
 * follows the activity lifecycle, with every ad call skipped while adView is null. A tap stores
 * the tapped position in the static selectedPosition and then starts Act_Message2. The Intent
 * carries no extras, so that static field is the only value passed on, and it must be written
 * before startActivity.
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
 * Grid of the GridDrawables.wishIds images. Tapping one opens Act_Message2.
 */
public class Act_Message1_Gv extends Activity {

    /**
     * Static, so the array reference and the chosen position outlive this instance and can be read
     * from other classes without going through an Intent.
     */
    public static int[] frameIds;
    /**
     * Grid index of the last tapped cell, into frameIds; it keeps its last value across visits
     * until another tap overwrites it.
     */
    public static int selectedPosition;
    public GridView gridView;
    public FrameLayout adContainer;
    public AdView adView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.photo_gv);
        try {
            if (MyApp1.isNetworkAvailable(this)) {
                adContainer = findViewById(R.id.ad_view_container);
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.banner_collapse));
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                // Before layout the container reports a width of 0, so the screen width in pixels
                // stands in. Dividing by density then turns it into dp for the adaptive size; for
                // example, 720 px at density 2.0 gives 360 dp.
                float width = adContainer.getWidth();
                if (width == 0.0f) {
                    width = displayMetrics.widthPixels;
                }
                // banner size from the container width in dp
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / density));
                adView.setAdSize(adSize);
                Bundle extras = new Bundle();
                extras.putString("collapsible", "bottom");
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(extras).build();
                adView.loadAd(adRequest);
                adContainer.addView(adView);
            }
        } catch (Exception ex) {

        }
        TextView txtTitle = (TextView) findViewById(R.id.txtName1);
        txtTitle.setText("Birthday Wishes");

        // Plain reference assignment: frameIds and GridDrawables.wishIds point to the same array
        // object.
        frameIds = GridDrawables.wishIds;
        gridView = (GridView) findViewById(R.id.gridviewFrames);
        FrameGridAdapter adapter = new FrameGridAdapter(Act_Message1_Gv.this, frameIds);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Act_Message1_Gv.this, Act_Message2.class);
                // Written before startActivity so the value is already in place when the next
                // screen starts.
                Act_Message1_Gv.selectedPosition = position;
                Act_Message1_Gv.this.startActivity(intent);
            }
        });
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
        super.onResume();
        try {
            if (adView != null)
                adView.resume();
        } catch (Exception ignored) {

        }
    }

}
