/*
 * Shows a grid of birthday GIFs, taken either from a remote JSON list or from GIF files already
 * stored on the device, with an adaptive collapsible banner ad above or below it. onCreate sets up
 * the ad, the two storage folders and a spinner, then either starts LoadGifsTask or fills the
 * lists itself. Both routes write the shared ColorUtils.imageNames and imagePaths lists, build a
 * GifAdapter over the names that receives this activity as its GifActionListener, and close the
 * spinner. showShareDialog previews one GIF and shares it, and the banner follows the activity's
 * resume, pause and destroy calls.
 */
package com.frame.gif;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.GridView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialogGif;

import data.JsonLoader;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.dralatro.status1.activity.Preview2Screen;
import com.dralatro.video.act.HomeScreen;

import storage.AppStorage;

import app.ui.ColorUtils;
import app.ui.FinishClickListener;
import gifgrid.GifActionListener;
import app.ui.GifAdapter;
import app.ui.ShareClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"UseValueOf", "SetJavaScriptEnabled"})
public class ActGifView extends Activity implements GifActionListener {
    // Stays null until a list has been bound to the grid, which is why showShareDialog checks it
    // before refreshing.
    public GifAdapter adapter;

    public FrameLayout adContainer;
    public AdView adView;
    public GridView gridView;
    // Shown in onCreate before loading begins and dismissed by whichever path builds the adapter.
    public ProgressDialog progressDialog;

