/*
 * Shows a saved image and offers share, delete, rate and more-apps actions for it; the image path
 * arrives in the intent extra "path". onCreate loads the bitmap, finds or inserts the image's
 * media store row, and collects one share target per package. The share button itself builds a
 * fresh FileProvider URI. Delete and more-apps clicks are handled by separate listener classes,
 * which read this activity's filePath and deleteDialogBuilder fields. Back goes to Act_Saved when
 * MyApp1.isFromSaved is set. A banner ad is added only when a network is available, and it follows
 * the activity's pause, resume and destroy.
 */
package com.frame.decore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import guy4444.smartrate.SmartRate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class Act_Last.
 */
public class Act_Last extends Activity {

    /**
     * The file path.
     */
    public String filePath;

    /**
     * The share targets.
     */
    public List<ResolveInfo> shareTargets;

    /**
     * The seen packages.
     */
    public ArrayList seenPackages;

    /**
     * The filtered targets.
     */
    public ArrayList filteredTargets;

    /**
     * The delete dialog builder.
     */
    public AlertDialog.Builder deleteDialogBuilder;

    public static final int DEFAULT_CODE = 0;

    /**
     * The ad view container.
     */
    public FrameLayout adContainer;

    /**
     * The ad view.
     */
    public AdView adView;

    /**
     * When MyApp1.isFromSaved is set, back goes to Act_Saved instead. CLEAR_TOP removes
     * activities above an existing Act_Saved instance.
     */
    @Override
    public final void onBackPressed() {
        if (MyApp1.isFromSaved) {
            Intent intent = new Intent(Act_Last.this, Act_Saved.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is requested before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.photo_share_delete);

        try {
            // Same adaptive banner setup as the frame grid, but without the collapsible extra. Any
            // error is swallowed.
            if ((MyApp1.isNetworkAvailable(Act_Last.this))) {
                adContainer = findViewById(R.id.ad_view_container);
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.banner_collapse));
                final Display display = getWindowManager().getDefaultDisplay();
                final DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                final float density = outMetrics.density;
                // getWidth is still 0 during onCreate, so the screen width in pixels is used
                // instead. It is then divided by density to get the dp width the ad size needs.
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                adView.setAdSize(adSize);
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                AdRequest adRequest = adRequestBuilder.build();
                adView.loadAd(adRequest);
                adContainer.addView(adView);


            }
        } catch (Exception e) {

        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The path extra is required. Without extras, filePath stays null and constructing the
            // File below throws.
            this.filePath = extras.getString("path");
        }
        Bitmap myBitmap = BitmapFactory.decodeFile(filePath);
        ImageView myImage = (ImageView) findViewById(R.id.imageViewBitmap);
        myImage.setImageBitmap(myBitmap);

        File file = new File(filePath);
        Context ctx = this.getApplicationContext();
        PackageManager packageManager = getPackageManager();

        // This local filePath hides the field. It holds the absolute path, which is what the _data
        // column is matched against.
        String filePath = file.getAbsolutePath();
        // look up the media store entry of the image, inserting one if missing
        ContentResolver contentResolver = ctx.getContentResolver();
        // Looks up the images row whose _data equals the absolute path, fetching only _id.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_data=? ", new String[]{filePath}, null);
        Uri uri;
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            cursor.close();
            // Builds the content URI from the row id; for example, id 42 gives the images
            // collection URI with /42 appended.
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put("_data", filePath);
            uri = ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            // No row and no file: the share intent gets a null stream.
            uri = null;
        }
        // Closes the cursor on the paths that did not close it above, such as a query that found
        // no row.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);

        // This intent is used only to ask which activities accept an image. The share button
        // builds its own intent.
        shareTargets = packageManager.queryIntentActivities(share, 0);
        seenPackages = new ArrayList();
        filteredTargets = new ArrayList();

        // Keeps only the first activity of each package. For example, two targets from one package
        // and one from another leave two entries.
        for (int i = 0; i < shareTargets.size(); i++) {
            ResolveInfo targetInfo = shareTargets.get(i);

            if (seenPackages.contains(targetInfo.activityInfo.packageName)) {
            } else {
                seenPackages.add(targetInfo.activityInfo.packageName);
                filteredTargets.add(targetInfo);
            }
        }
        // Refills shareTargets in place with the deduplicated list, then drops the helper lists.
        shareTargets.clear();
        shareTargets.addAll(filteredTargets);
        seenPackages.clear();
        filteredTargets.clear();
        seenPackages = null;
        filteredTargets = null;

        ImageView shareButton = (ImageView) findViewById(R.id.birthday_share1);
        shareButton.setOnClickListener(new ShareClickListener());

        // delete code
        ImageView deleteButton = (ImageView) findViewById(R.id.birthday_delete1);
        // Delete handling lives in DeleteClickListener, which builds its dialog into this
        // activity's deleteDialogBuilder field.
        deleteButton.setOnClickListener(new DeleteClickListener(this));

        ImageView rateButton = (ImageView) findViewById(R.id.birthday_rate1);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("InlinedApi")
            public void onClick(View v) {
                try {
                    // Shows the rating prompt with these texts and an accent color. Any exception
                    // it raises is rethrown unchecked rather than ignored.
                    SmartRate.Rate(Act_Last.this,
                            "Enjoying the app?",
                            "Would you mind rating us.",
                            "Rate",
                            "Later",
                            "Your feedback submitted",
                            Color.parseColor("#4CAF50"),
                            4);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });

        // more apps
        final ImageView moreAppsButton = (ImageView) findViewById(R.id.birthday_more1);
        // MoreAppsClickListener asks for confirmation before leaving for the store page.
        moreAppsButton.setOnClickListener(new MoreAppsClickListener(this));

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home button goes through onBackPressed, so the isFromSaved routing applies here
        // too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                // Resumed after super.onResume, and only if the ad was created.
                adView.resume();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onPause() {// First Pause the running AdView
        try {
            if (adView != null) {
                // Paused before super.onPause, and only if the ad was created.
                adView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Call Destroy on AdView before destroying the actual Activity
        try {
            if (adView != null) {
                // Destroyed before super.onDestroy, and only if the ad was created.
                adView.destroy();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }


    /**
     * Shares the file through a FileProvider content URI whose authority is read from the string
     * resource birthvid_txt1. If getUriForFile or starting the chooser throws, the exception is
     * swallowed and nothing is shown.
     */
    public final class ShareClickListener implements View.OnClickListener {

        public ShareClickListener() {
        }

        public void onClick(View v) {

            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                String authority = Act_Last.this.getString(R.string.birthvid_txt1);
                Uri uri = FileProvider.getUriForFile(
                        Act_Last.this,


                        authority, new File(Act_Last.this.filePath));

                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // createChooser shows the app picker on every share instead of using a remembered
                // default app.
                startActivity(Intent.createChooser(intent, "Share via"));
            } catch (Exception e) {

            }
        }

    }

}