    // Fetches the remote list off the main thread: doInBackground fills the shared lists, then
    // onPostExecute runs on the main thread and binds them to the grid.
    public final class LoadGifsTask extends AsyncTask {
        public JSONArray applications = null;

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final Object doInBackground(Object... params) {
            try {
                // HomeScreen.secret is assigned in onCreate before this task is started, so
                // the URL prefix is already set when this runs.
                JSONObject response = JsonLoader.loadJson(HomeScreen.secret + "MaxBirthdayGIF/birthday.json");
                // Fresh lists replace any earlier ones, so a reload never appends duplicates. If
                // the response is null they stay empty and the grid shows nothing.
                ColorUtils.imageNames = new ArrayList();
                ColorUtils.imagePaths = new ArrayList();
                if (response != null) {
                    this.applications = response.getJSONArray("Applications");
                    // Each entry adds one name and one path at the same index, keeping the two
                    // lists parallel. A JSONException ends the loop and keeps the entries read so
                    // far.
                    for (int i = 0; i < this.applications.length(); i++) {
                        JSONObject application = this.applications.getJSONObject(i);
                        ColorUtils.imageNames.add(application.getString("Show"));
                        ColorUtils.imagePaths.add(application.getString("Use"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returning null after a caught exception still leads to onPostExecute, so the spinner
            // is closed even when parsing fails.
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            try {
                ActGifView.this.adapter = new GifAdapter(ActGifView.this, ColorUtils.imageNames, ActGifView.this);
                ActGifView.this.gridView.setAdapter(ActGifView.this.adapter);
                // The isShowing check avoids dismissing a dialog that is no longer on screen.
                if (ActGifView.this.progressDialog.isShowing()) {
                    ActGifView.this.progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (this.adView != null) {
                this.adView.resume();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onPause() {
        // The ad is paused before the superclass call, while onResume resumes it after
        // super.onResume.
        try {
            if (this.adView != null) {
                this.adView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        try {
            // The banner is destroyed before super.onDestroy, while the activity still exists.
            if (this.adView != null) {
                this.adView.destroy();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.photo_gv_gif);
        try {
            // This must run before LoadGifsTask starts, because the task builds its JSON URL from
            // secret.
            HomeScreen.secret = Preview2Screen.decryptSecret();

            // With no connection, a warning that cannot be cancelled offers only CLOSE, handled by
            // FinishClickListener. onCreate then returns before the folders, grid or spinner are
            // created.
            if (MyApp1.isNetworkAvailable(this)) {
                if (MyApp1.isNetworkAvailable(getApplicationContext())) {
                    try {
                        this.adContainer = findViewById(R.id.ad_view_container);
                        this.adView = new AdView(this);
                        this.adView.setAdUnitId(getString(R.string.banner_collapse));
                        // Banner width follows the container, or the screen while the container is not laid out yet
                        Display defaultDisplay = getWindowManager().getDefaultDisplay();
                        DisplayMetrics metrics = new DisplayMetrics();
                        defaultDisplay.getMetrics(metrics);
                        float density = metrics.density;
                        float width = this.adContainer.getWidth();
                        // For example, with an unmeasured container on a 1080-pixel-wide screen at
                        // density 2.75, the width passed is (int)(1080 / 2.75) = 392 dp.
                        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) ((width == 0.0F ? metrics.widthPixels : width) / density));
                        this.adView.setAdSize(adSize);
                        Bundle extras = new Bundle();
                        // This network extra requests a collapsible banner anchored at the bottom.
                        extras.putString("collapsible", "bottom");
                        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(extras).build();
                        this.adView.loadAd(adRequest);
                        this.adContainer.addView(this.adView);
                    } catch (Exception e) {
                    }
                }
            } else {
                MyApp1.alertMessage = "Please enable your data connection!!!";
                SweetAlertDialogGif dialog = new SweetAlertDialogGif(this, SweetAlertDialog.WARNING_TYPE);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCustomImage(R.drawable.no_data);
                dialog.setConfirmText("CLOSE");
                dialog.setConfirmClickListener(new FinishClickListener(this));
                dialog.show();
                return;
            }
        } catch (Exception e) {
        }
        // Both folders sit under .tempZIP in the app's storage root, and mkdirs also creates any
        // missing parent folders.
        MyApp1.gifFolder = new File(new File(AppStorage.getStorageRoot(this), ".tempZIP"), "Birthday1").getAbsolutePath();
        MyApp1.smallGifFolder = new File(new File(AppStorage.getStorageRoot(this), ".tempZIP"), "SmallBirthday1").getAbsolutePath();
        File gifDir = new File(MyApp1.gifFolder);
        if (!gifDir.exists()) {
            gifDir.mkdirs();
        }
        File smallGifDir = new File(MyApp1.smallGifFolder);
        if (!smallGifDir.exists()) {
            smallGifDir.mkdirs();
        }
        this.gridView = findViewById(R.id.frameGvInterNet);
        this.progressDialog = new ProgressDialog(this, R.style.AppDesign21);
        this.progressDialog.setMessage("Please Wait....");
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        // A second availability check picks the source. When online, the task is started and
        // onCreate returns, leaving the task to dismiss the spinner.
        if (MyApp1.isNetworkAvailable(getApplicationContext())) {
            new LoadGifsTask().execute();
            return;
        }
        // Without a connection at this point, the lists are rebuilt from the files already in the
        // GIF folder.
        ColorUtils.imageNames = new ArrayList();
        ColorUtils.imagePaths = new ArrayList();
        // String.replace changes every match anywhere in the path, so .../.tempZIP/Birthday1/a.gif
        // becomes .../.tempZIP/SmallBirthday1/a.gif. A file name containing one of these words is
        // rewritten as well.
        for (File gifFile : new File(MyApp1.gifFolder + "/").listFiles()) {
            // Thumbnails sit in the matching "Small" folders
            ColorUtils.imageNames.add(gifFile.getAbsolutePath().replace("Baby", "SmallBaby").replace("Birthday", "SmallBirthday").replace("Festival", "SmallFestival").replace("Love", "SmallLove").replace("Nature", "SmallNature").replace("Wedding", "SmallWedding").replace("WildAnimal", "SmallWildAnimal"));
            // The full-size path goes into imagePaths at the same index as its thumbnail in
            // imageNames.
            ColorUtils.imagePaths.add(gifFile.getAbsolutePath());
        }
        // This is the same binding that onPostExecute performs, done directly here because no
        // background work is needed.
        this.adapter = new GifAdapter(this, ColorUtils.imageNames, this);
        this.gridView.setAdapter(this.adapter);
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    // Refreshes the grid first, then offers a dismissible dialog that previews the GIF at path and
    // shares it on confirm.
    public final void showShareDialog(String path) {
        // notifyDataSetChanged redraws the grid from the lists it already holds. It adds nothing
        // new.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        SweetAlertDialogGif dialog = new SweetAlertDialogGif(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCustomImage(path);
        dialog.setConfirmText("Share it!");
        // ShareClickListener gets the same path that the dialog previews, so the shared file is
        // the one shown.
        dialog.setConfirmClickListener(new ShareClickListener(this, path));
        dialog.show();
    }

}
